/*
 * Fills an item_music_library row from a MusicModel and a click listener. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings then clears the bits and writes
 * the image through DatabindingHelper.loadHeader, sets the name, singer and time text, and puts
 * the listener on the addMs button. Every bound view is a public field here, so the class keeps no
 * view fields of its own.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMusicLibraryBindingImpl extends ItemMusicLibraryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All six slots come from binding tags, with no lookup by id.
        sViewsWithIds = null;
    }

    public ItemMusicLibraryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root msItemLayout, and slots 1 to 5 are head, name, singer, time and
        // addMs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMusicLibraryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.addMs.setTag(null);
        this.head.setTag(null);
        this.msItemLayout.setTag(null);
        this.name.setTag(null);
        this.singer.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // The catch-all bit set here makes the first pass write every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all, 0x1 marks userInfo and 0x2 marks the listener.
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
            // Other ids return false, and a value of the wrong type throws on the cast.
            if (11 == variableId) {
                setUserInfo((com.torvolin.app.model.MusicModel) variable);
            }
            else if (7 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserInfo(@Nullable com.torvolin.app.model.MusicModel UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            // Setting only the listener gives flags 0x2, which passes the 0x6 mask but not 0x5, so
            // the text views are left alone.
            mDirtyFlags |= 0x2L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are swapped to zero under the lock, so a set that lands mid-pass keeps its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        com.torvolin.app.model.MusicModel userInfo = mUserInfo;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        java.lang.String userInfoTime = null;
        java.lang.String userInfoImg = null;
        java.lang.String userInfoName = null;
        java.lang.String userInfoSinger = null;

        // 0x5 is userInfo plus the catch-all. Flags 0x1 give 0x1 & 0x5 = 1, so the model is read.
        if (((dirtyFlags & 0x5L) != 0)) {



                // A null userInfo leaves time, img, name and singer null, and those nulls are
                // still written to the views.
                if (userInfo != null) {
                    // read userInfo.time
                    userInfoTime = userInfo.getTime();
                    // read userInfo.img
                    userInfoImg = userInfo.getImg();
                    // read userInfo.name
                    userInfoName = userInfo.getName();
                    // read userInfo.singer
                    userInfoSinger = userInfo.getSinger();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Only the add button receives the listener; taps on the rest of the row are not wired
            // here.
            this.addMs.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The head image is loaded from the model's img field.
            com.torvolin.app.helper.DatabindingHelper.loadHeader(this.head, userInfoImg);
            // The name, singer and time fields go to the three text views of the same names.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, userInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singer, userInfoSinger);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, userInfoTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): onClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
