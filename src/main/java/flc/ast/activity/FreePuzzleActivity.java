/*
 * Lets the user arrange the pictures in mPaths into a collage and save it as a PNG. initView sets
 * a default layout at once, decodes each picture through a background callback, then adds the
 * bitmaps as pieces. A horizontal list offers other layouts for the same picture count, and
 * picking one rebuilds the grid through applyLayout, reusing the bitmaps already decoded. The
 * confirm button captures the puzzle view, writes it under /PhotoEdit, returns RESULT_OK and
 * closes. mPaths must be set by the caller before this screen starts.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.stark.jigsaw.puzzle.PuzzleLayout;
import com.stark.jigsaw.puzzle.PuzzleUtils;
import com.stark.jigsaw.puzzle.adapter.PuzzleLayoutAdapter;
import com.stark.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.stark.jigsaw.puzzle.template.straight.NumberStraightLayout;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityFreePuzzleBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import util.ByteStreamUtil;
import util.BitmapUtil;

import stark.common.basic.utils.DensityUtil;
import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.utils.FileUtil;
import stark.common.basic.utils.RxUtil;

public class FreePuzzleActivity extends BaseAc<ActivityFreePuzzleBinding> {

    /**
     * Picture paths handed in by the starting screen; its size sets the piece count of every
     * layout built here.
     */
    public static List<String> mPaths;
    /**
     * Decoded pictures, filled by the background load and reused each time a new layout is
     * applied; a picture that fails to decode is absent, so this can hold fewer entries than
     * mPaths.
     */
    List<Bitmap> mBmpList = new ArrayList<>();
    private PuzzleLayoutAdapter mPuzzleLayoutAdapter;
    /**
     * Type and theme of the layout last chosen in the style list, kept by applyLayout.
     */
    private int themeId;
    private int themeType;

    /**
     * Blocks until Glide delivers the bitmap, so it is only called from the background callback.
     * If Glide fails, the full file is decoded and stretched to exactly rqsW by rqsH, ignoring
     * aspect ratio; a file that cannot be decoded gives null.
     */
    private Bitmap getScaleBitmap(String path, int rqsW, int rqsH) {
        try {
            // submit(rqsW, rqsH).get() waits for the decode; either exception drops through to the
            // plain file decode below.
            return Glide.with(this).asBitmap().load(path).submit(rqsW, rqsH).get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : Bitmap
            .createScaledBitmap(bitmap, rqsW, rqsH, true);
    }

    private void applyLayout(PuzzleLayout layout) {
        themeType = 0;
        themeId = 0;
        // Type 0 goes with NumberSlantLayout and 1 with NumberStraightLayout; any other layout
        // class keeps type 0 and theme 0. The layout is then rebuilt from that pair and the
        // picture count instead of being used as given.
        if (layout instanceof NumberSlantLayout) {
            themeType = 0;
            themeId = ((NumberSlantLayout) layout).getTheme();
        } else if (layout instanceof NumberStraightLayout) {
            themeType = 1;
            themeId = ((NumberStraightLayout) layout).getTheme();
        }
        PuzzleLayout puzzleLayout = PuzzleUtils
            .getPuzzleLayout(themeType, mPaths.size(), themeId);
        mDataBinding.puzzleView.setPuzzleLayout(puzzleLayout);
        // The decoded bitmaps are added again so the new layout shows the same pictures.
        mDataBinding.puzzleView.addPieces(mBmpList);
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        // Default layout: more than three pictures give type 1, otherwise type 0, both with theme
        // 0; for example 4 paths give getPuzzleLayout(1, 4, 0) and 2 paths give getPuzzleLayout(0,
        // 2, 0).
        int type = mPaths.size() > 3 ? 1 : 0;
        PuzzleLayout puzzleLayout = PuzzleUtils.getPuzzleLayout(type, mPaths.size(), 0);
        mDataBinding.puzzleView.setPuzzleLayout(puzzleLayout);

        showDialog(getString(R.string.loading));
        RxUtil.create(new RxUtil.Callback<Boolean>() {
            @Override
            public void doBackground(ObservableEmitter<Boolean> emitter) {
                // Each picture is requested at half the screen width and half the screen height,
                // e.g. 540 by 1200 on a 1080 by 2400 screen.
                int rqsW = DensityUtil.getWith(FreePuzzleActivity.this) / 2;
                int rqsH = DensityUtil.getHeight(FreePuzzleActivity.this) / 2;
                for (String path : mPaths) {
                    Bitmap bmp = getScaleBitmap(path, rqsW, rqsH);
                    // An unreadable picture is left out; the ones after it still load.
                    if (bmp != null) mBmpList.add(bmp);
                }
                emitter.onNext(true);
            }

            @Override
            public void accept(Boolean aBoolean) {
                dismissDialog();
                // post queues addPieces on the view's message queue, so it runs after the layout
                // set above has been applied.
                mDataBinding.puzzleView.post(() -> {
                    mDataBinding.puzzleView.addPieces(mBmpList);
                });
            }
        });

        mPuzzleLayoutAdapter = new PuzzleLayoutAdapter(R.layout.item_puzzle_style);
        // Only layouts for this picture count are listed, matching the count applyLayout passes
        // on.
        mPuzzleLayoutAdapter.setListDatas(PuzzleUtils.getPuzzleLayouts(mPaths.size()));
        mPuzzleLayoutAdapter.setListener(layout -> {
            applyLayout(layout);
        });
        mDataBinding.rvPuzzleStyle.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvPuzzleStyle.setAdapter(mPuzzleLayoutAdapter);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivConfirm.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }


    @Override
    public int onCreate() {
        return R.layout.activity_free_puzzle;
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivConfirm) {
            showDialog(getString(R.string.saving));
            RxUtil.create(new RxUtil.Callback<Bitmap>() {
                @Override
                public void doBackground(ObservableEmitter<Bitmap> emitter) {
                    // The capture is whatever the puzzle view currently draws, with the layout
                    // last chosen.
                    emitter.onNext( BitmapUtil.fromView(mDataBinding.puzzleView));
                }

                @Override
                public void accept(Bitmap bitmap) {
                    if (bitmap != null) {
                        // PNG bytes are streamed into a new file path under /PhotoEdit; on success
                        // the caller gets RESULT_OK and this screen closes, while a null capture
                        // keeps the screen open with a failure toast.
                        FileP2pUtil.copyToPrivate(ByteStreamUtil.toStream(BitmapUtil.toBytes(bitmap, Bitmap.CompressFormat.PNG)),
                            FileUtil.generateFilePath("/PhotoEdit", getString(R.string.png)));
                        ToastUtils.showShort(R.string.success);
                        dismissDialog();
                        setResult(RESULT_OK);
                        onBackPressed();
                    } else {
                        dismissDialog();
                        ToastUtils.showShort(R.string.failure);
                    }
                }
            });
        }
    }
}
