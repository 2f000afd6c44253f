/*
 * Lets the user view and change the daily step, distance and calorie goals. initView loads the
 * stored goals, or a fresh TargetBean when none exist, and shows them with units; tapping a row
 * opens a single-value picker preselected at the current goal. Each selection updates the label
 * and the shared bean, then setData sends the goals to the device SDK and saves them locally
 * before observers learn which goal changed.
 */
package com.app.cy.GsFit.main.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.cy.GsFit.R;
import com.app.cy.GsFit.base.TitleSubActivity;
import com.app.cy.GsFit.observer.ObjObserver;
import com.app.cy.GsFit.observer.ObjType;
import com.app.cy.GsFit.sp.SharedPrefereceTarget;
import com.app.cy.GsFit.sp.bean.TargetBean;
import com.app.cy.GsFit.views.PickerBuilderUtils;
import com.app.cy.GsFit.views.dialog.SinglePickerDialog;

import sdk.cywx.Sdk.manager.command.CYCommandManager;

public class TargetActivity extends TitleSubActivity {

  @BindView(R.id.tv_target_step)
  TextView tv_target_step;

  @BindView(R.id.tv_target_distance)
  TextView tv_target_distance;

  @BindView(R.id.tv_target_calorie)
  TextView tv_target_calorie;

  /**
   * Shared by all three pickers; each pick changes this one instance, so setData always sends and
   * saves all three goals together.
   */
  private TargetBean targetBean;

  @Override
  protected void initView() {
    super.initView();
    sv_sub_state.setVisibility(View.INVISIBLE);
    subTitleBar.setText(R.string.sport_target);

    targetBean = SharedPrefereceTarget.read();
    // Nothing stored yet, so a fresh bean supplies the goals shown and edited.
    if (targetBean == null){
      targetBean = new TargetBean();
    }
    tv_target_step.setText(targetBean.getStep() + getResources().getString(R.string.unit_step));
    tv_target_distance.setText(targetBean.getDistance() + "Km");
    tv_target_calorie.setText(targetBean.getCalorie() + "Kcal");
  }

  @OnClick({R.id.item_target_step, R.id.item_target_distance, R.id.item_target_calorie})
  void click(View view) {
    switch (view.getId()) {
      case R.id.item_target_step:
        prickerStep();
        break;
      case R.id.item_target_distance:
        prickerDistance();
        break;
      case R.id.item_target_calorie:
        prickerCalorie();
        break;
    }
  }

  private void prickerStep() {
    String[] values = PickerBuilderUtils.getTargetStep();

    // The chained calls below configure the dialog; the current step goal, turned into a string,
    // picks the option selected at first.
    new SinglePickerDialog(this) {
      @Override
      protected void onSelect(int position, String value) {
        tv_target_step.setText(value + TargetActivity.this.getResources().getString(R.string.unit_step));
        // Parsed from the option array at the chosen index; Integer.valueOf throws if that option
        // is not a plain integer.
        targetBean.setStep(Integer.valueOf(values[position]));

        setData();
        // Runs after setData, so by the time observers receive REFRESH_TARGET_STEP the new goal is
        // already saved.
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_STEP);
      }
    }.title(R.string.target_step).select(values, targetBean.getStep() + "").label(R.string.unit_step);
  }

  private void prickerDistance() {
    String[] values = PickerBuilderUtils.getTargetDistance();

    new SinglePickerDialog(this) {
      @Override
      protected void onSelect(int position, String value) {
        tv_target_distance.setText(value + "Km");
        targetBean.setDistance(Integer.valueOf(values[position]));

        setData();
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_DISTANCE);
      }
    }.title(R.string.target_distance).select(values, targetBean.getDistance() + "");
  }

  private void prickerCalorie() {
    String[] values = PickerBuilderUtils.getTargetCalorie();

    new SinglePickerDialog(this) {
      @Override
      protected void onSelect(int position, String value) {
        tv_target_calorie.setText(value + "Kcal");
        targetBean.setCalorie(Integer.valueOf(values[position]));

        setData();
        ObjObserver.getInstance().notifyObj(ObjType.REFRESH_TARGET_CALORIE);
      }
    }.title(R.string.target_calorie).select(values, targetBean.getCalorie() + "");
  }

  /**
   * Maps the whole bean to the SDK's type and pushes it to the device, then persists it, so device
   * and local copy match after each pick.
   */
  private void setData(){
    CYCommandManager.setTarget(TargetBean.mapping(targetBean));
    SharedPrefereceTarget.save(targetBean);
  }

  @Override
  protected int loadLayout() {
    return R.layout.activity_mine_target;
  }
}
