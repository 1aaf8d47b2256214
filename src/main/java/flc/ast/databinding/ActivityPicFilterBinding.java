/*
 * Finds the picture filter screen's title bar, back and confirm buttons, preview image and list by
 * id under root in the constructor. All fields are final, and an id not in the inflated layout
 * leaves its field null.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.ViewDataBinding;

public class ActivityPicFilterBinding extends ViewDataBinding {
    public final ViewGroup titleBar;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public ActivityPicFilterBinding(View root) {
        super(null, root, 0);
        titleBar = root.findViewById(R.id.titleBar);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        imageView = root.findViewById(R.id.imageView);
        recyclerView = root.findViewById(R.id.recyclerView);
    }
}
