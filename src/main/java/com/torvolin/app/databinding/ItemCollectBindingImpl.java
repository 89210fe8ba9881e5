/*
 * Fills an item_collect row from a NewVideoModel and a click listener. The setters store a value,
 * set a dirty bit and request a rebind. executeBindings then clears the bits and writes only the
 * matching views: the cover through DatabindingHelper.loadNetWorkImage, the like count as text,
 * and the listener on the row's root layout.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

public class ItemCollectBindingImpl extends ItemCollectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs an id lookup, so all three slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ItemCollectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three slots are 0 for the root layout, 1 for the image and 2 for the count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCollectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.idItemCollectImg.setTag(null);
        this.idItemCollectNum.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The constructor runs invalidateAll, so the first pass writes every view even if no
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // Other ids return false. A value of the wrong type for 6 or 8 throws on the cast.
            if (6 == variableId) {
                setModel((com.torvolin.app.model.NewVideoModel) variable);
            }
            else if (8 == variableId) {
                setOnItemClickListener((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torvolin.app.model.NewVideoModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 marks the model and 0x2 marks the listener. 0x4, set by invalidateAll,
            // stands for both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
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
            // Taking and zeroing the flags under the lock keeps a setter that runs during this
            // pass from being lost.
            mDirtyFlags = 0;
        }
        com.torvolin.app.model.NewVideoModel model = mModel;
        int modelLikes = 0;
        java.lang.String modelLikesAndIdItemCollectNumResourcesGetStringR0String = null;
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        java.lang.String modelCover = null;

        // 0x5 covers the model and the catch-all. After only setOnItemClickListener the flags are
        // 0x2, and 0x2 & 0x5 = 0, so the model is skipped.
        if (((dirtyFlags & 0x5L) != 0)) {



                // With a null model, likes stays 0 and cover stays null, so the count shows 0
                // followed by the R.string.empty text.
                if (model != null) {
                    // read model.likes
                    modelLikes = model.getLikes();
                    // read model.cover
                    modelCover = model.getCover();
                }


                // read model.likes + @string/empty
                modelLikesAndIdItemCollectNumResourcesGetStringR0String = (modelLikes) + (idItemCollectNum.getResources().getString(R.string.empty));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The listener goes on the root layout, so a tap anywhere on the row triggers it.
            this.mboundView0.setOnClickListener(onItemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The int likes is made into text by string concatenation. For 12 likes, the text is
            // "12" followed by the resource string.
            com.torvolin.app.helper.DatabindingHelper.loadNetWorkImage(this.idItemCollectImg, modelCover);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.idItemCollectNum, modelLikesAndIdItemCollectNumResourcesGetStringR0String);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): onItemClickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
