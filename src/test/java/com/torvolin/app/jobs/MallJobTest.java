package com.torvolin.app.jobs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import host.Device;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MallJobTest {

    private void show(Device d, String step) throws Exception {
        System.out.println("== " + step + " -> " + (d.topActivity() == null ? null : d.topActivity().getClass().getName()) + " toast=" + toast());
        for (String t : d.texts()) System.out.println("   " + t);
    }

    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        StringBuilder b = new StringBuilder();
        collect(t.getView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v instanceof TextView) b.append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    @Test
    public void explore() throws Exception {
        BackendServer.stop();
        BackendServer.start();
        Device d = new Device().launch();
        d.act("tap \"同意\"");
        d.act("wait 2500");
        d.act("tap \"我\"");
        show(d, "mine");
        d.act("tap quxiao");
        show(d, "mine2");
        d.act("type id_login_accountEt 13800000001");
        d.act("type id_login_pwdEt 123456");
        d.act("tap id_login_loginBt");
        d.act("wait 1500");
        show(d, "logged in");
        d.act("tap \"发现\"");
        show(d, "find");
        d.act("tap tv_mall");
        d.act("wait 1500");
        show(d, "mall");
        d.act("tap \"数码\"");
        show(d, "type 1");
        d.act("type et_search 保温");
        d.act("wait 1500");
        show(d, "search");
        d.act("type et_search ");
        d.act("wait 1500");
        d.act("tap \"零食礼包\"");
        d.act("wait 1500");
        show(d, "detail");
        d.shot(new java.io.File("/tmp/h19/detail.png"));
        d.act("tap tv_ljdh");
        show(d, "submit");
        d.act("tap tv_jia");
        d.act("tap tv_qrdd");
        show(d, "dialog");
        d.act("tap ok_btn");
        d.act("wait 1500");
        show(d, "after ok");
        System.out.println("coins " + BackendServer.start().store().user(1).coin);
    }
}
