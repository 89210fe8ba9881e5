/*
 * Resolves the views of ItemCustomerAnswerRightBinding in its constructor and records whether a
 * rebind is pending. The same four ids as the left row map to slots 1 to 4. The root
 * RelativeLayout in slot 0 serves as idItemCustomerAnswerGroup. invalidateAll marks the binding
 * dirty and asks for a rebind, and executeBindings, which writes nothing to the views, clears that
 * mark.
 */
package com.torvolin.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvolin.app.R;

public class ItemCustomerAnswerRightBindingImpl extends ItemCustomerAnswerRightBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_item_customer_answer_header, 1);
        sViewsWithIds.put(R.id.official, 2);
        sViewsWithIds.put(R.id.id_item_customer_answer_content, 3);
        sViewsWithIds.put(R.id.time, 4);
    }

    public ItemCustomerAnswerRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the slot count: the root plus the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCustomerAnswerRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[0]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // No extra root field is needed because slot 0 is already the group view; its tag is
        // cleared before the binding is attached with setRootTag.
        this.idItemCustomerAnswerGroup.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so a rebind pass follows construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variable fields exist here, so the value is dropped and true is returned for any
            // id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
