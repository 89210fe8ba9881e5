/*
 * Keeps one process-wide registry of listener sets, one set per event kind, and relays each event
 * synchronously to every listener registered for it. Callers add and remove listeners through
 * static register and unRegister methods, then fire an event with the matching send method. That
 * method loops over the set and calls the listener method with the given arguments on the calling
 * thread. All sets live in a single instance created by init, so init must run before any other
 * method; until then instance is null and each static method throws a NullPointerException.
 */
package com.torvolin.app.manager;

import android.graphics.Bitmap;

import com.torvolin.app.callback.CustomerTopBarActionCallback;
import com.torvolin.app.callback.OnChartletSelectCallback;
import com.torvolin.app.callback.OnChartletVideoPositionCallback;
import com.torvolin.app.callback.OnCoverSelectListener;
import com.torvolin.app.callback.OnDataChangeListener;
import com.torvolin.app.callback.OnIndexViewPagerPageChangeCallback;
import com.torvolin.app.callback.OnLoginChangeListener;
import com.torvolin.app.callback.OnMainViewPagerChangeCallback;
import com.torvolin.app.callback.OnMessageChangeListener;
import com.torvolin.app.callback.OnMusicSelectCallback;
import com.torvolin.app.callback.OnNavigationChangeCallback;
import com.torvolin.app.callback.OnRefreshCallback;
import com.torvolin.app.callback.OnRefreshEndCallback;
import com.torvolin.app.callback.OnTtfBgSelectCallback;
import com.torvolin.app.callback.OnTtfSelectCallback;
import com.torvolin.app.callback.OnVideoBitmapCallback;
import com.torvolin.app.callback.OnVideoPicCallback;
import com.torvolin.app.callback.OnVideoPositionSelectCallback;
import com.torvolin.app.model.MusicModel;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class CallbackManager {
    /**
     * The single instance holding every listener set; it is assigned only by init and read by
     * every other static method.
     */
    private static CallbackManager instance;

    /**
     * Each set is a CopyOnWriteArraySet. add ignores a listener already present by equals, so
     * registering twice still gives one call per event. Iteration walks a snapshot taken when the
     * loop starts, so a listener may unregister itself or others during a send without a
     * ConcurrentModificationException; such changes apply from the next send.
     */
    private Set<OnMessageChangeListener> onMessageChangeListeners = new CopyOnWriteArraySet<>();
    private Set<OnDataChangeListener> onDataChangeListeners = new CopyOnWriteArraySet<>();
    private Set<OnLoginChangeListener> onLoginChangeListeners = new CopyOnWriteArraySet<>();
    private Set<CustomerTopBarActionCallback> customerTopBarActionCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnMusicSelectCallback> onMusicSelectCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnTtfSelectCallback> onTtfSelectCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnTtfBgSelectCallback> onTtfBgSelectCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnVideoPositionSelectCallback> onVideoPositionSelectCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnChartletVideoPositionCallback> onChartletVideoPositionCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnChartletSelectCallback> onChartletSelectCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnVideoBitmapCallback> onVideoBitmapCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnVideoPicCallback> onVideoPicCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnCoverSelectListener> onCoverSelectListeners = new CopyOnWriteArraySet<>();
    private Set<OnNavigationChangeCallback> onNavigationChangeCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnRefreshCallback> onRefreshCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnRefreshEndCallback> onRefreshEndCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnIndexViewPagerPageChangeCallback> onIndexViewPagerPageChangeCallbacks = new CopyOnWriteArraySet<>();
    private Set<OnMainViewPagerChangeCallback> onMainViewPagerChangeCallbacks = new CopyOnWriteArraySet<>();

    /**
     * Creates the instance only on the first call; later calls keep the existing sets and every
     * registration made so far.
     */
    public static void init() {
        if (instance == null) {
            instance = new CallbackManager();
        }
    }

    /**
     * The set holds a strong reference until the matching unRegister call, so a registered
     * listener stays reachable and keeps receiving events until it is removed.
     */
    public static void registerOnNavigationChangeCallback(OnNavigationChangeCallback onNavigationChangeCallback) {
        instance.onNavigationChangeCallbacks.add(onNavigationChangeCallback);
    }

    /**
     * Removal matches by equals; removing a listener that was never added does nothing.
     */
    public static void unRegisterOnNavigationChangeCallback(OnNavigationChangeCallback onNavigationChangeCallback) {
        instance.onNavigationChangeCallbacks.remove(onNavigationChangeCallback);
    }

    /**
     * Calls listeners in the set's iteration order, which for CopyOnWriteArraySet is insertion
     * order. An exception thrown by one listener ends the loop, so later listeners miss that event
     * and the exception reaches the caller.
     */
    public static void sendOnNavigationChangeCallback(boolean isShow) {
        for (OnNavigationChangeCallback onNavigationChangeCallback : instance.onNavigationChangeCallbacks) {
            // CopyOnWriteArraySet accepts null, so a null passed to register is stored and skipped
            // here instead of causing a NullPointerException.
            if (onNavigationChangeCallback != null) {
                onNavigationChangeCallback.onNavigationChange(isShow);
            }
        }
    }

    public static void registerOnRefreshCallback(OnRefreshCallback onRefreshCallback) {
        instance.onRefreshCallbacks.add(onRefreshCallback);
    }

    public static void unRegisterOnRefreshCallback(OnRefreshCallback onRefreshCallback) {
        instance.onRefreshCallbacks.remove(onRefreshCallback);
    }

    /**
     * index is passed through unchanged to every listener; each listener decides for itself which
     * index it reacts to.
     */
    public static void sendOnRefreshCallback(int index) {
        for (OnRefreshCallback onRefreshCallback : instance.onRefreshCallbacks) {
            if (onRefreshCallback != null) {
                onRefreshCallback.onRefresh(index);
            }
        }
    }

    public static void registerOnMessageChangeLister(OnMessageChangeListener onMessageChangeListener) {
        instance.onMessageChangeListeners.add(onMessageChangeListener);
    }

    public static void unRegisterOnMessageChangeLister(OnMessageChangeListener onMessageChangeListener) {
        instance.onMessageChangeListeners.remove(onMessageChangeListener);
    }

    /**
     * Same dispatch as above; message is forwarded as given, null included, and this class does
     * not check it.
     */
    public static void sendOnMessageChangeListener(String message) {
        for (OnMessageChangeListener onMessageChangeListener : instance.onMessageChangeListeners) {
            if (onMessageChangeListener != null) {
                onMessageChangeListener.onMessageChange(message);
            }
        }
    }

    public static void registerOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        instance.onDataChangeListeners.add(onDataChangeListener);
    }

    public static void unRegisterOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        instance.onDataChangeListeners.remove(onDataChangeListener);
    }

    /**
     * The event carries no payload, so each listener must read the changed data from wherever it
     * keeps it.
     */
    public static void sendOnDataChangeListener() {
        for (OnDataChangeListener onDataChangeListener : instance.onDataChangeListeners) {
            if (onDataChangeListener != null) {
                onDataChangeListener.onDataChange();
            }
        }
    }

    public static void registerOnLoginChangeListener(OnLoginChangeListener onLoginChangeListener) {
        instance.onLoginChangeListeners.add(onLoginChangeListener);
    }

    public static void unRegisterOnLoginChangeListener(OnLoginChangeListener onLoginChangeListener) {
        instance.onLoginChangeListeners.remove(onLoginChangeListener);
    }

    /**
     * isLogin goes unchanged to every listener; with an empty set the call returns without doing
     * anything.
     */
    public static void sendOnLoginChangeListener(boolean isLogin) {
        for (OnLoginChangeListener onLoginChangeListener : instance.onLoginChangeListeners) {
            if (onLoginChangeListener != null) {
                onLoginChangeListener.onLoginChange(isLogin);
            }
        }
    }

    public static void registerCustomerTopBarActionCallback(CustomerTopBarActionCallback customerTopBarActionCallback) {
        instance.customerTopBarActionCallbacks.add(customerTopBarActionCallback);
    }

    public static void unRegisterCustomerTopBarActionCallback(CustomerTopBarActionCallback customerTopBarActionCallback) {
        instance.customerTopBarActionCallbacks.remove(customerTopBarActionCallback);
    }

    /**
     * type selects which listener method runs: 0 calls onCancle, 1 calls onUpDown(sign, state), 2
     * calls onConfirm, and any other value calls nothing. sign and state reach listeners only for
     * type 1. For example, (3, 1, true) calls onUpDown(3, true) on each listener, while (3, 2,
     * true) calls onConfirm() and drops both values.
     */
    public static void sendCustomerTopBarActionCallback(int sign, int type, boolean state) {
        for (CustomerTopBarActionCallback customerTopBarActionCallback : instance.customerTopBarActionCallbacks) {
            if (customerTopBarActionCallback != null) {
                // The switch sits inside the loop, so every listener receives the same branch for
                // one send; with no listeners nothing happens for any type.
                switch (type) {
                    case 0:
                        customerTopBarActionCallback.onCancle();
                        break;
                    case 1:
                        customerTopBarActionCallback.onUpDown(sign, state);
                        break;
                    case 2:
                        customerTopBarActionCallback.onConfirm();
                        break;
                }
            }
        }
    }

    public static void registerOnMusicSelectCallback(OnMusicSelectCallback onMusicSelectCallback) {
        instance.onMusicSelectCallbacks.add(onMusicSelectCallback);
    }

    public static void unRegisterOnMusicSelectCallback(OnMusicSelectCallback onMusicSelectCallback) {
        instance.onMusicSelectCallbacks.remove(onMusicSelectCallback);
    }

    /**
     * The same MusicModel reference goes to every listener, so a change one listener makes to it
     * is seen by the listeners called after it.
     */
    public static void sendOnMusicSelectCallback(MusicModel musicModel) {
        for (OnMusicSelectCallback onMusicSelectCallback : instance.onMusicSelectCallbacks) {
            if (onMusicSelectCallback != null) {
                onMusicSelectCallback.onMusicSelectCallback(musicModel);
            }
        }
    }

    public static void registerOnTtfSelectCallback(OnTtfSelectCallback onTtfSelectCallback) {
        instance.onTtfSelectCallbacks.add(onTtfSelectCallback);
    }

    public static void unRegisterOnTtfSelectCallback(OnTtfSelectCallback onTtfSelectCallback) {
        instance.onTtfSelectCallbacks.remove(onTtfSelectCallback);
    }

    /**
     * ttfPath is forwarded as given; this class does not check whether it names an existing file.
     */
    public static void sendOnTtfSelectCallback(String ttfPath) {
        for (OnTtfSelectCallback onTtfSelectCallback : instance.onTtfSelectCallbacks) {
            if (onTtfSelectCallback != null) {
                onTtfSelectCallback.onTtfSelect(ttfPath);
            }
        }
    }

    public static void registerOnTtfBgSelectCallback(OnTtfBgSelectCallback onTtfBgSelectCallback) {
        instance.onTtfBgSelectCallbacks.add(onTtfBgSelectCallback);
    }

    public static void unRegisterOnTtfBgSelectCallback(OnTtfBgSelectCallback onTtfBgSelectCallback) {
        instance.onTtfBgSelectCallbacks.remove(onTtfBgSelectCallback);
    }

    /**
     * Works the same way as the font selection above, but uses its own set, so font listeners
     * never receive background paths.
     */
    public static void sendOnTtfBgSelectCallback(String ttfBgPath) {
        for (OnTtfBgSelectCallback onTtfBgSelectCallback : instance.onTtfBgSelectCallbacks) {
            if (onTtfBgSelectCallback != null) {
                onTtfBgSelectCallback.onTtfBgSelect(ttfBgPath);
            }
        }
    }

    public static void registerOnVideoPositionSelectCallback(OnVideoPositionSelectCallback onVideoPositionSelectCallback) {
        instance.onVideoPositionSelectCallbacks.add(onVideoPositionSelectCallback);
    }

    public static void unRegisterOnVideoPositionSelectCallback(OnVideoPositionSelectCallback onVideoPositionSelectCallback) {
        instance.onVideoPositionSelectCallbacks.remove(onVideoPositionSelectCallback);
    }

    /**
     * All three ints go to onVideoPositonSelect in the same order; this class applies no range
     * checks to type, state or position.
     */
    public static void sendOnVideoPositionSelectCallback(int type, int state, int position) {
        for (OnVideoPositionSelectCallback onVideoPositionSelectCallback : instance.onVideoPositionSelectCallbacks) {
            if (onVideoPositionSelectCallback != null) {
                onVideoPositionSelectCallback.onVideoPositonSelect(type, state, position);
            }
        }
    }

    public static void registerOnChartletVideoPositionCallback(OnChartletVideoPositionCallback onChartletVideoPositionCallback) {
        instance.onChartletVideoPositionCallbacks.add(onChartletVideoPositionCallback);
    }

    public static void unRegisterOnChartletVideoPositionCallback(OnChartletVideoPositionCallback onChartletVideoPositionCallback) {
        instance.onChartletVideoPositionCallbacks.remove(onChartletVideoPositionCallback);
    }

    /**
     * start and end pass through as given; nothing here checks that start is not greater than end.
     */
    public static void sendOnChartletVideoPositionCallback(int start, int end) {
        for (OnChartletVideoPositionCallback onChartletVideoPositionCallback : instance.onChartletVideoPositionCallbacks) {
            if (onChartletVideoPositionCallback != null) {
                onChartletVideoPositionCallback.onChartletVideoPosition(start, end);
            }
        }
    }

    public static void registerOnChartletSelectCallback(OnChartletSelectCallback onChartletSelectCallback) {
        instance.onChartletSelectCallbacks.add(onChartletSelectCallback);
    }

    public static void unRegisterOnChartletSelectCallback(OnChartletSelectCallback onChartletSelectCallback) {
        instance.onChartletSelectCallbacks.remove(onChartletSelectCallback);
    }

    /**
     * chartletPath is forwarded unchanged to each registered chartlet listener.
     */
    public static void sendOnChartletSelectCallback(String chartletPath) {
        for (OnChartletSelectCallback onChartletSelectCallback : instance.onChartletSelectCallbacks) {
            if (onChartletSelectCallback != null) {
                onChartletSelectCallback.onChartletSelect(chartletPath);
            }
        }
    }

    public static void registerOnVideoBitmapCallback(OnVideoBitmapCallback onVideoBitmapCallback) {
        instance.onVideoBitmapCallbacks.add(onVideoBitmapCallback);
    }

    public static void unRegisterOnVideoBitmapCallback(OnVideoBitmapCallback onVideoBitmapCallback) {
        instance.onVideoBitmapCallbacks.remove(onVideoBitmapCallback);
    }

    /**
     * Every listener gets the same Bitmap object, so recycling it in one listener affects every
     * listener that runs after it.
     */
    public static void sendOnVideoBitmapCallback(Bitmap bitmap, int position) {
        for (OnVideoBitmapCallback onVideoBitmapCallback : instance.onVideoBitmapCallbacks) {
            if (onVideoBitmapCallback != null) {
                onVideoBitmapCallback.onVideoBitmap(bitmap, position);
            }
        }
    }

    public static void registerOnVideoPicCallback(OnVideoPicCallback onVideoPicCallback) {
        instance.onVideoPicCallbacks.add(onVideoPicCallback);
    }

    public static void unRegisterOnVideoPicCallback(OnVideoPicCallback onVideoPicCallback) {
        instance.onVideoPicCallbacks.remove(onVideoPicCallback);
    }

    /**
     * pics is passed by reference, not copied here, so a listener that modifies the list changes
     * what later listeners receive.
     */
    public static void sendOnVideoPicCallback(List<String> pics) {
        for (OnVideoPicCallback onVideoPicCallback : instance.onVideoPicCallbacks) {
            if (onVideoPicCallback != null) {
                onVideoPicCallback.onVideoPic(pics);
            }
        }
    }

    public static void registerOnCoverSelectListener(OnCoverSelectListener onCoverSelectListener) {
        instance.onCoverSelectListeners.add(onCoverSelectListener);
    }

    public static void unRegisterOnCoverSelectListener(OnCoverSelectListener onCoverSelectListener) {
        instance.onCoverSelectListeners.remove(onCoverSelectListener);
    }

    /**
     * coverUrl reaches every listener as the same String.
     */
    public static void sendOnCoverSelectListener(String coverUrl) {
        for (OnCoverSelectListener onCoverSelectListener : instance.onCoverSelectListeners) {
            if (onCoverSelectListener != null) {
                onCoverSelectListener.onCoverSelect(coverUrl);
            }
        }
    }

    public static void registerOnRefreshEndCallback(OnRefreshEndCallback onRefreshEndCallback) {
        instance.onRefreshEndCallbacks.add(onRefreshEndCallback);
    }

    /**
     * Removes a listener added by registerOnRefreshEndCallback; removing one that is absent does
     * nothing.
     */
    public static void unRegisterOnOnRefreshEndCallback(OnRefreshEndCallback onRefreshEndCallback) {
        instance.onRefreshEndCallbacks.remove(onRefreshEndCallback);
    }

    /**
     * Like the data-change event, this carries no arguments; listeners only learn that the event
     * happened.
     */
    public static void sendOnRefreshEndCallback() {
        for (OnRefreshEndCallback onRefreshEndCallback : instance.onRefreshEndCallbacks) {
            if (onRefreshEndCallback != null) {
                onRefreshEndCallback.onRefreshEnd();
            }
        }
    }

    public static void registerOnIndexViewPagerPageChangeCallback(OnIndexViewPagerPageChangeCallback onIndexViewPagerPageChangeCallback) {
        instance.onIndexViewPagerPageChangeCallbacks.add(onIndexViewPagerPageChangeCallback);
    }

    public static void unRegisterOnIndexViewPagerPageChangeCallback(OnIndexViewPagerPageChangeCallback onIndexViewPagerPageChangeCallback) {
        instance.onIndexViewPagerPageChangeCallbacks.remove(onIndexViewPagerPageChangeCallback);
    }

    /**
     * position is forwarded unchanged; it is not checked against any page count here.
     */
    public static void sendOnIndexViewPagerPageChangeCallback(int position) {
        for (OnIndexViewPagerPageChangeCallback onIndexViewPagerPageChangeCallback : instance.onIndexViewPagerPageChangeCallbacks) {
            if (onIndexViewPagerPageChangeCallback != null) {
                onIndexViewPagerPageChangeCallback.onIndexViewPagerPageChange(position);
            }
        }
    }

    public static void registerOnMainViewPagerChangeCallback(OnMainViewPagerChangeCallback onMainViewPagerChangeCallback) {
        instance.onMainViewPagerChangeCallbacks.add(onMainViewPagerChangeCallback);
    }

    public static void unRegisterOnMainViewPagerChangeCallback(OnMainViewPagerChangeCallback onMainViewPagerChangeCallback) {
        instance.onMainViewPagerChangeCallbacks.remove(onMainViewPagerChangeCallback);
    }

    /**
     * Uses its own set, separate from the index pager event above, so each listener receives only
     * the pager events it registered for.
     */
    public static void sendOnMainViewPagerChangeCallback(int position) {
        for (OnMainViewPagerChangeCallback onMainViewPagerChangeCallback : instance.onMainViewPagerChangeCallbacks) {
            if (onMainViewPagerChangeCallback != null) {
                onMainViewPagerChangeCallback.OnMainViewPagerChange(position);
            }
        }
    }
}
