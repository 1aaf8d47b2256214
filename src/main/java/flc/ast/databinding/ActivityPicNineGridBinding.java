/*
 * Holds typed references to the views of a picture screen: a title bar, five image buttons, a
 * zoomable ImageViewTouch and a CropView, each found by id under the root passed to the
 * constructor.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.stark.imgedit.view.imagezoom.ImageViewTouch;

import flc.ast.view.CropView;

public class ActivityPicNineGridBinding extends ViewDataBinding {
    public final ViewGroup titleBar;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final ImageView ivReplace;
    public final ImageView ivNine;
    public final ImageView ivFour;
    public final ImageViewTouch imageView;
    public final CropView cropView;

    /**
     * Passes no binding component and zero observed local fields to ViewDataBinding, then looks
     * each id up once; findViewById returns null for an id missing from the layout, so such a
     * field would stay null.
     */
    public ActivityPicNineGridBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        ivReplace = root.findViewById(R.id.ivReplace);
        ivNine = root.findViewById(R.id.ivNine);
        ivFour = root.findViewById(R.id.ivFour);
        imageView = root.findViewById(R.id.imageView);
        cropView = root.findViewById(R.id.cropView);
    }
}
