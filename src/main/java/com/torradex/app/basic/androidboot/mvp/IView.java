package com.torradex.app.basic.androidboot.mvp;

import android.content.Context;

import com.torradex.app.basic.androidboot.utils.AlertMsg;

/**
 * What a presenter may ask of its screen. Activities and fragments implement it through their base
 * classes.
 */
public interface IView {

    Context getContext();

    void showLoadingView(boolean show, String msg);

    void showAlertMsg(AlertMsg msg);

    void showMsg(String msg);

    String getPreferenceString(String key);

    void addPreferenceData(String key, String value);
}
