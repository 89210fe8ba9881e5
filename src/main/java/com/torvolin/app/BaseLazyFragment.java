/*
 * Runs onLazyLoad once per instance, when the fragment is both past onActivityCreated and visible,
 * whichever comes last.
 */
package com.torvolin.app;

import android.os.Bundle;

public abstract class BaseLazyFragment extends BaseFragment {
    private boolean isPrepared;
    private boolean isLazyLoaded;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
        lazyLoad(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A hint arriving before onActivityCreated is blocked by isPrepared; onActivityCreated
        // retries it.
        lazyLoad(isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void lazyLoad(boolean isVisibleToUser) {
        if (isVisibleToUser && isPrepared && !isLazyLoaded) {
            onLazyLoad();
            isLazyLoaded = true;
        }
    }

    public abstract void onLazyLoad();


}
