/*
 * Puts one HotSearchInfo into an item_hotsearch_rank row. setUserInfo stores the model, sets a
 * dirty bit and requests a rebind. executeBindings then clears the flags and copies the index,
 * search text and search count into rankId, desc and num. With a single variable there is one real
 * bit plus a catch-all bit.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemHotsearchRankBindingImpl extends ItemHotsearchRankBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All four slots come from binding tags, with none found by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemHotsearchRankBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 for the root, 1 for rankId, 2 for desc and 3 for num, matching the casts
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemHotsearchRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.desc.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.num.setTag(null);
        this.rankId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit. The constructor's call sets it, so the first pass
                // writes all three text views.
                mDirtyFlags = 0x2L;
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
            // Any id other than 11 returns false and leaves the binding unchanged.
            if (11 == variableId) {
                setUserInfo((com.torvolin.app.model.HotSearchInfo) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.torvolin.app.model.HotSearchInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            // 0x1 marks userInfo. It is OR-ed in, so a pending catch-all bit is kept.
            mDirtyFlags |= 0x1L;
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
        long dirtyFlags = 0;
        // Reading and clearing under the lock lets a setter called mid-pass trigger its own later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torvolin.app.model.HotSearchInfo userInfo = mUserInfo;
        java.lang.String userInfoIndex = null;
        java.lang.String userInfoSearch_text = null;
        java.lang.String userInfoSearch_num = null;

        // 0x3 covers userInfo and the catch-all, so either bit causes the model to be read. For
        // example, flags 0x1 give 0x1 & 0x3 = 1.
        if (((dirtyFlags & 0x3L) != 0)) {



                // A null userInfo leaves all three strings null, and those nulls are still passed
                // to setText.
                if (userInfo != null) {
                    // read userInfo.index
                    userInfoIndex = userInfo.getIndex();
                    // read userInfo.search_text
                    userInfoSearch_text = userInfo.getSearch_text();
                    // read userInfo.search_num
                    userInfoSearch_num = userInfo.getSearch_num();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The same mask as the read above, so the text views are written only when the model
            // was just read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, userInfoSearch_text);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.num, userInfoSearch_num);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankId, userInfoIndex);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
