/*
 * Binds a StoreMgrInfo and a click listener onto a store-management row. The info's name, type and
 * coin fill three text views, and the listener goes on imgCover. Each setter records its value,
 * sets a dirty bit and schedules a rebind. executeBindings later takes the bits under a lock and
 * rewrites only the views whose inputs changed. invalidateAll, called once from the constructor,
 * forces the first full pass.
 */
package com.torvolin.app.databinding;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvolin.app.R;

@SuppressWarnings("unchecked")
@SuppressLint("RestrictedApi")
public class StoreManagementItemBindingImpl extends StoreManagementItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the image is found by id, in slot 5. Slots 0 to 4 come from the tags set in the layout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.id_item_message_img, 5);
    }

    public StoreManagementItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one for each view passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private StoreManagementItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order decides which view each field gets: 0 is the root, 1 the name, 2 the content,
        // 3 the time and 4 imgCover. Swapping two slots would put text on the wrong view.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Only the tagged views have their tags cleared. The image found by id is not among them.
        this.idItemMessageContent.setTag(null);
        this.idItemMessageName.setTag(null);
        this.idItemMessageRoot.setTag(null);
        this.idItemMessageTime.setTag(null);
        this.imgCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x4, which both masks below include, so every
                // view is rebound.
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
        // Id 7 sets the listener and id 11 the info object. A value of the wrong type for id 11
        // fails the cast.
        if (7 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (11 == variableId) {
            setUserInfo((com.torvolin.app.model.StoreMgrInfo) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.torvolin.app.model.StoreMgrInfo UserInfo) {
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
        // Because the flags are zeroed under the lock, a setter called during this pass is applied
        // on the next bind instead of being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.torvolin.app.model.StoreMgrInfo userInfo = mUserInfo;
        java.lang.String userInfoCoin = null;
        java.lang.String userInfoType = null;
        java.lang.String userInfoName = null;

        // Runs for bit 0x2 or 0x4. When userInfo is null, all three strings stay null and are
        // still written to the views.
        if ((dirtyFlags & 0x6L) != 0) {



                if (userInfo != null) {
                    // read userInfo.coin
                    userInfoCoin = userInfo.getCoin();
                    // read userInfo.type
                    userInfoType = userInfo.getType();
                    // read userInfo.name
                    userInfoName = userInfo.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Type fills idItemMessageContent and coin fills idItemMessageTime.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idItemMessageContent, userInfoType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idItemMessageName, userInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idItemMessageTime, userInfoCoin);
        }
        // Example: after only setOnClickListener the flags are 0x1. Since 0x1 & 0x6 is 0, no text
        // is touched, and 0x1 & 0x5 applies the listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.imgCover.setOnClickListener(onClickListener);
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
