/*
 * Binds a sticker item layout that has no data variables. The root and one image view are mapped
 * into an array. Only the image view reaches the base class; the root relative layout is cast just
 * to clear its tag. invalidateAll sets a single dirty bit and requests a rebind, and
 * executeBindings only clears that bit again.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stark.common.basic.view.container.StkRelativeLayout;

public class ItemVideoStickerBindingImpl extends ItemVideoStickerBinding  {

    
    /**
     * Begins at -1 so hasPendingBindings is true before the first executeBindings; afterwards it
     * holds 0x1 or 0.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.ivSticker, 1);
        sViewsWithIds = viewIdValues;
    }
    

    public ItemVideoStickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: index 0 is the root and index 1 the view that sViewsWithIds maps from ivSticker.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemVideoStickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.RoundImageView) bindings[1]
            );
        
        ((StkRelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
