/*
 * Binds a colour item layout that has no data variables. The root relative layout and two
 * id-tagged image views are mapped into an array, cast, and handed to the base class as fields.
 * Construction clears the root's tag and marks one dirty bit. executeBindings has nothing to
 * write, so it only zeroes the flag that hasPendingBindings reads.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVideoFontBindingImpl extends ItemVideoFontBinding  {

    
    /**
     * Initialised to -1 so a pending rebind is reported before the first executeBindings;
     * afterwards it is only ever 0x1 or 0.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.ivColor, 1);
        viewIdValues.put(R.id.ivColorSel, 2);
        sViewsWithIds = viewIdValues;
    }
    

    public ItemVideoFontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: rlColor as the root at 0, and ivColor at 1 and ivColorSel at 2, as numbered
        // in sViewsWithIds and cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemVideoFontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (stark.common.basic.view.RoundImageView) bindings[2]
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[0]
            );
        
        this.rlColor.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The update sits under the instance lock, the same one hasPendingBindings and
                // executeBindings use, so a concurrent check never sees a half-written long.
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
