// Stand-in for the jigsaw library's long/sideways merge screen: joins the chosen pictures into
// one bitmap and shows it in the screen's SubsamplingScaleImageView.
package com.stark.jigsaw.pinct;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;

public abstract class BasePinChangTuActivity<VB extends ViewDataBinding> extends BaseNoModelActivity<VB> {
    private static final String EXTRA_PATHS = "pin_paths";

    /** Starts cls with the picture paths; forResult lets an opening activity hear the save. */
    public static void start(Context context, Class<?> cls, ArrayList<String> paths, boolean forResult) {
        Intent intent = new Intent(context, cls);
        intent.putStringArrayListExtra(EXTRA_PATHS, paths);
        if (forResult && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 100);
        } else {
            context.startActivity(intent);
        }
    }

    public abstract SubsamplingScaleImageView getScaleImageView();

    /** Stacks the pictures at the first one's width (vertical) or side by side at its height. */
    protected void doPinTu(boolean vertical) {
        List<Bitmap> bmps = new ArrayList<>();
        for (String path : getIntent().getStringArrayListExtra(EXTRA_PATHS)) {
            bmps.add(BitmapFactory.decodeFile(path));
        }
        int side = vertical ? bmps.get(0).getWidth() : bmps.get(0).getHeight();
        int[] lens = new int[bmps.size()];
        int total = 0;
        for (int i = 0; i < lens.length; i++) {
            Bitmap b = bmps.get(i);
            lens[i] = Math.round(vertical ? (float) b.getHeight() * side / b.getWidth()
                    : (float) b.getWidth() * side / b.getHeight());
            total += lens[i];
        }
        Bitmap out = Bitmap.createBitmap(vertical ? side : total, vertical ? total : side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        int pos = 0;
        for (int i = 0; i < lens.length; i++) {
            Rect dst = vertical ? new Rect(0, pos, side, pos + lens[i]) : new Rect(pos, 0, pos + lens[i], side);
            canvas.drawBitmap(bmps.get(i), null, dst, paint);
            bmps.get(i).recycle();
            pos += lens[i];
        }
        getScaleImageView().setImage(ImageSource.bitmap(out));
    }
}
