/*
 * Controls screen recording: one button starts or stops a recording through ScreenRecordService
 * while a clock shows its length. Whether the button is in stop mode is kept in mClickAction and
 * written as JSON under "ScreenRecord" in preferences. That lets initData restore stop mode when
 * the screen is reopened during a recording. initData also turns the stored resolution, bitrate,
 * frame rate and orientation choices into SettingManager values, and it runs again when the
 * parameter screen, opened with request code 200, returns RESULT_OK. Screen capture answers are
 * forwarded to the static sCallback.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.Manifest;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.stark.screenshot.RecCommand;
import com.stark.screenshot.RecordState;
import com.stark.screenshot.ResolutionMode;
import com.stark.screenshot.ScreenRecordService;
import com.stark.screenshot.ScreenShotEntry;
import com.stark.screenshot.SettingManager;

import flc.ast.BaseAc;
import flc.ast.databinding.ActivityScreenRecordBinding;

import util.GsonUtil;
import util.PrefsManager;
import util.PrefsWriter;
import reflect.TypeCapture;

import recorder.ScreenRecordCallback;
import recorder.ScreenRecorder;

import stark.common.basic.utils.FastClickUtil;
import stark.common.basic.utils.StkPermissionHelper;
import stark.common.basic.utils.TimeUtil;

public class ScreenRecordActivity extends BaseAc<ActivityScreenRecordBinding> {

    /**
     * Shared singleton whose state field decides every start and stop branch and whose getDuration
     * feeds the clock.
     */
    private ScreenRecorder mScreenRecorder = ScreenRecorder.getInstance();

    /**
     * true means the next granted click starts a recording, false means it stops one. The value is
     * persisted on each flip.
     */
    private boolean mClickAction = true;

    /**
     * Request code for the capture prompt. It must differ from 200, the parameter screen's code,
     * because onActivityResult tells the two apart only by code.
     */
    private static final int REQ_SCREEN_CAPTURE = 1;
    private MediaProjectionManager mProjectionManager;

    /**
     * Receives every capture answer. Because it is static, whatever sets it must do so before an
     * answer arrives, and it outlives this screen.
     */
    public static ScreenRecordCallback sCallback;

    /**
     * Built when the activity is constructed, which happens on the main thread, so the clock
     * runnable updates tvTime on that thread.
     */
    private Handler mHandler = new Handler();

    /**
     * Last value the clock read from getDuration. It changes only while the runnable is posted, so
     * the stop check sees a value from at most about 100 ms earlier.
     */
    private long duration;

    /**
     * Reposts itself every 100 ms until removed when recording stops or the screen is destroyed.
     * It also keeps duration current for the 5000 check.
     */
    private Runnable mTaskUpdateTime = new Runnable() {
        @Override
        public void run() {
            duration = mScreenRecorder.getDuration();
            mDataBinding.tvTime.setText(TimeUtil.getHHmmss(duration));
            mHandler.postDelayed(this, 100);
        }
    };

    /**
     * Set by an OK capture answer and cleared only when a recording stops.
     */
    private boolean mCaptureGranted = false;

    @Override
    public int onCreate() {
        return R.layout.activity_screen_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);
        mDataBinding.ivAction.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mDataBinding.ivParam.setOnClickListener(this);

    }

    @Override
    public void initData() {
        String screenRecord = PrefsManager.getInstance().sp.getString("ScreenRecord", "");

        // Only a stored false while the recorder is still recording switches to stop mode and
        // restarts the clock. A missing or true value, or a recording that has ended, keeps start mode.
        if (GsonUtil.fromJson(screenRecord, new TypeCapture<Boolean>() {}.getType()) != null) {
            if (!(boolean) GsonUtil.fromJson(screenRecord, new TypeCapture<Boolean>() {}.getType())
                    && mScreenRecorder.state == RecordState.RECORDING) {
                mHandler.post(mTaskUpdateTime);
                mDataBinding.ivAction.setSelected(true);
                mClickAction = false;
            }
        }

        // Default used when no resolution is stored.
        ResolutionMode mode = ResolutionMode.RES_1080P;

        String resolution = PrefsManager.getInstance().sp.getString("resolution", "");
        String CodeRate = PrefsManager.getInstance().sp.getString("CodeRate", "");
        String FrameRate = PrefsManager.getInstance().sp.getString("FrameRate", "");
        String Record = PrefsManager.getInstance().sp.getString("Record", "");


        // Stored index to mode: 0 gives 2K, 2 gives 720P and 3 gives 480P, while 1 or any other
        // number gives 1080P. For example, a stored 3 selects RES_480P.
        if (GsonUtil.fromJson(resolution, new TypeCapture<Integer>() {}.getType()) != null) {
            int type = (int) GsonUtil.fromJson(resolution, new TypeCapture<Integer>() {}.getType());
            if (type == 0) {
                mode = ResolutionMode.RES_2K;
            } else if (type == 2) {
                mode = ResolutionMode.RES_720P;
            } else if (type == 3) {
                mode = ResolutionMode.RES_480P;
            } else {
                mode = ResolutionMode.RES_1080P;
            }
        }
        SettingManager.setResolutionMode(mode);

        // Bitrate by index: 1 gives 4 × 1024 × 1024 = 4,194,304, 2 gives 6,291,456 and 3 gives
        // 8,388,608. Any other index, or none stored, falls back to 2,097,152.
        if (GsonUtil.fromJson(CodeRate, new TypeCapture<Integer>() {}.getType()) != null) {
            int type = (int) GsonUtil.fromJson(CodeRate, new TypeCapture<Integer>() {}.getType());
            if (type == 1) {
                SettingManager.setBitrate(4 * 1024 * 1024);
            } else if (type == 2) {
                SettingManager.setBitrate(6 * 1024 * 1024);
            } else if (type == 3) {
                SettingManager.setBitrate(8 * 1024 * 1024);
            } else {
                SettingManager.setBitrate(2 * 1024 * 1024);
            }
        } else {
            SettingManager.setBitrate(2 * 1024 * 1024);
        }


        // Frame rate falls as the index rises: 0 gives 50, 1 gives 40, 2 gives 30 and 3 gives 20.
        // Other indexes and a missing value give 30.
        if (GsonUtil.fromJson(FrameRate, new TypeCapture<Integer>() {}.getType()) != null) {
            int type = (int) GsonUtil.fromJson(FrameRate, new TypeCapture<Integer>() {}.getType());
            if (type == 0) {
                SettingManager.setFrameRate(50);
            } else if (type == 1) {
                SettingManager.setFrameRate(40);
            } else if (type == 2) {
                SettingManager.setFrameRate(30);
            } else if (type == 3) {
                SettingManager.setFrameRate(20);
            } else {
                SettingManager.setFrameRate(30);
            }
        } else {
            SettingManager.setFrameRate(30);
        }


        // Only index 1 turns landscape on; every other value, or none, sets it to false.
        if (GsonUtil.fromJson(Record, new TypeCapture<Integer>() {}.getType()) != null) {
            int type = (int) GsonUtil.fromJson(Record, new TypeCapture<Integer>() {}.getType());
            if (type == 1) {
                SettingManager.setIsLandscape(true);
            } else {
                SettingManager.setIsLandscape(false);
            }
        } else {
            SettingManager.setIsLandscape(false);
        }
    }

    /**
     * Creates the projection manager once, then asks the system for capture permission. The answer
     * comes back to onActivityResult under REQ_SCREEN_CAPTURE.
     */
    private void requestScreenCapture() {
        if (mProjectionManager == null) {
            mProjectionManager = (MediaProjectionManager) getSystemService(MEDIA_PROJECTION_SERVICE);
        }
        Intent intent = mProjectionManager.createScreenCaptureIntent();
        startActivityForResult(intent, REQ_SCREEN_CAPTURE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A parameter screen that returns OK makes initData run again, which reapplies every
        // setting and rechecks the recording flag. A canceled one does nothing, because 200 is not
        // REQ_SCREEN_CAPTURE.
        if (resultCode == RESULT_OK && requestCode == 200) {
            initData();
        } else if (requestCode == REQ_SCREEN_CAPTURE) {
            if (resultCode == RESULT_OK) {
                mCaptureGranted = true;
            }
            // Every capture answer is forwarded, cancels included; the parameter screen's are not.
            if (sCallback != null) {
                sCallback.onResult(mCaptureGranted, resultCode, data);
            }

            // mCaptureGranted stays set until a stop, so this toast shows only while no OK answer
            // has come since the last stop.
            if (!mCaptureGranted) {
                ToastUtils.showShort(R.string.open_permission);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the clock; reopening during a recording starts it again in initData.
        mHandler.removeCallbacks(mTaskUpdateTime);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.ivAction:
                // Both permissions must be granted before onGranted runs, and the start and stop
                // branches both live inside it.
                StkPermissionHelper.permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).reqPermissionDesc(getString(R.string.recording_req_tips)).callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        RecordState state = mScreenRecorder.state;

                        if (mClickAction) {
                            // Only the start path checks for fast clicks; a stop is held back by
                            // the duration check below.
                            if (FastClickUtil.isFastClick()) {
                                return;
                            }
                            // A start click while the recorder is in any state other than IDLE
                            // does nothing and leaves the button in start mode.
                            if (state == RecordState.IDLE) {
                                ScreenShotEntry.screenRecStartRecord(ScreenRecordService.class);

                                mDataBinding.tvTime.setText("00:00:00");
                                // tvTime is reset before the runnable is posted, so the old length
                                // is not shown before the first tick.
                                mHandler.post(mTaskUpdateTime);

                                mDataBinding.ivAction.setSelected(true);
                                mClickAction = false;

                                // Persists false so that a reopened screen restores stop mode
                                // while the recorder reports RECORDING.
                                PrefsWriter.putString(PrefsManager.getInstance().sp, "ScreenRecord", GsonUtil.toJson(mClickAction));

                            }

                        } else {
                            // In stop mode, a click while the recorder is not RECORDING does
                            // nothing.
                            if (state == RecordState.RECORDING) {
                                // Recordings shorter than 5000 are refused with a toast and keep
                                // running: a duration of 4999 is kept, and 5000 stops.
                                if (duration < 5000) {
                                    ToastUtils.showShort(R.string.record_limit);
                                } else {
                                    ScreenShotEntry.screenRecExcCmd(ScreenRecordService.class, RecCommand.STOP_REC);

                                    mHandler.removeCallbacks(mTaskUpdateTime);

                                    mDataBinding.ivAction.setSelected(false);
                                    mClickAction = true;
                                    // Clearing the grant means the next capture answer is judged
                                    // on its own result code.
                                    mCaptureGranted = false;

                                    // Writes true so that reopening the screen after this stop
                                    // stays in start mode.
                                    PrefsManager.getInstance().sp.edit().putString("ScreenRecord", GsonUtil.toJson(mClickAction)).apply();

                                    ToastUtils.showShort(R.string.record_ok);

                                    // RESULT_OK tells the caller that a recording was stopped
                                    // before this screen closes.
                                    setResult(RESULT_OK);
                                    onBackPressed();
                                }
                            }

                        }

                    }
                }).request();
                break;
            case R.id.ivParam:
                // onActivityResult matches request code 200 to reload the settings chosen on that
                // screen.
                startActivityForResult(new Intent(mContext, ScreenRecordParamActivity.class), 200);
                break;

        }
    }
}
