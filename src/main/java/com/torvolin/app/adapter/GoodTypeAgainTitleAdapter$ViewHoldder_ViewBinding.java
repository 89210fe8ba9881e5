/*
 * Connects a GoodTypeAgainTitleAdapter.ViewHoldder to its views by finding tv_title in the row
 * when the binding is created, and releases it on unbind.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class GoodTypeAgainTitleAdapter$ViewHoldder_ViewBinding implements Unbinder {
  private GoodTypeAgainTitleAdapter.ViewHoldder target;

  public GoodTypeAgainTitleAdapter$ViewHoldder_ViewBinding(GoodTypeAgainTitleAdapter.ViewHoldder target,
      View source) {
    this.target = target;

    // Throws if the view is missing or has the wrong type, and the message names the field.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    GoodTypeAgainTitleAdapter.ViewHoldder target = this.target;
    // A second unbind fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
  }
}
