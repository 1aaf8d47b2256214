package flc.ast.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import akdg.qlkdn.qufq.R;

import androidx.databinding.ViewDataBinding;

public class ActivityVideoCompressBinding extends ViewDataBinding {
    public final ImageView a;
    public final ImageView b;
    public final ImageView c;
    public final ViewGroup d;
    public final SeekBar e;
    public final SeekBar f;
    public final SeekBar g;
    public final TextView h;
    public final TextView i;
    public final TextView j;
    public final TextView k;
    public final TextView l;
    public final TextView m;
    public final TextView n;
    public final VideoView o;

    public ActivityVideoCompressBinding(View root) {
        super(null, root, 0);
        a = root.findViewById(R.id.ivBack);
        b = root.findViewById(R.id.ivConfirm);
        c = root.findViewById(R.id.ivPlay);
        d = root.findViewById(R.id.rlContainer);
        e = root.findViewById(R.id.sbBitrate);
        f = root.findViewById(R.id.sbResolution);
        g = root.findViewById(R.id.sbProgress);
        h = root.findViewById(R.id.tvBitratePercent);
        i = root.findViewById(R.id.tvNewResolution);
        j = root.findViewById(R.id.tvNewSize);
        k = root.findViewById(R.id.tvTime);
        l = root.findViewById(R.id.tvResolution);
        m = root.findViewById(R.id.tvSize);
        n = root.findViewById(R.id.tvResolutionPercent);
        o = root.findViewById(R.id.videoView);
    }
}
