/*
 * Looks up the three text views of a JBXHAdapter row holder by id when the holder is built, and
 * nulls them in unbind. Both row layouts that JBXHAdapter can inflate go through these same
 * lookups, so each of them must contain all three ids.
 */
package com.torvolin.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvolin.app.R;

public class JBXHAdapter$GridVideoViewHolder_ViewBinding implements Unbinder {
  private JBXHAdapter.GridVideoViewHolder target;

  public JBXHAdapter$GridVideoViewHolder_ViewBinding(JBXHAdapter.GridVideoViewHolder target,
      View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_jinbiNumber = Utils.findRequiredViewAsType(source, R.id.tv_jinbiNumber, "field 'tv_jinbiNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    JBXHAdapter.GridVideoViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tv_date = null;
    target.tv_jinbiNumber = null;
  }
}
