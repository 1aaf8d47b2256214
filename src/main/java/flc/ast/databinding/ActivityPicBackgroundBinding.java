/*
 * Finds the background screen's views once by id under root: back and confirm buttons, a picture
 * container, background and picture images, a replace button and the background list. The base
 * gets no component and no observed fields.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public class ActivityPicBackgroundBinding extends ViewDataBinding {
    public final ViewGroup eventContainer;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    /**
     * picContainer is kept as a plain View, so callers that need layout methods must cast it.
     */
    public final View picContainer;
    public final ImageView ivBg;
    public final ImageView ivPic;
    public final ImageView ivReplace;
    public final RecyclerView rvBg;
    public ActivityPicBackgroundBinding(View root) {
        super(null, root, 0);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        picContainer = root.findViewById(R.id.picContainer);
        ivBg = root.findViewById(R.id.ivBg);
        ivPic = root.findViewById(R.id.ivPic);
        ivReplace = root.findViewById(R.id.ivReplace);
        rvBg = root.findViewById(R.id.rvBg);
    }
}
