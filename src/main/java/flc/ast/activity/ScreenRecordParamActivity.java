/*
 * Lets the user choose four screen-recording settings (resolution, code rate, frame rate and
 * record option) from bottom dialogs. Each choice is kept in shared preferences as two JSON
 * values: the integer index of the chosen radio button, and that button's label text. initData
 * fills the four summary views from the label keys alone. Tapping a row builds a dialog that reads
 * the index key, marks the matching button and writes a default index when none parses. A user
 * pick then rewrites both keys, moves the marker and updates the summary.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityScreenRecordParamBinding;

import reflect.TypeCapture;
import util.GsonUtil;
import util.PrefsManager;
import util.PrefsWriter;

/**
 * Every summary and row view used here comes from ActivityScreenRecordParamBinding through
 * mDataBinding. Each setting owns an index key (resolution, CodeRate, FrameRate, Record) and a
 * label key (nowResolution, nowCodeRate, nowFrameRate, nowRecode); the key strings are spelled
 * identically at each read and write.
 */
public class ScreenRecordParamActivity extends BaseAc<ActivityScreenRecordParamBinding> {
    /**
     * Holds the most recently built resolution dialog. Each showResoluteFile call replaces it, and
     * onClick dismisses only the instance held here.
     */
    private Dialog mDialogResolute;
    /**
     * mResolute and the three ints below hold the last index chosen or defaulted, 0-based in each
     * dialog's button order. They are only written to preferences, never read back; each dialog
     * re-reads the stored index when it opens.
     */
    private int mResolute;
    private int mCode;
    private int mFrame;
    private int mRecord;
    /**
     * Like mDialogResolute, each of these holds the latest dialog of its kind for the close
     * handler in onClick.
     */
    private Dialog mDialogCode;
    private Dialog mDialogFrame;
    private Dialog mDialogRecord;

    /**
     * Builds a fresh code-rate dialog on every call. The stored choice is shown by a drawable on
     * the right of one button. This method never sets a RadioButton's checked state.
     */
    private void showCodeRateFile() {
        mDialogCode = new Dialog(mContext, R.style.DialogStyle);
        LayoutInflater factory = LayoutInflater.from(mContext);
        // With a null parent the root's layout params are dropped, which is what the lint
        // suppression covers. The dialog's width is set afterwards through its window attributes
        // instead.
        @SuppressLint("InflateParams") View view = factory.inflate(R.layout.dialog_format_style, null);
        RadioGroup group = view.findViewById(R.id.rgCode);
        RadioButton r1 = view.findViewById(R.id.rb1);
        RadioButton r2 = view.findViewById(R.id.rb2);
        RadioButton r3 = view.findViewById(R.id.rb3);
        RadioButton r4 = view.findViewById(R.id.rb4);
        ImageView close = view.findViewById(R.id.ivCodeClose);
        close.setOnClickListener(this);
        // The index key is read as a raw string and parsed as a JSON Integer below. The label key
        // nowCodeRate is only written by the listener.
        final String CodeRate = PrefsManager.getInstance().sp.getString("CodeRate", "");
        // This instance marks the single button chosen at open time; the listener fetches its own
        // copy.
        Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
        // The value is parsed twice, once for this null test and once for the value itself. A null
        // result takes the default branch.
        if (GsonUtil.fromJson(CodeRate, (new TypeCapture<Integer>() {
        }.getType())) != null) {
            int intCodeRate = (Integer) GsonUtil.fromJson(CodeRate, (new TypeCapture<Integer>() {
            }.getType()));
            // Indices 0 to 3 map to r1 to r4. For example, a stored 2 marks r3 and copies its
            // label into tvCodeRate. An index outside 0 to 3 marks nothing and leaves the summary
            // as initData set it.
            switch (intCodeRate) {
                case 0:
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds are
                    // set to its minimum size first. Without them the marker would have no size
                    // and would not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r1.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvCodeRate.setText(r1.getText().toString());
                    break;
                case 1:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r2.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvCodeRate.setText(r2.getText().toString());
                    break;
                case 2:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r3.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvCodeRate.setText(r3.getText().toString());
                    break;
                case 3:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r4.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvCodeRate.setText(r4.getText().toString());
                    break;
            }
        } else {
            // The default is index 0 (r1). It is written back so the next open parses a value and
            // takes the switch above.
            mCode = 0;
            PrefsWriter.putString(PrefsManager.getInstance().sp, "CodeRate", GsonUtil.toJson(mCode));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            r1.setCompoundDrawables(null,null,drawable,null);
            mDataBinding.tvCodeRate.setText(r1.getText().toString());
        }


        // Runs on each check change. It maps the id to an index and a label, stores both, then
        // moves the marker. The id-to-index mapping here must match the open-time switch, which
        // maps indices back to buttons; otherwise the next open would mark a different button than
        // the one picked.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb1:
                        mCode = 0;
                        // The label is stored as a JSON string so initData can parse it with
                        // TypeCapture<String> on the next launch.
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowCodeRate", GsonUtil.toJson(r1.getText().toString()));
                        break;
                    case R.id.rb2:
                        mCode = 1;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowCodeRate", GsonUtil.toJson(r2.getText().toString()));
                        break;
                    case R.id.rb3:
                        mCode = 2;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowCodeRate", GsonUtil.toJson(r3.getText().toString()));
                        break;
                    case R.id.rb4:
                        mCode = 3;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowCodeRate", GsonUtil.toJson(r4.getText().toString()));
                        break;
                }
                // Written after the switch so it carries the index the branch just set. If no case
                // matches, the previous mCode is written again.
                PrefsWriter.putString(PrefsManager.getInstance().sp, "CodeRate", GsonUtil.toJson(mCode));

