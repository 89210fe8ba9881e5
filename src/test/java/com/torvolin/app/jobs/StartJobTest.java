package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.torvolin.app.activity.TorvoLinStartActivity;
import com.torvolin.app.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;

/** The start: the launcher's agreement on a first start, then the main screen with the stand-in's feed. */
@RunWith(RobolectricTestRunner.class)
public class StartJobTest {

    @Test
    public void firstStartAsksForTheAgreementThenOpensTheMainScreenWithTheFeed() throws Exception {
        Device device = new Device().launch();
        assertEquals(TorvoLinStartActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("tongyi: 同意"));

        device.act("tap \"同意\"");
        device.act("wait 2500");

        assertEquals(MainActivity.class, device.topActivity().getClass());
        assertEquals("no", RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).getString("firstApp", ""));
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));
    }
}
