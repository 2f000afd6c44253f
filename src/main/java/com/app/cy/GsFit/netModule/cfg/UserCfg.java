package com.app.cy.GsFit.netModule.cfg;

/**
 * 用户相关
 */
public interface UserCfg {
    /**
     * 用户注册
     */
    String userRegister="";
    /**
     * 注册并登入
     */
    String userRegisterAndLogin="";

}
