/*
 * Static setup runs when the class loads and installs the pull-to-refresh defaults before any
 * layout is created. onCreate then stores the instance and initialises the preferences, callback
 * and upload helpers in order, then creates and registers the WeChat API. Other code reaches this
 * state through the static getters. Both getters return null until onCreate has run.
 */
package com.torvolin.app;

import android.app.Application;
import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.torvolin.app.common.AppState;
import com.torvolin.app.common.IAppState;
import com.torvolin.app.manager.CallbackManager;
import com.torvolin.app.manager.SharedPreferencesManager;
import com.torvolin.app.utils.QiniuUtils;

/**
 * Holds the app-wide state and sets up at start: the preferences store, Qiniu uploads, the pull-to-refresh
 * header and footer, and the WeChat API.
 */
public class MyApplication extends Application {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /**
     * Id of the DownloadManager task that TestBroadcastReceiver waits for.
     */
    public static long taskId;

    /**
     * Set first in onCreate, so getInstance returns null only before the application has been
     * created.
     */
    private static MyApplication instance;
    private static IWXAPI iwxapi;

    /**
     * One state object for the life of the process, reached through getInstance().getAppState().
     */
    private final IAppState appState = new AppState();

    static {
        // Every SmartRefreshLayout that has no header set gets a classic header from this creator,
        // and one from the next creator for its footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context);
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }

    public IAppState getAppState() {
        return appState;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the helpers are initialised, so getInstance is not null while they set up.
        instance = this;
        SharedPreferencesManager.init(this);
        CallbackManager.init();
        QiniuUtils.init();
        // The API object must be created before registerApp can be called on it, and it stays in a
        // static field for later use.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }
}
