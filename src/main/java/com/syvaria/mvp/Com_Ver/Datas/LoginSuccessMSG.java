/*
 * Carries a single name string in a public field that its constructor assigns.
 */
package com.syvaria.mvp.Com_Ver.Datas;

//登录成功接受信息
public class LoginSuccessMSG {
    public String name;

    public LoginSuccessMSG(String name) {
        this.name = name;
    }
}
