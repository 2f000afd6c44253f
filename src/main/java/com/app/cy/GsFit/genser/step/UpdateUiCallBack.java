/*
 * StepService calls this after each counted step, once the count is saved.
 */
package com.app.cy.GsFit.genser.step;

/**
 * 步数更新回调
 */
public interface UpdateUiCallBack {
    void updateUi();
}