                // All four markers are cleared first, so after the next lines only the checked
                // button shows one.
                r1.setCompoundDrawables(null,null,null,null);
                r2.setCompoundDrawables(null,null,null,null);
                r3.setCompoundDrawables(null,null,null,null);
                r4.setCompoundDrawables(null,null,null,null);
                RadioButton radioButton = group.findViewById(checkedId);
                // A new drawable is fetched per change, so the marker can be attached to whichever
                // button is now checked.
                Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButton.setCompoundDrawables(null,null,drawable,null);
                mDataBinding.tvCodeRate.setText(radioButton.getText().toString());
            }
        });

        mDialogCode.setContentView(view);
        Window window = mDialogCode.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d1 = getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p1 = window.getAttributes();  // 获取对话框当前的参数值
        // For example, a 1080-pixel-wide screen gives 972. The int cast truncates, so 1081 pixels
        // (972.9) also gives 972.
        p1.width = (int) (d1.widthPixels * 0.9);    // 宽度为屏幕宽度0.9
        window.setAttributes(p1);     // 设置生效
        mDialogCode.show();
    }

    /**
     * Same flow as showCodeRateFile, over four frame-rate buttons keyed by FrameRate and
     * nowFrameRate.
     */
    private void showFrameRateFile() {
        mDialogFrame = new Dialog(mContext, R.style.DialogStyle);
        LayoutInflater factory = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = factory.inflate(R.layout.dialog_frame_style, null);
        RadioGroup group = view.findViewById(R.id.rgFrame);
        RadioButton rf1 = view.findViewById(R.id.rbf1);
        RadioButton rf2 = view.findViewById(R.id.rbf2);
        RadioButton rf3 = view.findViewById(R.id.rbf3);
        RadioButton rf4 = view.findViewById(R.id.rbf4);
        ImageView close = view.findViewById(R.id.ivFrameClose);
        close.setOnClickListener(this);
        final String FrameRate = PrefsManager.getInstance().sp.getString("FrameRate", "");
        Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
        if (GsonUtil.fromJson(FrameRate, (new TypeCapture<Integer>() {
        }.getType())) != null) {
            int intFrameRate = (Integer) GsonUtil.fromJson(FrameRate, (new TypeCapture<Integer>() {
            }.getType()));
            // Indices 0 to 3 map to rf1 to rf4. Any other value marks nothing and leaves
            // tvFrameRate unchanged.
            switch (intFrameRate) {
                case 0:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rf1.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvFrameRate.setText(rf1.getText().toString());
                    break;
                case 1:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rf2.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvFrameRate.setText(rf2.getText().toString());
                    break;
                case 2:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rf3.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvFrameRate.setText(rf3.getText().toString());
                    break;
                case 3:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rf4.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvFrameRate.setText(rf4.getText().toString());
                    break;
            }
        } else {
            // The default index is 2, so the third button rf3 is marked and its label shown. This
            // differs from the code-rate and record defaults, which pick the first button.
            mFrame = 2;
            PrefsWriter.putString(PrefsManager.getInstance().sp, "FrameRate", GsonUtil.toJson(mFrame));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rf3.setCompoundDrawables(null,null,drawable,null);
            mDataBinding.tvFrameRate.setText(rf3.getText().toString());
        }


        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps rbf1 to rbf4 to indices 0 to 3, the same order the open-time switch uses to
                // pick a button.
                switch (checkedId) {
                    case R.id.rbf1:
                        mFrame = 0;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowFrameRate", GsonUtil.toJson(rf1.getText().toString()));
                        break;
                    case R.id.rbf2:
                        mFrame = 1;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowFrameRate", GsonUtil.toJson(rf2.getText().toString()));
                        break;
                    case R.id.rbf3:
                        mFrame = 2;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowFrameRate", GsonUtil.toJson(rf3.getText().toString()));
                        break;
                    case R.id.rbf4:
                        mFrame = 3;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowFrameRate", GsonUtil.toJson(rf4.getText().toString()));
                        break;
                }
                // Stores the index after the label, mirroring the code-rate listener. The
                // open-time switch reads only this key.
                PrefsWriter.putString(PrefsManager.getInstance().sp, "FrameRate", GsonUtil.toJson(mFrame));

                // Clears every frame-rate marker so the one set below is the only one visible.
                rf1.setCompoundDrawables(null,null,null,null);
                rf2.setCompoundDrawables(null,null,null,null);
                rf3.setCompoundDrawables(null,null,null,null);
                rf4.setCompoundDrawables(null,null,null,null);
                RadioButton radioButton = group.findViewById(checkedId);
                Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButton.setCompoundDrawables(null,null,drawable,null);
                mDataBinding.tvFrameRate.setText(radioButton.getText().toString());

            }
        });

        mDialogFrame.setContentView(view);
        Window window = mDialogFrame.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d1 = getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p1 = window.getAttributes();  // 获取对话框当前的参数值
        p1.width = (int) (d1.widthPixels * 0.9);    // 宽度为屏幕宽度0.9
        window.setAttributes(p1);     // 设置生效
        mDialogFrame.show();
    }

    /**
     * Same flow with only two buttons, keyed by Record and the label key nowRecode. The label key
     * must keep that exact spelling to match initData's read.
     */
    private void showRecordFile() {
        mDialogRecord = new Dialog(mContext, R.style.DialogStyle);
        LayoutInflater factory = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = factory.inflate(R.layout.dialog_record_style, null);
        RadioGroup group = view.findViewById(R.id.rgRecord);
        RadioButton rr1 = view.findViewById(R.id.rbr1);
        RadioButton rr2 = view.findViewById(R.id.rbr2);
        ImageView close = view.findViewById(R.id.ivRecordClose);
        close.setOnClickListener(this);
        final String CurrentRecord = PrefsManager.getInstance().sp.getString("Record", "");
        Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
        if (GsonUtil.fromJson(CurrentRecord, (new TypeCapture<Integer>() {
        }.getType())) != null) {
            int intRecordRate = (Integer) GsonUtil.fromJson(CurrentRecord, (new TypeCapture<Integer>() {
            }.getType()));
            // Only 0 and 1 mark a button; for example, a stored 1 marks rr2. Any other value
            // leaves tvRecord unchanged.
            switch (intRecordRate) {
                case 0:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rr1.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvRecord.setText(rr1.getText().toString());
                    break;
                case 1:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    rr2.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvRecord.setText(rr2.getText().toString());
                    break;
            }
        } else {
            // The default is index 0, so rr1 is marked and its label copied into tvRecord.
            mRecord = 0;
            PrefsWriter.putString(PrefsManager.getInstance().sp, "Record", GsonUtil.toJson(mRecord));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rr1.setCompoundDrawables(null,null,drawable,null);
            mDataBinding.tvRecord.setText(rr1.getText().toString());
        }


        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // rbr1 maps to 0 and rbr2 to 1, matching the open-time switch.
                switch (checkedId) {
                    case R.id.rbr1:
                        mRecord = 0;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowRecode", GsonUtil.toJson(rr1.getText().toString()));
                        break;
                    case R.id.rbr2:
                        mRecord = 1;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowRecode", GsonUtil.toJson(rr2.getText().toString()));
                        break;
                }
                PrefsWriter.putString(PrefsManager.getInstance().sp, "Record", GsonUtil.toJson(mRecord));

                // Both markers are cleared before the checked button gets a fresh one.
                rr1.setCompoundDrawables(null,null,null,null);
                rr2.setCompoundDrawables(null,null,null,null);
                RadioButton radioButton1 = group.findViewById(checkedId);
                Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                radioButton1.setCompoundDrawables(null,null,drawable,null);
                mDataBinding.tvRecord.setText(radioButton1.getText().toString());
            }
        });

        mDialogRecord.setContentView(view);
        Window window = mDialogRecord.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d1 = getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p1 = window.getAttributes();  // 获取对话框当前的参数值
        p1.width = (int) (d1.widthPixels * 0.9);    // 宽度为屏幕宽度0.9
        window.setAttributes(p1);     // 设置生效
        mDialogRecord.show();

    }

    /**
     * Buttons r1 to r4 are bound to rbTwo, rbOneZero, rbSevenTwo and rbFourEig, and stand for
     * indices 0 to 3 under the lowercase key resolution.
     */
    private void showResoluteFile() {
        mDialogResolute = new Dialog(mContext, R.style.DialogStyle);
        LayoutInflater factory = LayoutInflater.from(mContext);
        @SuppressLint("InflateParams") View view = factory.inflate(R.layout.dialog_resolute_style, null);
        RadioGroup group = view.findViewById(R.id.rgResolute);
        RadioButton r1 = view.findViewById(R.id.rbTwo);
        RadioButton r2 = view.findViewById(R.id.rbOneZero);
        RadioButton r3 = view.findViewById(R.id.rbSevenTwo);
        RadioButton r4 = view.findViewById(R.id.rbFourEig);
        ImageView close = view.findViewById(R.id.ivCloseResolute);
        close.setOnClickListener(this);
        Drawable drawable=getResources().getDrawable(R.drawable.aaweixuanzhongg);
        final String CurrentResolute = PrefsManager.getInstance().sp.getString("resolution", "");
        if (GsonUtil.fromJson(CurrentResolute, (new TypeCapture<Integer>() {
        }.getType())) != null) {
            int intResolutionRate = (Integer) GsonUtil.fromJson(CurrentResolute, (new TypeCapture<Integer>() {
            }.getType()));
            // For example, a stored 3 marks r4 (rbFourEig) and shows its label in tvResolute.
            // Values outside 0 to 3 mark nothing.
            switch (intResolutionRate) {
                case 0:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r1.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvResolute.setText(r1.getText().toString());
                    break;
                case 1:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r2.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvResolute.setText(r2.getText().toString());
                    break;
                case 2:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r3.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvResolute.setText(r3.getText().toString());
                    break;
                case 3:
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    r4.setCompoundDrawables(null,null,drawable,null);
                    mDataBinding.tvResolute.setText(r4.getText().toString());
                    break;
            }
        } else {
            // The default index is 1, which marks r2 (rbOneZero), the second button.
            mResolute = 1;
            PrefsWriter.putString(PrefsManager.getInstance().sp, "resolution", GsonUtil.toJson(mResolute));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            r2.setCompoundDrawables(null,null,drawable,null);
            mDataBinding.tvResolute.setText(r2.getText().toString());
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The cases are listed from rbFourEig down, but the mapping equals the open-time
                // switch: rbTwo 0, rbOneZero 1, rbSevenTwo 2, rbFourEig 3. Changing one side
                // without the other would mark the wrong button on the next open.
                switch (checkedId) {
                    case R.id.rbFourEig:
                        mResolute = 3;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowResolution", GsonUtil.toJson(r4.getText().toString()));
                        break;
                    case R.id.rbSevenTwo:
                        mResolute = 2;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowResolution", GsonUtil.toJson(r3.getText().toString()));
                        break;
                    case R.id.rbOneZero:
                        mResolute = 1;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowResolution", GsonUtil.toJson(r2.getText().toString()));
                        break;
                    case R.id.rbTwo:
                        mResolute = 0;
                        PrefsWriter.putString(PrefsManager.getInstance().sp, "nowResolution", GsonUtil.toJson(r1.getText().toString()));
                        break;
                }
                // The index is written after the switch, so it always follows the label just
                // stored.
                PrefsWriter.putString(PrefsManager.getInstance().sp, "resolution", GsonUtil.toJson(mResolute));

                r1.setCompoundDrawables(null,null,null,null);
                r2.setCompoundDrawables(null,null,null,null);
                r3.setCompoundDrawables(null,null,null,null);
                r4.setCompoundDrawables(null,null,null,null);
                RadioButton radioButton2 = group.findViewById(checkedId);
                // drawableR is fetched fresh so the newly checked button gets its own marker
                // instance.
                Drawable drawableR=getResources().getDrawable(R.drawable.aaweixuanzhongg);
                drawableR.setBounds(0, 0, drawableR.getMinimumWidth(), drawableR.getMinimumHeight());
                radioButton2.setCompoundDrawables(null,null,drawableR,null);
                mDataBinding.tvResolute.setText(radioButton2.getText().toString());
            }
        });
        mDialogResolute.setContentView(view);
        Window window = mDialogResolute.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics d1 = getResources().getDisplayMetrics(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p1 = window.getAttributes();  // 获取对话框当前的参数值
        p1.width = (int) (d1.widthPixels * 0.9);    // 宽度为屏幕宽度0.9
        window.setAttributes(p1);     // 设置生效
        mDialogResolute.show();

    }


    /**
     * Fills the four summaries from the label keys only. Each label is a JSON string, parsed twice
     * like the index keys in the dialogs. When parsing yields null, a string resource is shown
     * instead. The index keys are not read here, so a default written by a dialog's else branch
     * shows as the resource text on the next launch until the user picks a button.
     */
    @Override
    public void initData() {
        String CurrentResolute = PrefsManager.getInstance().sp.getString("nowResolution", "");
        if (GsonUtil.fromJson(CurrentResolute, (new TypeCapture<String>() {
        }.getType())) != null) {
            String type = (String) GsonUtil.fromJson(CurrentResolute, (new TypeCapture<String>() {
            }.getType()));
            mDataBinding.tvResolute.setText(type);
        }else{
            mDataBinding.tvResolute.setText(R.string.init_resolute);
        }

        // Same pattern for the code-rate label, with R.string.code_rate as the fallback.
        String CurrentCodeRate = PrefsManager.getInstance().sp.getString("nowCodeRate", "");
        if (GsonUtil.fromJson(CurrentCodeRate, (new TypeCapture<String>() {
        }.getType())) != null) {
            String type = (String) GsonUtil.fromJson(CurrentCodeRate, (new TypeCapture<String>() {
            }.getType()));
            mDataBinding.tvCodeRate.setText(type);
        }else{
            mDataBinding.tvCodeRate.setText(R.string.code_rate);
        }

        // Same pattern for the frame-rate label, with R.string.framerate as the fallback.
        String CurrentFrameRate = PrefsManager.getInstance().sp.getString("nowFrameRate", "");
        if (GsonUtil.fromJson(CurrentFrameRate, (new TypeCapture<String>() {
        }.getType())) != null) {
            String type = (String) GsonUtil.fromJson(CurrentFrameRate, (new TypeCapture<String>() {
            }.getType()));
            mDataBinding.tvFrameRate.setText(type);
        }else{
            mDataBinding.tvFrameRate.setText(R.string.framerate);
        }

        // Reads nowRecode, the exact key showRecordFile's listener writes.
        String CurrentRecode = PrefsManager.getInstance().sp.getString("nowRecode", "");
        if (GsonUtil.fromJson(CurrentRecode, (new TypeCapture<String>() {
        }.getType())) != null) {
            String type = (String) GsonUtil.fromJson(CurrentRecode, (new TypeCapture<String>() {
            }.getType()));
            mDataBinding.tvRecord.setText(type);
        }else{
            mDataBinding.tvRecord.setText(R.string.init_screen);
        }

    }

    @Override
    public void initView() {
        // getStartEvent1 is handed the container view from the binding.
        getStartEvent1(mDataBinding.container);
        // The back arrow sets RESULT_OK and then goes through onBackPressed, which sets it again
        // before finishing through super.
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                onBackPressed();
            }
        });
        // The four rows use this activity as their click listener. Their ids are not close-icon
        // ids, so onClick hands them to super.onClick.
        mDataBinding.rlResolute.setOnClickListener(this);
        mDataBinding.rlCodeRate.setOnClickListener(this);
        mDataBinding.rlFrameRate.setOnClickListener(this);
        mDataBinding.rlRecord.setOnClickListener(this);
    }


    /**
     * Sets RESULT_OK on every back path, including the system back key, so the caller gets the
     * same result however the screen is left.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public int onCreate() {
        return R.layout.activity_screen_record_param;
    }

    @Override
    public void onClickCallback(View v) {
        // Maps each row id to its dialog builder, and ignores any other id. Each tap builds a new
        // dialog and replaces the stored field.
        switch (v.getId()) {
            case R.id.rlResolute:
                showResoluteFile();

                break;
            case R.id.rlCodeRate:
                showCodeRateFile();
                break;
            case R.id.rlFrameRate:
                showFrameRateFile();

                break;
            case R.id.rlRecord:
                showRecordFile();

                break;

        }
    }

    @Override
    public void onClick(View v) {
        // Handles only the four close icons, each dismissing the dialog held in its matching
        // field. A close icon exists only inside a built dialog, so its field is already set when
        // the icon is clicked.
        switch (v.getId()) {
            case R.id.ivCloseResolute:
                mDialogResolute.dismiss();
                break;

            case R.id.ivCodeClose:
                mDialogCode.dismiss();
                break;

            case R.id.ivFrameClose:
                mDialogFrame.dismiss();
                break;

            case R.id.ivRecordClose:
                mDialogRecord.dismiss();
                break;

            // Every other view, including the four rows, goes to the base class handler.
            default:
                super.onClick(v);
                break;
        }
    }

}
