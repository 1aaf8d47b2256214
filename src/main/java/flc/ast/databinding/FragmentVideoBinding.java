/*
 * Holds the nine TextViews of the video tab, one per entry, which VideoFragment wires to its click
 * handler.
 */
package flc.ast.databinding;

import akdg.qlkdn.qufq.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FragmentVideoBinding extends ViewDataBinding {
    public final TextView tvClips;
    public final TextView tvMerge;
    public final TextView tvCharacter;
    public final TextView tvSpeed;
    public final TextView tvFilter;
    public final TextView tvRotate;
    public final TextView tvSticker;
    public final TextView tvCompress;
    public final TextView tvScreenRecord;

    /**
     * Each TextView is found once by id under root; VideoFragment calls setOnClickListener on all
     * nine, so a null field here would fail there with a NullPointerException.
     */
    public FragmentVideoBinding(View root) {
        super(null, root, 0);
        tvClips = root.findViewById(R.id.tvClips);
        tvMerge = root.findViewById(R.id.tvMerge);
        tvCharacter = root.findViewById(R.id.tvCharacter);
        tvSpeed = root.findViewById(R.id.tvSpeed);
        tvFilter = root.findViewById(R.id.tvFilter);
        tvRotate = root.findViewById(R.id.tvRotate);
        tvSticker = root.findViewById(R.id.tvSticker);
        tvCompress = root.findViewById(R.id.tvCompress);
        tvScreenRecord = root.findViewById(R.id.tvScreenRecord);
    }
}
