package com.torvolin.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torvolin.app.BizException;
import com.torvolin.app.api.ApiResult;
import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.entity.request.LoginByPassRequest;
import com.torvolin.app.interactor.LoginInteractorC;
import com.torvolin.app.manager.HttpManager;
import com.torvolin.app.model.ResultItem;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.BackendServer;

/** The rules every screen's network call rests on, through the app's own interactor and HttpManager against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkRulesTest {

    @BeforeClass
    public static void startServer() {
        BackendServer.start();
    }

    private static LoginByPassRequest login(String password) {
        LoginByPassRequest request = new LoginByPassRequest();
        request.setUsername("13800000001");
        request.setPassword(password);
        return request;
    }

    @Test
    public void statusOneIsSuccessAnythingElseIsABizExceptionWithTheServersMessage() throws Exception {
        ApiResult<String> ok = new LoginInteractorC().loginByPassword(login("123456"));
        assertEquals(0, ok.getCode());
        assertEquals(BackendServer.start().userByMobile("13800000001").id + "", ok.getData());

        try {
            new LoginInteractorC().loginByPassword(login("wrong"));
            fail("a refused log-in must throw");
        } catch (BizException e) {
            assertEquals("账号或密码错误", e.getMessage());
        }
    }

    @Test
    public void executeTaskDeliversExactlyOneCallbackOnTheMainThread() throws Exception {
        final List<String> calls = new ArrayList<>();
        final Thread main = Looper.getMainLooper().getThread();
        for (final String password : new String[]{"123456", "wrong"}) {
            Helpers.asyncHelper().executeTask(new NetworkCallRunnable<ApiResult<String>>() {
                @Override
                public ApiResult<String> doBackgroundCall() throws Throwable {
                    assertFalse(Thread.currentThread() == main);
                    return new LoginInteractorC().loginByPassword(login(password));
                }

                @Override
                public void onSuccess(ApiResult<String> result) {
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
        waitFor(calls, 2);
        assertEquals(2, calls.size());
        assertTrue(calls.contains("success 123456"));
        assertTrue(calls.contains("error wrong 账号或密码错误"));
    }

    @Test
    public void resultItemReadsMissingKeysAsEmptyAndZero() throws Exception {
        final List<ResultItem> results = new ArrayList<>();
        HttpManager.login(RuntimeEnvironment.getApplication(), 1, new RequestCallback() {
            @Override
            public void onSuccess(int taskFlag, ResultItem result) {
                results.add(result);
            }

            @Override
            public void onError(int taskFlag, String msg) {
                fail(msg);
            }
        }, "13800000001", "wrong", "0,0");
        waitFor(results, 1);
        ResultItem result = results.get(0);
        assertEquals(0, result.getIntValue("status"));
        assertEquals("账号或密码错误", result.getString("msg"));
        assertEquals("", result.getString("no_such_key"));
        assertEquals(0, result.getIntValue("no_such_key"));
        assertTrue(result.getItems("no_such_key").isEmpty());
        assertNull(result.getItem("no_such_key"));
    }

    private static void waitFor(List<?> list, int size) throws InterruptedException {
        for (int i = 0; i < 100 && list.size() < size; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
