/*
 * Binds an item layout that declares no data variables. The constructor maps the root and one
 * id-tagged view into a bindings array and passes the image view to the base class. It then clears
 * the root's tag and marks the binding dirty. Because no variable is kept, setVariable and
 * onFieldChange change no state, and executeBindings only resets the dirty flag.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import stark.common.basic.view.container.StkLinearLayout;

public class ItemStickerStyleBindingImpl extends ItemStickerStyleBinding  {

    
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until executeBindings
     * first clears it; invalidateAll narrows it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.ivStickerImage, 1);
        sViewsWithIds = viewIdValues;
    }
    

    public ItemStickerStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 2 sizes the bindings array: index 0 holds the root and index 1 the view that
        // sViewsWithIds maps from ivStickerImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemStickerStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.RoundImageView) bindings[1]
            );
        
        ((StkLinearLayout) bindings[0]).setTag(null);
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
