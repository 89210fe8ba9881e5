package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.fragment.recommend.RecommendIndexFragment;
import com.yc.video.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** The feed and watching videos: the recommend and follow feeds, likes, follows and comments. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    static Store store() {
        return BackendServer.start().store();
    }

    /** Starts the app from the launcher, agrees, and logs in where the feed asks for it (a like). */
    static Device loggedIn(String mobile) throws Exception {
        Device device = new Device().launch();
        device.act("tap \"同意\"");
        device.act("wait 3500");
        if (device.texts().toString().contains("quxiao:")) {
            device.act("tap quxiao");
        }
        device.act("tap rlLike");
        device.act("type id_login_accountEt " + mobile);
        device.act("type id_login_pwdEt 123456");
        device.act("tap id_login_loginBt");
        device.act("wait 1500");
        return device;
    }

    static <T extends Fragment> T fragment(Device device, Class<T> type) {
        return find(((FragmentActivity) device.topActivity()).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(java.util.List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static Object field(Object target, String name) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException next) {
                // the superclass may hold it
            }
        }
        throw new NoSuchFieldException(name);
    }

    @Test
    public void recommendFeedPlaysEachVideoInTurnAndLoadsMoreAtTheEnd() throws Exception {
        Device device = loggedIn("13800000002");
        RecommendIndexFragment feed = fragment(device, RecommendIndexFragment.class);
        java.util.List<?> datas = (java.util.List<?>) field(feed, "datas");
        int loaded = datas.size();
        assertEquals(7, loaded);
        VideoPlayer<?> player = (VideoPlayer<?>) field(feed, "mVideoPlayer");
        assertTrue(player.isPlaying());
        assertTrue(String.valueOf(field(player, "mUrl")).endsWith("video3.mp4"));
        assertTrue(device.texts().contains("autoLinkTextView: 一首老歌送给大家 #音乐"));

        ViewPager pager = (ViewPager) field(feed, "mViewPager");
        pager.setCurrentItem(1);
        device.settle(1000);
        assertTrue(player.isPlaying());
        assertFalse(String.valueOf(field(player, "mUrl")).endsWith("video3.mp4"));

        pager.setCurrentItem(loaded - 1);
        device.settle(2000);
        assertTrue(datas.size() > loaded);
        // watched videos are counted on the stand-in
        assertTrue(store().d.watches.size() > 0);
    }
}
