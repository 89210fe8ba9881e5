/*
 * Binds a TopicInfo and a click listener onto a topic-rank row: the info's name fills the text
 * view in slot 2, and the listener is set on topInfo. Each setter stores its value, sets one dirty
 * bit and schedules a rebind. executeBindings later takes the bits under a lock and updates only
 * the views whose inputs changed. invalidateAll, called from the constructor, sets the bit that
 * forces every view to be written on the first pass.
 */
package com.torvolin.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolin.app.R;
import com.torvolin.app.widget.MyGridView;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class ItemTopicRankBindingImpl extends ItemTopicRankBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, each with its slot in the bindings array. Slots 3 to 6 come from here,
     * while slots 0 to 2 are the views located through their layout tags: the root, topInfo and
     * the name text.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tbg, 3);
        sViewsWithIds.put(R.id.jtxt, 4);
        sViewsWithIds.put(R.id.enter, 5);
        sViewsWithIds.put(R.id.img_list, 6);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemTopicRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the root into an array of 7 slots, which the private constructor then
        // casts into the view fields. The count must cover the highest slot used, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemTopicRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[5]
            , (MyGridView) bindings[6]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        // Each tagged view has its tag cleared once it has been located.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.topInfo.setTag(null);
        setRootTag(root);
        // Marks every input dirty so the first executeBindings pushes the current values to the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any earlier bits with 0x4, and both masks in executeBindings
                // include that bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 routes to the click listener and id 11 to the user info. Any other id returns
        // false, which tells the caller the variable was not taken; a value of the wrong type
        // fails the cast.
        if (7 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setUserInfo((com.torvolin.app.model.TopicInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Only the listener bit is set, so the next bind leaves the name text alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.torvolin.app.model.TopicInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and zeroed under the lock, so a setter that runs during this pass
        // sets fresh bits for the next pass rather than losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.torvolin.app.model.TopicInfo userInfo = mUserInfo;
        java.lang.String userInfoName = null;

        // 0x6 means the user info changed or a full rebind is due. Example: after setUserInfo
        // alone the flags are 0x2, so 0x2 & 0x6 reads the name and writes the text, while 0x2 &
        // 0x5 is 0 and the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null userInfo the name stays null, and that null is still handed to the
                // text adapter below.
                if (userInfo != null) {
                    // read userInfo.name
                    userInfoName = userInfo.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, userInfoName);
        }
        // 0x5 means the listener changed or a full rebind is due. The listener goes on topInfo,
        // not on the root.
        if ((dirtyFlags & 0x5L) != 0) {

            this.topInfo.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onClickListener
        flag 1 (0x2L): userInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
