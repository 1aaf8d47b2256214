/*
 * Holds direct references to the album screen's views, looked up once by id under root when the
 * binding is built. Nothing is observed or bound to variables: the base constructor gets no
 * component and zero local fields, and every field is final. A field stays null when its id is
 * missing from the layout that root came from.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ActivityAlbumBinding extends ViewDataBinding {
    public final ViewGroup startEventContainer;
    public final ViewGroup statEventContainer;
    public final ImageView ivBack;
    public final ImageView ivPhoneConfirm;
    public final RecyclerView rvAlbum;
    public final ProgressBar loadingView;
    public final TextView emptyView;
    public final LinearLayout llSelected;
    public final TextView tvSelectedCount;
    public final RecyclerView rvSelected;

    public ActivityAlbumBinding(View root) {
        super(null, root, 0);
        startEventContainer = root.findViewById(R.id.startEventContainer);
        statEventContainer = root.findViewById(R.id.statEventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivPhoneConfirm = root.findViewById(R.id.ivPhoneConfirm);
        rvAlbum = root.findViewById(R.id.rvAlbum);
        loadingView = root.findViewById(R.id.loadingView);
        emptyView = root.findViewById(R.id.emptyView);
        llSelected = root.findViewById(R.id.llSelected);
        tvSelectedCount = root.findViewById(R.id.tvSelectedCount);
        rvSelected = root.findViewById(R.id.rvSelected);
    }
}
