package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityVideoDetailBinding extends ViewDataBinding {
    public final StandardGSYVideoPlayer a;
    public final ViewGroup b;

    public ActivityVideoDetailBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.a);
        b = root.findViewById(R.id.b);
    }
}
