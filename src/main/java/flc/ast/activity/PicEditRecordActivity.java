/*
 * Lists the images saved in the PhotoEdit folder, newest first, and lets the user open, download,
 * rename or delete one, or clear them all. initData rebuilds the list from disk and switches
 * between the RecyclerView and the empty view; every change calls it again to refresh. Tapping a
 * row opens PicDetailActivity. Its more icon stores the row in mPicPos and opens a bottom sheet.
 * The buttons of that sheet and of the confirm, rename and clear dialogs all land in the single
 * onClick switch, which dismisses each dialog through its own field.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.RecordAdapter;
import flc.ast.databinding.ActivityPicEditRecordBinding;

import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import util.DateFormatUtil;
import util.DeleteCallback;
import util.FileOps;
import util.PathUtil;

import stark.common.basic.utils.FileP2pUtil;
import stark.common.basic.view.StkEditText;

public class PicEditRecordActivity extends BaseAc<ActivityPicEditRecordBinding> {

    private Dialog mDialogHint;
    private Dialog mDialogDeleteFile;
    private Dialog mDialogDeleteAllFile;
    private Dialog mDialogRenameFile;
    /**
     * Files currently shown. The adapter is given this same list, so its positions match mPicPos.
     */
    private List<File> mFileBeanList;
    /**
     * Row picked through its more icon. The download, rename and delete actions read it later, so
     * it must stay valid until the chosen dialog closes.
     */
    private int mPicPos;
    private RecordAdapter mRecordAdapter;
    /**
     * Name field of the latest rename dialog, read when its confirm button is pressed.
     */
    private StkEditText mModifyName;


    @Override
    public int onCreate() {
        return R.layout.activity_pic_edit_record;
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.titleBar);
        mFileBeanList = new ArrayList<>();
        mRecordAdapter = new RecordAdapter();
        mDataBinding.rvRecord.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.rvRecord.setAdapter(mRecordAdapter);
        // Clicks on ivRecordMore arrive as child clicks. Both listeners lead to
        // onItemClickCallback, where the view id tells them apart.
        mRecordAdapter.addChildClickViewIds(R.id.ivRecordMore);
        mRecordAdapter.setOnItemClickListener(this);
        mRecordAdapter.setOnItemChildClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mDataBinding.ivClear.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Cleared first because this runs again after each delete, rename or clear.
        mFileBeanList.clear();
        ArrayList<File> list = FileOps.getFileList(PathUtil.getRootPath() + "/PhotoEdit");
        for (File fileBean : list) {
            if (list.size() != 0) {
                mFileBeanList.add(fileBean);
            }
        }
        // With no files, the empty view is shown instead of the list.
        if (mFileBeanList == null || mFileBeanList.size() == 0) {
            mDataBinding.rvRecord.setVisibility(View.GONE);
            mDataBinding.llEmpty.setVisibility(View.VISIBLE);
        } else {
            // Sorted before setList, so adapter positions, and therefore mPicPos, follow the
            // newest-first order.
            getSortShotBefore(mFileBeanList);
            mRecordAdapter.setList(mFileBeanList);
            mDataBinding.rvRecord.setVisibility(View.VISIBLE);
            mDataBinding.llEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.ivClear) {
            // With nothing to clear, the confirm dialog is not shown.
            if (mFileBeanList == null || mFileBeanList.size() == 0) {
                ToastUtils.showShort(R.string.clear_not);
            } else {
                showDeleteAllDialog();
            }
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The more icon stores the row for a later action. Any other tap opens the file in the
        // detail screen by passing its path through the static field.
        if (view.getId() == R.id.ivRecordMore) {
            mPicPos = position;
            showEditDialog();
        } else {
            PicDetailActivity.sPicPath = mRecordAdapter.getItem(position).getPath();
            startActivity(PicDetailActivity.class);
        }
    }

    // Sorts newest files first by modification time
    private void getSortShotBefore(List<File> list) {
        // Each time is formatted with a seconds-only pattern and parsed back. Two files changed
        // within the same second therefore compare equal and keep their listed order, because
        // Collections.sort is stable.
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File fileBean1, File fileBean2) {
                Date time1 = stringToDate(DateFormatUtil.format(FileOps.getModifiedTime(fileBean1.getPath()),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss");
                Date time2 = stringToDate(DateFormatUtil.format(FileOps.getModifiedTime(fileBean2.getPath()),"yyyy-MM-dd HH:mm:ss"),"yyyy-MM-dd HH:mm:ss");
                if (time1.equals(time2)) {
                    return 0;
                }
                if (time1.before(time2)) {
                    // An earlier fileBean1 sorts after fileBean2, which makes the order descending.
                    return 1;
                }
                return -1;
            }
        });
    }

    /**
     * Parses strTime with the given pattern in the default locale and time zone. This overload
     * returns null instead of throwing when the text does not match.
     */
    public static Date stringToDate(String strTime, String formatType) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatType);
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(strTime, pos);
    }

    /**
     * Confirm dialog for clearing all files, 80% of the screen width; both of its buttons report
     * to onClick.
     */
    private void showDeleteAllDialog() {
        mDialogDeleteAllFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_all_file, null);
        TextView tvDeleteCancel = inflate.findViewById(R.id.tvAllCancel);
        TextView tvDeleteConfirm = inflate.findViewById(R.id.tvAllConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        mDialogDeleteAllFile.setContentView(inflate);
        Window window = mDialogDeleteAllFile.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (outMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        mDialogDeleteAllFile.show();
    }

    /**
     * Confirm dialog for deleting the row at mPicPos; both of its buttons report to onClick.
     */
    private void showDeleteDialog() {
        mDialogDeleteFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_delete_file, null);
        TextView tvDeleteCancel = inflate.findViewById(R.id.tvDeleteCancel);
        TextView tvDeleteConfirm = inflate.findViewById(R.id.tvDeleteConfirm);
        tvDeleteCancel.setOnClickListener(this);
        tvDeleteConfirm.setOnClickListener(this);
        mDialogDeleteFile.setContentView(inflate);
        Window window = mDialogDeleteFile.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (outMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        mDialogDeleteFile.show();
    }

    /**
     * Bottom sheet spanning the full screen width. Back and outside taps cannot cancel it, so each
     * of its four buttons dismisses it in onClick.
     */
    private void showEditDialog() {
        mDialogHint = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_record_edit_file, null);
        TextView tvDownload = inflate.findViewById(R.id.tvDownload);
        TextView tvRename = inflate.findViewById(R.id.tvEditRename);
        TextView tvDelete = inflate.findViewById(R.id.tvEditDelete);
        TextView tvCancel = inflate.findViewById(R.id.tvEditCancel);
        tvDownload.setOnClickListener(this);
        tvRename.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        mDialogHint.setContentView(inflate);
        Window window = mDialogHint.getWindow();
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics outMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = outMetrics.widthPixels;
        window.setAttributes(params);
        mDialogHint.setCancelable(false);
        mDialogHint.show();
    }

    /**
     * Rename dialog. mModifyName is replaced on each show, so onClick reads the field that is on
     * screen.
     */
    private void showRenameFile() {
        mDialogRenameFile = new Dialog(mContext, R.style.DialogStyle);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_rename_file, null);
        mModifyName = inflate.findViewById(R.id.etModifyName);
        TextView ivConfirm = inflate.findViewById(R.id.ivRenameConfirm);
        TextView ivCancel = inflate.findViewById(R.id.ivRenameCancel);
        ivConfirm.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        mDialogRenameFile.setContentView(inflate);
        Window window = mDialogRenameFile.getWindow();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(params);
        mDialogRenameFile.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvEditDelete:
                mDialogHint.dismiss();
                showDeleteDialog();
                break;
            case R.id.tvDeleteConfirm:
                // Deletes the file at mPicPos, then reloads the list from disk so the removed row
                // disappears and positions are renumbered.
                FileOps.delete(mRecordAdapter.getItem(mPicPos).getPath());
                mDialogDeleteFile.dismiss();
                initData();
                break;
            case R.id.tvDeleteCancel:
                mDialogDeleteFile.dismiss();
                break;
            case R.id.tvEditCancel:
                mDialogHint.dismiss();
                break;
            case R.id.tvEditRename:
                mDialogHint.dismiss();
                showRenameFile();
                break;
            case R.id.tvDownload:
                mDialogHint.dismiss();
                // Copies the private file to shared image storage; the record itself stays in the
                // list.
                FileP2pUtil.copyPrivateImgToPublic(mContext, mRecordAdapter.getItem(mPicPos).getPath());
                ToastUtils.showShort(R.string.download_success);
                break;
            case R.id.tvAllConfirm:
                mDialogDeleteAllFile.dismiss();
                // The file list is read again from the folder rather than taken from the adapter,
                // so every file present at this moment is deleted. initData then shows the empty
                // view.
                FileOps.deleteAll(FileOps.getFileList(PathUtil.getRootPath() + "/PhotoEdit"), new DeleteCallback());
                ToastUtils.showShort(R.string.clear_ok);
                initData();
                break;
            case R.id.ivRenameConfirm:
                mDialogHint.dismiss();
                // An empty name keeps the rename dialog open and shows a centered hint.
                if (TextUtils.isEmpty(mModifyName.getText().toString())) {
                    ToastUtils emptyToast = new ToastUtils();
                    emptyToast.setGravity(Gravity.CENTER, 0, 0);
                    emptyToast.show(R.string.name);
                    break;
                } else {
                    boolean isSame = false;
                    // A .png suffix is added to the new name, and it is checked against every
                    // listed name, including the file being renamed. Entering "a" while "a.png" is
                    // listed is therefore reported as already existing.
                    for (int i = 0; i < mRecordAdapter.getData().size(); i++) {
                        if (mRecordAdapter.getData().get(i).getName().equals(mModifyName.getText().toString() +".png")) {
                            isSame = true;
                            break;
                        }
                    }
                    // Only a name no listed file already has renames the file and closes the
                    // dialog; a clash leaves the dialog open for another try.
                    if (!isSame) {
                        FileOps.rename(mRecordAdapter.getItem(mPicPos).getPath(), mModifyName.getText().toString() +".png");
                        initData();
                        ToastUtils.showShort(R.string.rename_success);
                        mDialogRenameFile.dismiss();
                    } else {
                        ToastUtils existToast = new ToastUtils();
                        existToast.setGravity(Gravity.CENTER, 0, 0);
                        existToast.show(R.string.alread_exist);
                    }
                }
                break;
            case R.id.ivRenameCancel:
                mDialogRenameFile.dismiss();
                break;
            case R.id.tvAllCancel:
                mDialogDeleteAllFile.dismiss();
                break;
            default:
                // Ids not handled here are passed to the base class.
                super.onClick(v);
                break;
        }
    }
}
