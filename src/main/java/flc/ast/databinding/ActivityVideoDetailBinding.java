/*
 * Holds a StandardGSYVideoPlayer from the GSYVideoPlayer library and a container, both found by id
 * under the given root.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ActivityVideoDetailBinding extends ViewDataBinding {
    public final StandardGSYVideoPlayer videoPlayer;
    public final ViewGroup container;

    /**
     * An id missing from root leaves its field null.
     */
    public ActivityVideoDetailBinding(View root) {
        super(null, root, 0);
        videoPlayer = root.findViewById(R.id.videoPlayer);
        container = root.findViewById(R.id.container);
    }
}
