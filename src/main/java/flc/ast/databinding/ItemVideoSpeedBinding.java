/*
 * Abstract binding for a speed list item that stores a StkRelativeLayout and a TextView passed in
 * by a subclass, forwarding the binding component and observed field count to ViewDataBinding.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ItemVideoSpeedBinding extends ViewDataBinding {
    public final StkRelativeLayout rlSpeed;
    public final TextView tvText;

    protected ItemVideoSpeedBinding(Object bindingComponent, View root, int localFieldCount,
                                    StkRelativeLayout rlSpeed, TextView tvText) {
        super(bindingComponent, root, localFieldCount);
        this.rlSpeed = rlSpeed;
        this.tvText = tvText;
    }
}
