/*
 * Fills an item_balck_list row from a BlackInfo and a click listener. Each setter stores its
 * value, raises a dirty bit and requests a rebind. executeBindings later reads and clears those
 * bits and writes only the views they cover: the header image through
 * DatabindingHelper.loadHeader, nick and mcID into two unnamed text views, and the listener onto
 * idBt. Reads and writes of mDirtyFlags happen under this object's lock, while the views are
 * written outside it.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

public class ItemBalckListBindingImpl extends ItemBalckListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the layout view is found by id, in slot 5. The remaining slots come from the
        // layout's binding tags, six slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemBalckListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the six views indexed by slot, and the private constructor casts
        // them to their types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemBalckListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clearing the tags that mapBindings used to find these views leaves setTag free for other
        // uses.
        this.idBt.setTag(null);
        this.idItemBlackHeader.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first full bind, so the row is drawn even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit. Both masks in executeBindings include it, so a single
                // pass rewrites every view.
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
            // An id that matches neither variable returns false, and a value of the wrong type
            // fails the cast.
            if (7 == variableId) {
                setOnClickListener((android.view.View.OnClickListener) variable);
            }
            else if (11 == variableId) {
                setUserInfo((com.torvolin.app.model.BlackInfo) variable);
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
            // Bit 0x1 marks the listener. Each id given to notifyPropertyChanged matches the id
            // that setVariable routes to this setter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setUserInfo(@Nullable com.torvolin.app.model.BlackInfo UserInfo) {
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
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter called during the pass
        // sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.torvolin.app.model.BlackInfo userInfo = mUserInfo;
        java.lang.String userInfoMcIDAndMboundView4ResourcesGetStringR0String = null;
        java.lang.String userInfoNick = null;
        java.lang.String userInfoHeader = null;
        java.lang.String userInfoMcID = null;

        // 0x6 covers userInfo (0x2) and the catch-all (0x4). After only setOnClickListener the
        // flags are 0x1, 0x1 & 0x6 is 0, and the model is not read.
        if (((dirtyFlags & 0x6L) != 0)) {



                // With a null userInfo, mcID stays null, and the concatenation below writes the
                // text "null" ahead of the R.string.empty text.
                if (userInfo != null) {
                    // read userInfo.header
                    userInfoHeader = userInfo.getHeader();
                    // read userInfo.mcID
                    userInfoMcID = userInfo.getMcID();
                    // read userInfo.nick
                    userInfoNick = userInfo.getNick();
                }


                // read userInfo.mcID + @string/empty
                userInfoMcIDAndMboundView4ResourcesGetStringR0String = (userInfoMcID) + (mboundView4.getResources().getString(R.string.empty));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The listener mask is 0x5. Setting only userInfo gives 0x2 & 0x5 = 0, so idBt keeps
            // its current listener.
            this.idBt.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.torvolin.app.helper.DatabindingHelper.loadHeader(this.idItemBlackHeader, userInfoHeader);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userInfoNick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userInfoMcIDAndMboundView4ResourcesGetStringR0String);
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
