/*
 * Shows the device's pictures or videos in a three-column grid and lets the user pick either one
 * item or, for entry types 16, 17 and 18, up to nine, then on confirm passes the picked paths to
 * the next screen chosen by enterType. Callers configure the screen through the static fields
 * enterType, sVideoType, sHasAgain and sChoosePos before starting it, and those values stay set
 * across launches. initData fills selectMediaEntityList, which backs the grid, while
 * selectVideoBeans holds the picks, backs the selected strip and is the list the confirm button
 * reads. Target screens get their input through their own static fields set just before they
 * start, and an OK result from them closes this screen with OK as well.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.jigsaw.pinct.BasePinChangTuActivity;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.AlbumChildAdapter;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.databinding.ActivityAlbumBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import bean.SelectedMedia;

import java.util.ArrayList;
import java.util.List;

import media.MediaQueryUtil;

import util.DateFormatUtil;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.MediaUtil;
import stark.common.basic.utils.RxUtil;

public class AlbumActivity extends BaseAc<ActivityAlbumBinding> {

    /**
     * Grid position of the current pick in single-pick mode, so the next click can uncheck it;
     * reset to 0 in initView.
     */
    private int mVideoTmpPosition;
    /**
     * Picks in the order they were made; this same instance is handed to albumChildAdapter, so
     * every add, remove or set shows after a notify.
     */
    private final List<SelectedMedia> selectVideoBeans = new ArrayList<>();
    /**
     * Read in initData: true queries videos, false queries pictures.
     */
    public static boolean sVideoType;
    private PhoneAlbumAdapter phoneAlbumAdapter;
    private AlbumChildAdapter albumChildAdapter;
    /**
     * Selects both the pick mode and where confirm sends the result; static, so it must be set
     * before each launch.
     */
    public static int enterType;
    public static boolean sHasAgain;
    /**
     * Forwarded to the picture screens of entry types 10 to 13.
     */
    public static int sChoosePos;
    /**
     * Album entries loaded by initData; the grid adapter uses this instance, so checked flags set
     * through the adapter change the same objects the delete path searches.
     */
    private List<SelectMediaEntity> selectMediaEntityList = new ArrayList<>();

    @Override
    public int onCreate() {
        return R.layout.activity_album;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any launched screen returning OK, whether request 100 or 200, makes this screen report
        // OK to its own caller and leave; the request code is not checked.
        if(resultCode  == RESULT_OK){
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Entry type 2 always reports OK when leaving, even with nothing picked; the result is set
        // before super.onBackPressed finishes the screen.
        if(enterType == 2){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.startEventContainer);
        // entry types 16, 17 and 18 allow picking several items
        if(enterType == 17 || enterType == 16 || enterType == 18){
            mDataBinding.llSelected.setVisibility(View.VISIBLE);
            mDataBinding.rvSelected.setVisibility(View.VISIBLE);
        }else {
            mDataBinding.llSelected.setVisibility(View.GONE);
            mDataBinding.rvSelected.setVisibility(View.GONE);
        }

        EventStatProxy.getInstance().statEvent1(this,mDataBinding.statEventContainer);


        // Starts at 0 so the first single pick unchecks item 0, which is harmless if it was never
        // checked.
        mVideoTmpPosition = 0;
        mDataBinding.rvAlbum.setLayoutManager(new GridLayoutManager(mContext, 3));
        phoneAlbumAdapter = new PhoneAlbumAdapter();
        mDataBinding.rvAlbum.setAdapter(phoneAlbumAdapter);
        // This activity listens to both adapters; onItemClickCallback tells them apart by adapter
        // class and view id.
        phoneAlbumAdapter.setOnItemClickListener(this);


        mDataBinding.rvSelected.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        albumChildAdapter = new AlbumChildAdapter();
        mDataBinding.rvSelected.setAdapter(albumChildAdapter);
        // Only the delete icon of a strip item raises a child click.
        albumChildAdapter.addChildClickViewIds(R.id.iv_deletePic);
        albumChildAdapter.setOnItemChildClickListener(this);
        mDataBinding.ivPhoneConfirm.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enterType == 2) {
                    setResult(RESULT_OK);
                }
                onBackPressed();
            }
        });
        // Binds the strip to the shared picks list so later changes appear after
        // notifyDataSetChanged.
        albumChildAdapter.setNewInstance(selectVideoBeans);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivPhoneConfirm) {
            // With no pick, a toast is shown and nothing else happens.
            if (selectVideoBeans == null || selectVideoBeans.size() == 0) {
                ToastUtils.showShort(R.string.choose_album);
                return;
            }
            // Empty by default; case 14 uses it to carry the result, while the other cases that
            // fall through replace it with one that targets a screen.
            Intent intent = new Intent();
            // Single-pick cases read only the first entry, which in that mode is the only one;
            // each stores the path in the target's static field before the shared
            // startActivityForResult below.
            switch (enterType) {
                case 1:
                    VideoClipsActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoClipsActivity.class);
                    break;
                case 2:
                    // When sHasAgain is set, the picked path and its duration formatted as mm:ss
                    // go back to the caller instead of opening the merge screen.
                    if (sHasAgain) {
                        Intent intent1 = new Intent();
                        intent1.putExtra("selectVideoPath", selectVideoBeans.get(0).path);
                        intent1.putExtra("selectVideoTime", DateFormatUtil.format(MediaUtil.getDuration(selectVideoBeans.get(0).path), "mm:ss"));
                        setResult(RESULT_OK, intent1);
                        finish();
                        return;
                    }
                    VideoMergeActivity.sVideoPath = selectVideoBeans.get(0).path;
                    // Request 200; its OK result is handled by onActivityResult like request 100.
                    startActivityForResult(new Intent(mContext, VideoMergeActivity.class), 200);
                    return;
                case 3:
                    VideoCharacterActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoCharacterActivity.class);
                    break;
                case 4:
                    VideoSpeedActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoSpeedActivity.class);
                    break;
                case 5:
                    VideoFilterActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoFilterActivity.class);
                    break;
                case 6:
                    VideoRotateActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoRotateActivity.class);
                    break;
                case 7:
                    VideoStickerActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoStickerActivity.class);
                    break;
                case 8:
                    VideoCompressActivity.sVideoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, VideoCompressActivity.class);
                    break;
                case 10:
                    // Cases 10 to 13 also pass sChoosePos, each through that screen's own field
                    // name.
                    PicStickerActivity.sPicPath = selectVideoBeans.get(0).path;
                    PicStickerActivity.sChoosePos = sChoosePos;
                    intent = new Intent(mContext, PicStickerActivity.class);
                    break;
                case 11:
                    PicBackgroundActivity.sPicPath = selectVideoBeans.get(0).path;
                    PicBackgroundActivity.mBgPos = sChoosePos;
                    intent = new Intent(mContext, PicBackgroundActivity.class);
                    break;
                case 12:
                    PicCutBgActivity.sPicPath = selectVideoBeans.get(0).path;
                    PicCutBgActivity.mCutBgPos = sChoosePos;
                    intent = new Intent(mContext, PicCutBgActivity.class);
                    break;
                case 13:
                    PicFilterActivity.sEnhancePath = selectVideoBeans.get(0).path;
                    PicFilterActivity.sFilterPos = sChoosePos;
                    intent = new Intent(mContext, PicFilterActivity.class);
                    break;
                case 14:
                    // Returns the picked path to the caller under "resultUrl" and closes without
                    // opening another screen.
                    intent.putExtra("resultUrl", selectVideoBeans.get(0).path);
                    setResult(RESULT_OK, intent);
                    onBackPressed();
                    return;
                case 15:
                    PicNineGridActivity.sPhotoPath = selectVideoBeans.get(0).path;
                    intent = new Intent(mContext, PicNineGridActivity.class);
                    break;
                case 16:
                    // Multi-pick targets need at least two picks; clicks in the grid cap the list
                    // at nine.
                    if (selectVideoBeans.size() < 2) {
                        ToastUtils.showShort(R.string.two);
                        return;
                    }
                    ArrayList<String> pics = new ArrayList<>();
                    for (SelectedMedia selectVideoBean : selectVideoBeans) {
                        pics.add(selectVideoBean.path);
                    }
                    // Case 16 merges horizontally and case 17 vertically; both return early, so
                    // the startActivityForResult at the end is not reached.
                    PicLongMergeActivity.sPicVertical = false;

                    BasePinChangTuActivity.start(mContext, PicLongMergeActivity.class, pics, true);
                    return;
                case 17:
                    if (selectVideoBeans.size() < 2) {
                        ToastUtils.showShort(R.string.two);
                        return;
                    }
                    ArrayList<String> verticalPics = new ArrayList<>();
                    for (SelectedMedia selectVideoBean : selectVideoBeans) {
                        verticalPics.add(selectVideoBean.path);
                    }
                    PicLongMergeActivity.sPicVertical = true;
                    BasePinChangTuActivity.start(mContext, PicLongMergeActivity.class, verticalPics, true);
                    return;
                case 18://自由拼图
                    if (selectVideoBeans.size() < 2) {
                        ToastUtils.showShort(R.string.two);
                        return;
                    }
                    ArrayList<String> pathList = new ArrayList<>();
                    for (SelectedMedia selectVideoBean : selectVideoBeans) {
                        pathList.add(selectVideoBean.path);
                    }
                    // The path list goes to the free puzzle screen through its static field, then
                    // falls through to the shared start with request 100.
                    FreePuzzleActivity.mPaths = pathList;
                    intent = new Intent(mContext, FreePuzzleActivity.class);
                    break;
                // Entry types with no case, for example 9, make confirm do nothing.
                default:
                    return;
            }
            // Request 100; an OK result from the target also closes this screen.
            startActivityForResult(intent, 100);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Deleting from the strip clears the checked flag of every album entry with the same path,
        // then drops the pick at that position and recounts.
        if (adapter instanceof AlbumChildAdapter && view.getId() == R.id.iv_deletePic) {
            for (int i = 0; i < selectMediaEntityList.size(); i++) {
                // The item at position is read here before the removal below; removing first would
                // shift the list and match the wrong entry or go out of range.
                if (albumChildAdapter.getItem(position).path.equals(selectMediaEntityList.get(i).getPath())) {
                    selectMediaEntityList.get(i).setChecked(false);
                }
            }
            phoneAlbumAdapter.notifyDataSetChanged();
            // Removes by index, so only the tapped strip entry goes even if other picks share its
            // path.
            selectVideoBeans.remove(position);
            albumChildAdapter.notifyDataSetChanged();
            if (selectVideoBeans.size() == 0) {
                mDataBinding.tvSelectedCount.setText(R.string.not_choose);
            } else {
                mDataBinding.tvSelectedCount.setText(getString(R.string.chose) + selectVideoBeans.size() + getString(R.string.pic));
            }
        }

        // Grid clicks: multi-pick entry types toggle an item, the rest keep exactly one pick.
        if (adapter instanceof PhoneAlbumAdapter) {
            if (enterType == 17 || enterType == 16 || enterType == 18) {
                // Clicking a checked item unchecks it and removes picks whose path matches it.
                if (phoneAlbumAdapter.getItem(position).isChecked()) {
                    phoneAlbumAdapter.getItem(position).setChecked(false);
                    for (int i = 0; i < selectVideoBeans.size(); i++) {
                        if ((phoneAlbumAdapter.getItem(position).getPath()).equals(selectVideoBeans.get(i).path)) {
                            selectVideoBeans.remove(i);
                        }
                    }
                    if (selectVideoBeans.size() == 0) {
                        mDataBinding.tvSelectedCount.setText(R.string.not_choose);
                    } else {
                        mDataBinding.tvSelectedCount.setText("您已选择了" + selectVideoBeans.size() + "段素材");
                    }
                    phoneAlbumAdapter.notifyDataSetChanged();
                    albumChildAdapter.notifyDataSetChanged();

                } else if (selectVideoBeans.size() >= 9) {
                    Toast.makeText(mContext,R.string.nine_video,Toast.LENGTH_SHORT).show();
                } else {
                    phoneAlbumAdapter.getItem(position).setChecked(true);
                    // Multi-pick entries are built with true as the third argument and the click
                    // time formatted as yyyy-MM-dd HH:mm:ss.
                    selectVideoBeans.add(new SelectedMedia(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position).getPath(),
                            true, DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));

                    mDataBinding.tvSelectedCount.setText(getString(R.string.chose) + selectVideoBeans.size() + getString(R.string.pic));
                    phoneAlbumAdapter.notifyDataSetChanged();
                    albumChildAdapter.notifyDataSetChanged();
                }

            } else {
                // Example: picking item 3 and then item 5 unchecks 3, checks 5 and stores 5, so
                // only one grid item shows as checked.
                phoneAlbumAdapter.getItem(mVideoTmpPosition).setChecked(false);
                phoneAlbumAdapter.getItem(position).setChecked(true);
                mVideoTmpPosition = position;
                phoneAlbumAdapter.notifyDataSetChanged();
                // The first pick is added and later ones replace index 0, so in this mode the list
                // never grows past one entry.
                if (selectVideoBeans.size() == 0) {
                    selectVideoBeans.add(new SelectedMedia(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position).getPath(),
                            false, DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));
                } else {
                    selectVideoBeans.set(0, new SelectedMedia(phoneAlbumAdapter.getItem(position).getMediaName(), phoneAlbumAdapter.getItem(position)
                            .getPath(), false, DateFormatUtil.format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), phoneAlbumAdapter.getItem(position).getDuration()));
                }
            }
        }
        // Refreshes the strip after every click; in single-pick mode the strip is hidden, but its
        // data still follows the picks.
        albumChildAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // The media query result is emitted from doBackground and delivered to accept, which
        // updates the views.
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // 2 queries videos, 1 queries pictures
                emitter.onNext(MediaQueryUtil.query(mContext, sVideoType ? 2 : 1));
            }

            @Override
            public void accept(List<SelectMediaEntity> selectMediaEntityList) {
                // The loading view is hidden whether or not anything was found.
                mDataBinding.loadingView.setVisibility(View.GONE);
                if (selectMediaEntityList.size() != 0) {
                    mDataBinding.rvAlbum.setVisibility(View.VISIBLE);
                    // The parameter hides the field of the same name, so AlbumActivity.this is
                    // needed; appending keeps the field's instance, which then becomes the grid's
                    // data.
                    AlbumActivity.this.selectMediaEntityList.addAll(selectMediaEntityList);
                    phoneAlbumAdapter.setNewInstance(AlbumActivity.this.selectMediaEntityList);
                } else {
                    // An empty query hides the grid and shows the empty view instead.
                    mDataBinding.rvAlbum.setVisibility(View.GONE);
                    mDataBinding.emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
