/*
 * Holds sign-in settings: two int counts, signin_bean_num and signin_num, and a list of
 * SigninConfigModel entries declared after its accessors. The counts read as 0 and the list as
 * null until set.
 */
package com.torvolin.app.entity.result;

import java.util.ArrayList;

public class SigninConfigRlt {
    private int signin_bean_num;
    private int signin_num;

    public int getSignin_bean_num() {
        return signin_bean_num;
    }

    public void setSignin_bean_num(int signin_bean_num) {
        this.signin_bean_num = signin_bean_num;
    }

    public int getSignin_num() {
        return signin_num;
    }

    public void setSignin_num(int signin_num) {
        this.signin_num = signin_num;
    }

    public ArrayList<SigninConfigModel> getSignin_config_list() {
        return signin_config_list;
    }

    public void setSignin_config_list(ArrayList<SigninConfigModel> signin_config_list) {
        this.signin_config_list = signin_config_list;
    }

    private ArrayList<SigninConfigModel> signin_config_list;
}
