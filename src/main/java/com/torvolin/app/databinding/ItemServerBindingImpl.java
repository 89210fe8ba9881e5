/*
 * Stores three values through setters and writes them into a three-view row the next time the
 * binding runs. Each setter stores its value, ORs a bit into mDirtyFlags, notifies a property id
 * and requests a rebind. executeBindings then takes and clears the flags under the lock and
 * updates only the views whose mask matches. invalidateAll sets bit 0x8, which every mask
 * includes, so construction and any full invalidate rewrite all three views.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a ServerItemBean, its icon and a click listener. Bit 0x1 is bean, 0x2 drawable, 0x4 the
 * listener, and 0x8 forces a full rebind.
 * The layout item_server has a LinearLayout root tagged "layout/item_server_0"
 * (android:onClick="@{onClickListener}"), an ImageView tagged "binding_1"
 * (android:src="@{drawable}") and a TextView tagged "binding_2" (android:text="@{bean.serverName}").
 */
public class ItemServerBindingImpl extends ItemServerBinding {

    /**
     * Both stay null because the layout has no included layouts and no views found only by id.
     * mapBindings then fills the array from the binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Maps the tagged views into a three-slot array and hands it to the private constructor, which
     * casts each slot to its view type.
     */
    public ItemServerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root, 1 the icon, 2 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemServerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0, so no observable fields are tracked and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, so the view keeps no binding
        // marker.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Runs last, after all views are assigned, so the first pass can safely write to every one
        // of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 alone already triggers each of the three
                // updates in executeBindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after any setter
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is BR.bean, 2 BR.drawable and 7 BR.onClickListener, the ids the setters pass to
        // notifyPropertyChanged. Any other id changes nothing and returns false.
        if (1 == variableId) {
            setBean((com.torvolin.app.model.ServerItemBean) variable);
        }
        else if (2 == variableId) {
            setDrawable((android.graphics.drawable.Drawable) variable);
        }
        else if (7 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the bean and flags bit 0x1, then notifies and schedules a rebind. The text view
     * changes only when executeBindings later runs, not inside this call.
     */
    @Override
    public void setBean(@Nullable com.torvolin.app.model.ServerItemBean Bean) {
        this.mBean = Bean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDrawable(@Nullable android.graphics.drawable.Drawable Drawable) {
        this.mDrawable = Drawable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock. A setter that runs while the views
        // are being written sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolin.app.model.ServerItemBean bean = mBean;
        android.graphics.drawable.Drawable drawable = mDrawable;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Stays null when the bean is null, so the name view gets null text.
        java.lang.String beanServerName = null;

        // Mask 0x9 means the bean or a full rebind. After only setDrawable, dirtyFlags is 0x2 and
        // 0x2 & 0x9 is 0, so getServerName is not called.
        if ((dirtyFlags & 0x9L) != 0) {



                if (bean != null) {
                    // read bean.serverName
                    beanServerName = bean.getServerName();
                }
        }
        // Mask 0xc means the listener or a full rebind. A null listener is passed on to the root
        // as is.
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView0.setOnClickListener(onClickListener);
        }
        // Mask 0xa means the drawable or a full rebind. With dirtyFlags 0x1 (bean only), 0x1 & 0xa
        // is 0, so the icon is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView1, drawable);
        }
        // Uses the same 0x9 test as the read above, so the text is set only when beanServerName
        // was computed for this pass.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, beanServerName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bean
        flag 1 (0x2L): drawable
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
