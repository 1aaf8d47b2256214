/*
 * Gives the free puzzle screen typed references to its event frame, back and confirm buttons,
 * puzzle view and style list. Each is found by id under root in the constructor, and the base call
 * passes no component and no observed fields.
 */
package flc.ast.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.stark.jigsaw.puzzle.PuzzleView;

import akdg.qlkdn.qufq.R;

public class ActivityFreePuzzleBinding extends ViewDataBinding {
    public final FrameLayout eventContainer;
    public final ImageView ivBack;
    public final ImageView ivConfirm;
    public final PuzzleView puzzleView;
    public final RecyclerView rvPuzzleStyle;

    public ActivityFreePuzzleBinding(View root) {
        super(null, root, 0);
        eventContainer = root.findViewById(R.id.eventContainer);
        ivBack = root.findViewById(R.id.ivBack);
        ivConfirm = root.findViewById(R.id.ivConfirm);
        puzzleView = root.findViewById(R.id.puzzleView);
        rvPuzzleStyle = root.findViewById(R.id.rvPuzzleStyle);
    }
}
