package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.torvolin.app.R;
import com.torvolin.app.activity.WelfareCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.WelfareRoutes;

/** The feed's red-envelope ring, in a class of its own: the app keeps the ring's views in static fields, so it starts in a fresh process. */
@RunWith(RobolectricTestRunner.class)
public class RedEnvelopeJobTest {

    @Test
    public void watchingFillsTheRingAndEachRoundIsCreditedUntilTheDailyLimit() throws Exception {
        BackendServer.stop();
        BackendServer server = BackendServer.start();
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("launch"); // the app opened again, logged in: the feed asks for the red-envelope config
        device.act("wait 6000"); // the splash
        assertTrue(device.texts().toString(), device.texts().contains("tv_num_bottom: 0/3"));
        for (int round = 1; round <= 4; round++) {
            device.act("swipe up"); // the next video
            device.act("wait 32000");
            if (round < 3) {
                assertTrue(device.texts().toString(), device.texts().contains("tv_num_bottom: " + round + "/3"));
            }
        }
        List<Integer> sent = new ArrayList<>();
        for (WelfareRoutes.Round r : WelfareRoutes.tables(server.store()).rounds) {
            sent.add(r.uid == 1 ? r.round : -1);
        }
        assertEquals(Arrays.asList(1, 2, 3, 4), sent);
        assertNull(device.window().findViewById(R.id.tasks_view)); // is_get_red "N" after the last round: the ring is gone

        device.act("tap iv_subject");
        device.act("tap \"任务中心\"");
        assertTrue(device.texts().toString(), device.texts().contains("id_fragment_mine_money: 1280")); // 1200 and 10 + 10 + 10 + 50
    }

    @Test
    public void theOlderFeedsRingOpensTheTaskCentreOnceTheOlderMainScreenIsOpenedAgain() throws Exception {
        BackendServer.stop();
        BackendServer.start(); // no rounds taken today
        Device device = SettingsMoreJobTest.olderLoggedIn();
        for (int opened = 0; opened < 2; opened++) { // closed and opened again, logged in: its feed shows the ring; then once more
            device.act("back");
            device.act("start com.torvolin.app.activity.IndexStartActivity");
            device.act("wait 8000");
        }
        View ring = device.find("tasks_view");
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)); // a tap, not a drag
        ring.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        device.act("wait 1000");
        assertEquals(WelfareCenterActivity.class, device.topActivity().getClass());
    }
}
