package com.torvolin.app.utils;

/**
 * The confirm-dialog content that com.torvolin.app.BaseActivity.showAlertMsg takes: the same as
 * androidboot's AlertMsg, under the name the older screens import.
 */
public class AlertMsg extends com.torradex.app.basic.androidboot.utils.AlertMsg {
}
