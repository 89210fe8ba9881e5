// Stand-in for YCVideoPlayer (com.yc.video) BasisVideoController, which no registry serves.
package com.yc.video.ui.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.yc.video.controller.ControlWrapper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The controller a VideoPlayer lays over its picture. Its parts are told every change of state of
 * the player it is set on.
 */
public class BasisVideoController extends FrameLayout {

    private final Set<InterControlView> mComponents = new LinkedHashSet<>();
    private ControlWrapper mControlWrapper;

    public BasisVideoController(Context context) {
        super(context);
    }

    /**
     * Adds a part. A private part keeps its view where it is (e.g. in a list item); any other
     * part's view is added to the controller.
     */
    public void addControlComponent(InterControlView component, boolean isPrivate) {
        if (component == null) {
            return;
        }
        mComponents.add(component);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        if (!isPrivate && component.getView() != null && component.getView().getParent() == null) {
            addView(component.getView());
        }
    }

    /** Called by the player the controller is set on. */
    public void setControlWrapper(ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
        for (InterControlView component : mComponents) {
            component.attach(controlWrapper);
        }
    }

    public void setPlayState(int playState) {
        for (InterControlView component : new ArrayList<>(mComponents)) {
            component.onPlayStateChanged(playState);
        }
    }

    /** Nothing is shown full screen or locked, so back is never taken here. */
    public boolean onBackPressed() {
        return false;
    }
}
