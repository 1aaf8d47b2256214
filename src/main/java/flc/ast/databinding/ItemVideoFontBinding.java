/*
 * Abstract binding for a list item made of an ImageView, a RoundImageView and a StkRelativeLayout;
 * unlike the id-lookup bindings, it receives these views ready-made from a subclass and only
 * stores them.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import stark.common.basic.view.RoundImageView;
import stark.common.basic.view.container.StkRelativeLayout;

public abstract class ItemVideoFontBinding extends ViewDataBinding {
    public final ImageView ivColor;
    public final RoundImageView ivColorSel;
    public final StkRelativeLayout rlColor;

    /**
     * Forwards the binding component and observed local field count to ViewDataBinding unchanged.
     */
    protected ItemVideoFontBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivColor,
                                   RoundImageView ivColorSel, StkRelativeLayout rlColor) {
        super(bindingComponent, root, localFieldCount);
        this.ivColor = ivColor;
        this.ivColorSel = ivColorSel;
        this.rlColor = rlColor;
    }
}
