/*
 * A play listener that also supplies a surface holder and a display view.
 */
package com.torvolin.app.callback;

import android.view.SurfaceHolder;
import android.view.View;

public interface IMDisplay extends IMPlayListener{

    SurfaceHolder getHolder();

    View getDisplayView();

}
