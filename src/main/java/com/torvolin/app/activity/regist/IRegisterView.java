/*
 * Callbacks that the presenter uses to hand server results back to the registration screen.
 */
package com.torvolin.app.activity.regist;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IRegisterView extends IView {


    void getCheckCode(String mobile);

    void register(String userId);
}
