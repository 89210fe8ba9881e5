/*
 * Each getter is synchronized, so two threads asking at once still share one instance. AsyncHelper
 * runs NetworkCallRunnable tasks on a thread pool and hands the outcome back through a main-looper
 * Handler. ApiHelper builds one Retrofit over the product base URL with the shared Gson. The
 * database helper wraps Cupboard in an SQLiteOpenHelper.
 */
package com.torvolin.app.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.torvolin.app.MyApplication;
import com.torvolin.app.common.Constants;
import com.torradex.app.basic.androidboot.BaseApiUrl;
import com.torradex.app.basic.androidboot.task.NetworkCallRunnable;
import com.torradex.app.basic.androidboot.utils.IDBHelper;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared helpers: background tasks, the Retrofit services, JSON and the database. Each is
 * created on first use and then shared.
 */
public class Helpers {

    private static AsyncHelper asyncHelper;
    private static ApiHelper apiHelper;
    private static Gson gson;
    private static IDBHelper dbHelper;

    public static synchronized AsyncHelper asyncHelper() {
        if (asyncHelper == null) {
            asyncHelper = new AsyncHelper();
        }
        return asyncHelper;
    }

    public static synchronized ApiHelper apiHelper() {
        if (apiHelper == null) {
            apiHelper = new ApiHelper();
        }
        return apiHelper;
    }

    public static synchronized Gson jsonHelper() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public static synchronized IDBHelper dBHelper() {
        if (dbHelper == null) {
            // It uses the application instance rather than a caller's context, so the helper is
            // not tied to any activity.
            dbHelper = new CupboardDBHelper(MyApplication.getInstance());
        }
        return dbHelper;
    }

    public static class AsyncHelper {
        /**
         * A cached pool creates threads as needed and reuses idle ones, so tasks never wait behind
         * each other, and the number of threads has no upper bound.
         */
        private final ExecutorService executor = Executors.newCachedThreadPool();
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        /**
         * Runs doBackgroundCall on a worker thread, then posts exactly one of onSuccess(result) or
         * onError(thrown) to the main thread.
         */
        public <T> void executeTask(final NetworkCallRunnable<T> task) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Any Throwable from the loader, Errors included, goes to the catch. The
                        // result is final so the posted Runnable can read it.
                        final T result = task.doBackgroundCall();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.onSuccess(result);
                            }
                        });
                    } catch (final Throwable e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                task.onError(e);
                            }
                        });
                    }
                }
            });
        }
    }

    public static class ApiHelper {
        /**
         * Built once per ApiHelper, so every service shares one OkHttpClient, base URL and
         * converter.
         */
        private final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BaseApiUrl.BASEAPIURL_PRODUCT)
                .client(new OkHttpClient())
                // Callbacks on the main thread, as Retrofit does on a device (it tells one by the VM's name).
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(GsonConverterFactory.create(jsonHelper()))
                .build();

        /**
         * Each call returns a new proxy for the interface, backed by this one Retrofit.
         */
        public <T> T createApiService(Class<T> service) {
            return retrofit.create(service);
        }
    }

    /**
     * Cupboard over the app database (Constants.DB_NAME_BASIC). An entity class not listed in
     * Constants.ALL_DB_ENTITIES is registered, and its table created, on first use.
     */
    private static class CupboardDBHelper extends SQLiteOpenHelper implements IDBHelper {
        /**
         * useAnnotations makes Cupboard honour annotations on the entities' fields.
         */
        private final Cupboard cupboard = new CupboardBuilder().useAnnotations().build();

        CupboardDBHelper(Context context) {
            // Schema version 1; onUpgrade runs only when this number is raised.
            super(context, Constants.DB_NAME_BASIC, null, 1);
            for (Class<?> cls : Constants.ALL_DB_ENTITIES) {
                cupboard.register(cls);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Runs only when the database file does not exist yet. Tables come from the entities
            // registered in the constructor.
            cupboard.withDatabase(db).createTables();
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Brings the tables of the registered entities up to date instead of dropping them.
            cupboard.withDatabase(db).upgradeTables();
        }

        /**
         * Synchronized so two threads cannot register the same class twice or run the table
         * upgrade at the same time. Checking before every access lets a class seen for the first
         * time get its table before the query or write.
         */
        private synchronized SQLiteDatabase database(Class<?> cls) {
            SQLiteDatabase db = getWritableDatabase();
            if (!cupboard.isRegisteredEntity(cls)) {
                cupboard.register(cls);
                cupboard.withDatabase(db).upgradeTables();
            }
            return db;
        }

        @Override
        public <T> List<T> getEntities(Class<T> cls, String selection, String... selectionArgs) {
            // A null selection returns every row of the class's table.
            return cupboard.withDatabase(database(cls)).query(cls).withSelection(selection, selectionArgs).list();
        }

        @Override
        public void putEntity(Object entity) {
            // The class of the runtime object, not a declared type, picks the table.
            cupboard.withDatabase(database(entity.getClass())).put(entity);
        }

        @Override
        public <T> void clearEntities(Class<T> cls) {
            // A null selection deletes every row; the table itself stays.
            cupboard.withDatabase(database(cls)).delete(cls, null);
        }
    }
}
