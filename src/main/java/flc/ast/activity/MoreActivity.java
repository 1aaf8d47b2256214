/*
 * Shows one of three fixed image catalogues in a grid, chosen by the static sType the caller sets:
 * 10 for stickers, 11 for backgrounds, 12 for cut images. initView builds only the list, adapter
 * and grid for that type and shows its title and list view; initData then fills that same list, so
 * it depends on initView having run first. Tapping an item asks for the image permission and opens
 * AlbumActivity with the type and tapped position stored in its static fields.
 */
package flc.ast.activity;

import akdg.qlkdn.qufq.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.BaseAc;
import flc.ast.adapter.MoreAdapter;
import flc.ast.databinding.ActivityMoreBinding;

import homedata.HomeBeanUtils;
import bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.utils.StkPermissionHelper;

public class MoreActivity extends BaseAc<ActivityMoreBinding> {

    /**
     * Selects the catalogue; it must be 10, 11 or 12, because only those cases create mMoreAdapter
     * before its listener is set.
     */
    public static int sType;
    private MoreAdapter mMoreAdapter;
    /**
     * Only the list matching sType is created; the other two stay null.
     */
    private List<HomeBean> mHomeStickerBeans;
    private List<HomeBean> mHomeBgBeans;
    private List<HomeBean> mHomeCutBeans;

    /**
     * Adds the twelve background drawables in display order, so grid position 0 is bg1 and
     * position 11 is bg12.
     */
    private void getBgData() {
        HomeBeanUtils.addBean(R.drawable.bg1, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg2, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg3, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg4, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg5, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg6, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg7, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg8, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg9, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg10, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg11, 0, mHomeBgBeans);
        HomeBeanUtils.addBean(R.drawable.bg12, 0, mHomeBgBeans);

        // styleType is static on MoreAdapter and is set before setList so these entries are drawn
        // with style value 2; stickers use 1 and cuts use 3.
        MoreAdapter.styleType = 2;
        mMoreAdapter.setList(mHomeBgBeans);
    }

    /**
     * Adds eight cut drawables whose positions do not follow the resource numbers, e.g. position 1
     * holds cut3; this matters because the tapped position is passed on to AlbumActivity.
     */
    private void getCutData() {
        HomeBeanUtils.addBean(R.drawable.cut1, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut3, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut4, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut5, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut6, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut7, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut8, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut9, 0, mHomeCutBeans);

        MoreAdapter.styleType = 3;
        mMoreAdapter.setList(mHomeCutBeans);
    }

    /**
     * Adds thirty sticker drawables, positions 0 to 29 in the order listed.
     */
    private void getStickerData() {
        HomeBeanUtils.addBean(R.drawable.aasticker1, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker2, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker3, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker4, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker5, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker6, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker7, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker8, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.aasticker9, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker10, 0, mHomeStickerBeans);

        HomeBeanUtils.addBean(R.drawable.sticker11, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker12, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker13, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker14, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker15, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker16, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker17, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker18, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker19, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker20, 0, mHomeStickerBeans);

        HomeBeanUtils.addBean(R.drawable.sticker21, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker22, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker23, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker24, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker25, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker26, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker27, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker28, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker29, 0, mHomeStickerBeans);
        HomeBeanUtils.addBean(R.drawable.sticker30, 0, mHomeStickerBeans);

        MoreAdapter.styleType = 1;
        mMoreAdapter.setList(mHomeStickerBeans);
    }

    /**
     * pos is the tapped grid position and type is sType; both go into AlbumActivity statics before
     * it starts, with sVideoType false. Only onGranted is handled here, so the album opens only
     * once permission is given.
     */
    private void choosePic(int pos, int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.sticker_photo_req_tips))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    AlbumActivity.sVideoType = false;
                    AlbumActivity.enterType = type;
                    AlbumActivity.sChoosePos = pos;
                    startActivity(AlbumActivity.class);
                }
            })
            .request();
    }

    @Override
    public void initView() {
        getStartEvent1(mDataBinding.eventContainer);

        // Each case sets the title, reveals its own RecyclerView and attaches a new adapter; the
        // sticker and background grids have three columns, the cut grid two.
        switch (sType) {
            case 10:
                mDataBinding.tvTitle.setText(R.string.font_sticker);
                mDataBinding.rvSticker.setVisibility(View.VISIBLE);
                mHomeStickerBeans = new ArrayList<>();
                mMoreAdapter = new MoreAdapter();
                mDataBinding.rvSticker.setLayoutManager(new GridLayoutManager(mContext, 3));
                mDataBinding.rvSticker.setAdapter(mMoreAdapter);
                break;
            case 11:
                mDataBinding.tvTitle.setText(R.string.free_bg);
                mDataBinding.rvBg.setVisibility(View.VISIBLE);
                mHomeBgBeans = new ArrayList<>();
                mMoreAdapter = new MoreAdapter();
                mDataBinding.rvBg.setLayoutManager(new GridLayoutManager(mContext, 3));
                mDataBinding.rvBg.setAdapter(mMoreAdapter);

                break;
            case 12:
                mDataBinding.tvTitle.setText(R.string.cut_image);
                mDataBinding.rvCut.setVisibility(View.VISIBLE);
                mHomeCutBeans = new ArrayList<>();
                mMoreAdapter = new MoreAdapter();
                mDataBinding.rvCut.setLayoutManager(new GridLayoutManager(mContext, 2));
                mDataBinding.rvCut.setAdapter(mMoreAdapter);
                break;
        }
        // The activity itself is the listener, so taps end in onItemClickCallback.
        mMoreAdapter.setOnItemClickListener(this);

        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initData() {
        // Same switch as initView, so the list filled here is the one created there.
        switch (sType) {
            case 10:
                getStickerData();
                break;
            case 11:
                getBgData();
                break;
            case 12:
                getCutData();
                break;
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_more;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Passes the position within the shown list together with sType.
        choosePic(position, sType);
    }
}
