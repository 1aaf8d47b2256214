/*
 * References the long merge screen's title bar and title text, back and confirm buttons, and a
 * zoomable picture view, all found once by id under root. Despite its name, imageView is a
 * SubsamplingScaleImageView, which is not an ImageView subclass.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import akdg.qlkdn.qufq.R;

public class ActivityPicLongMergeBinding extends ViewDataBinding {
    public final RelativeLayout titleBar;
    public final TextView titleTextView;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final SubsamplingScaleImageView imageView;

    public ActivityPicLongMergeBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        titleTextView = root.findViewById(R.id.titleTextView);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        imageView = root.findViewById(R.id.imageView);
    }
}
