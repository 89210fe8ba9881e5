/*
 * Checks, with Robolectric, that Helpers.asyncHelper().executeTask runs doBackgroundCall away from
 * the main thread and then calls exactly one of onSuccess or onError on the main thread. It does
 * this with a real login through LoginInteractorC against a BackendServer that is started once for
 * the class. Two tasks are queued, one with a right password and one with a wrong one. waitFor
 * then advances the main looper until both callbacks have been recorded.
 */
package com.torvolin.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvolin.app.api.ApiResult;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.interactor.LoginInteractorC;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** The rule every screen's background call rests on, through the app's own interactor against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @BeforeClass
    public static void startServer() {
        // Started in @BeforeClass, so every test method here shares this one server.
        BackendServer.start();
    }

    private static LoginByPassRequest login(String password) {
        LoginByPassRequest request = new LoginByPassRequest();
        request.setUsername("13800000001");
        request.setPassword(password);
        return request;
    }

    @Test
    public void executeTaskDeliversExactlyOneCallbackOnTheMainThread() throws Exception {
        final List<String> calls = new ArrayList<>();
        final Thread main = Looper.getMainLooper().getThread();
        // Both tasks are queued before any waiting, so they may finish in either order; the checks
        // below therefore use contains rather than list positions.
        for (final String password : new String[]{"123456", "wrong"}) {
            Helpers.asyncHelper().executeTask(new NetworkCallRunnable<ApiResult<String>>() {
                @Override
                public ApiResult<String> doBackgroundCall() throws Throwable {
                    assertFalse(Thread.currentThread() == main);
                    // Each anonymous task captures its own password, so each recorded entry names
                    // the request that produced it.
                    return new LoginInteractorC().loginByPassword(login(password));
                }

                @Override
                public void onSuccess(ApiResult<String> result) {
                    // The test runs on the main looper's thread, so these callbacks only run when
                    // waitFor idles that looper.
                    assertSame(main, Thread.currentThread());
                    calls.add("success " + password);
                }

                @Override
                public void onError(Throwable e) {
                    assertSame(main, Thread.currentThread());
                    calls.add("error " + password + " " + e.getMessage());
                }
            });
        }
        // Stops as soon as two entries are recorded, or after the bound below runs out; a
        // shortfall is reported by the size check that follows.
        waitFor(calls, 2);
        assertEquals(2, calls.size());
        assertTrue(calls.contains("success 123456"));
        // The refused login reaches onError, not onSuccess, and the server's refusal text arrives
        // as the Throwable's message.
        assertTrue(calls.contains("error wrong 账号或密码错误"));
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        // At most 100 rounds of 50 ms sleep plus 50 ms of looper time, so about 5 s of real time
        // before giving up.
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
            // Runs the main-thread tasks the background work has posted so far, including the
            // onSuccess and onError calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
