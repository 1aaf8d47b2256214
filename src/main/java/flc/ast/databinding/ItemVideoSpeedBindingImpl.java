/*
 * Binds a speed item layout without data variables. The root relative layout and one text view are
 * pulled from the mapped bindings array and stored by the base class as rlSpeed and tvText.
 * Construction clears the root's tag, then calls invalidateAll, which sets one dirty bit and
 * requests a rebind. executeBindings then just zeroes that bit.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemVideoSpeedBindingImpl extends ItemVideoSpeedBinding  {

    
    /**
     * The value -1 makes hasPendingBindings true from construction until the first executeBindings
     * sets it to 0.
     */
    public long mDirtyFlags = -1L;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        final android.util.SparseIntArray viewIdValues = new android.util.SparseIntArray();
        viewIdValues.put(R.id.tvText, 1);
        sViewsWithIds = viewIdValues;
    }
    

    public ItemVideoSpeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 2: the root at index 0 is cast to rlSpeed, and tvText sits at index 1 as
        // mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private ItemVideoSpeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (stark.common.basic.view.container.StkRelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        
        this.rlSpeed.setTag(null);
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
        // No variable is stored, and the result is true for any id.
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
