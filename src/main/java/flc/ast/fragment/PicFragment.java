/*
 * Fills four horizontal lists (filters, stickers, backgrounds and puzzle templates) with drawable
 * entries and turns taps into screen launches. "More" buttons set MoreActivity.sType and open it.
 * List items and puzzle buttons first request image access; once it is granted they write
 * AlbumActivity's static fields and start it. initData fills the lists and adapters that initView
 * creates, so it must run after initView, or the adds hit null lists.
 */
package flc.ast.fragment;

import akdg.qlkdn.qufq.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import flc.ast.activity.AlbumActivity;
import flc.ast.activity.MoreActivity;
import flc.ast.adapter.HomeBgAdapter;
import flc.ast.adapter.HomeCutAdapter;
import flc.ast.adapter.HomeFilterAdapter;
import flc.ast.adapter.HomeStickerAdapter;
import flc.ast.databinding.FragmentPicBinding;

import homedata.HomeBeanUtils;

import bean.HomeBean;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.StkPermissionHelper;

public class PicFragment extends BaseNoModelFragment<FragmentPicBinding> {

    /**
     * Each list is created in initView, filled by its get*Data method through
     * HomeBeanUtils.addBean, then passed to its adapter with setList.
     */
    private List<HomeBean> mHomeFilterBeans;//滤镜
    private List<HomeBean> mHomeStickerBeans;//贴纸
    private List<HomeBean> mHomeBgBeans;//背景
    private List<HomeBean> mHomeCutBeans;//拼图模板类型

    private HomeStickerAdapter mHomeStickerAdapter;
    private HomeFilterAdapter mHomeFilterAdapter;
    private HomeBgAdapter mHomeBgAdapter;
    private HomeCutAdapter mHomeCutAdapter;//拼图

    /**
     * 多种拼图
     */
    private void chooseMultiplyPic(final int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.edit_photo_req_tips))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    AlbumActivity.sVideoType = false;
                    AlbumActivity.enterType = type;
                    startActivity(AlbumActivity.class);
                }
            }).request();
    }

    /**
     * Same permission flow as chooseMultiplyPic, but it also stores the tapped adapter position in
     * sChoosePos. For example, tapping the third background gives pos 2 and type 11.
     */
    private void choosePic(final int pos, final int type) {
        StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
            .reqPermissionDesc(getString(R.string.photo_req_tips))
            .callback(new StkPermissionHelper.ACallback() {
                @Override
                public void onGranted() {
                    // The album receives its inputs only through these static fields, so all of
                    // them are assigned before startActivity runs.
                    AlbumActivity.sVideoType = false;
                    AlbumActivity.enterType = type;
                    AlbumActivity.sChoosePos = pos;
                    startActivity(AlbumActivity.class);
                }
            }).request();
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_pic;
    }

    /**
     * 获取滤镜数据
     */
    private void getFilterData() {
        // Here the second argument differs per filter (9, 5, 3, 4, 11, 10), while the other lists
        // pass 0; for filters the click handler forwards each item's index field instead of its
        // list position.
        HomeBeanUtils.addBean(R.drawable.aayouge, 9, mHomeFilterBeans);
        HomeBeanUtils.addBean(R.drawable.aafugu, 5, mHomeFilterBeans);
        HomeBeanUtils.addBean(R.drawable.aajindian, 3, mHomeFilterBeans);
        HomeBeanUtils.addBean(R.drawable.aaluliang, 4, mHomeFilterBeans);
        HomeBeanUtils.addBean(R.drawable.aafaguan, 11, mHomeFilterBeans);
        HomeBeanUtils.addBean(R.drawable.aahuali, 10, mHomeFilterBeans);

        mHomeFilterAdapter.setList(mHomeFilterBeans);
    }

    /**
     * 获取贴纸数据
     */
    private void getStickerData() {
        // Thirty sticker entries, each added with 0 as the second argument; a tap passes the list
        // position, not this value.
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

        mHomeStickerAdapter.setList(mHomeStickerBeans);
    }

    private void getBgData() {
        // Twelve background entries; a tap reports its position with type 11.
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
        mHomeBgAdapter.setList(mHomeBgBeans);
    }

    private void getCutData() {
        // Template entries in list order; a tap sends its position with type 12, so the position
        // counts entries in this list, not the drawable numbers.
        HomeBeanUtils.addBean(R.drawable.cut1, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut3, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut4, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut5, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut6, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut7, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut8, 0, mHomeCutBeans);
        HomeBeanUtils.addBean(R.drawable.cut9, 0, mHomeCutBeans);
        mHomeCutAdapter.setList(mHomeCutBeans);
    }

    @Override
    public void initData() {
        // Each call appends to a list and then hands it to its adapter, so the lists depend on
        // initView's allocations.
        getFilterData();
        getStickerData();
        getBgData();
        getCutData();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(getActivity(), mDataBinding.event1Container);//统计
        EventStatProxy.getInstance().statEvent5(getActivity(), mDataBinding.event5Container);//统计
        // Lists and adapters are created here, before initData adds entries to them.
        mHomeFilterBeans = new ArrayList<>();
        mHomeStickerBeans = new ArrayList<>();
        mHomeBgBeans = new ArrayList<>();
        mHomeCutBeans = new ArrayList<>();

        mHomeStickerAdapter = new HomeStickerAdapter();
        mHomeFilterAdapter = new HomeFilterAdapter();
        mHomeBgAdapter = new HomeBgAdapter();
        mHomeCutAdapter = new HomeCutAdapter();

        // All four RecyclerViews scroll horizontally and are not reversed, so position 0 is the
        // first entry added.
        mDataBinding.rvFilter.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvFilter.setAdapter(mHomeFilterAdapter);

        mDataBinding.rvSticker.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvSticker.setAdapter(mHomeStickerAdapter);

        mDataBinding.rvBg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvBg.setAdapter(mHomeBgAdapter);

        mDataBinding.rvCut.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mDataBinding.rvCut.setAdapter(mHomeCutAdapter);

        // The fragment itself listens to all four adapters, which is why onItemClickCallback tells
        // them apart by adapter class.
        mHomeFilterAdapter.setOnItemClickListener(this);
        mHomeStickerAdapter.setOnItemClickListener(this);
        mHomeBgAdapter.setOnItemClickListener(this);
        mHomeCutAdapter.setOnItemClickListener(this);

        // Every button shares the fragment as listener, and onClickCallback separates them by view
        // id.
        mDataBinding.ivStickerMore.setOnClickListener(this);

        mDataBinding.ivBgMore.setOnClickListener(this);
        mDataBinding.ivCutMore.setOnClickListener(this);
        mDataBinding.ivNine.setOnClickListener(this);
        mDataBinding.ivLandScape.setOnClickListener(this);
        mDataBinding.ivLong.setOnClickListener(this);
        mDataBinding.ivFreedom.setOnClickListener(this);
    }

    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.ivStickerMore) {//贴纸更多
            // The "more" codes 10, 11 and 12 are the same type codes that tapping a sticker,
            // background or template item passes to choosePic.
            MoreActivity.sType = 10;
            startActivity(MoreActivity.class);
        } else if (id == R.id.ivBgMore) {//背景更多
            MoreActivity.sType = 11;
            startActivity(MoreActivity.class);
        } else if (id == R.id.ivCutMore) {//拼图更多
            MoreActivity.sType = 12;
            startActivity(MoreActivity.class);
        } else if (id == R.id.ivNine) {//九宫格拼图
            // Codes 15 to 18 pick the puzzle layout in the album; none of them carries a chosen
            // position.
            chooseMultiplyPic(15);
        } else if (id == R.id.ivLandScape) {//横屏拼图
            chooseMultiplyPic(16);
        } else if (id == R.id.ivLong) {//长拼
            chooseMultiplyPic(17);
        } else if (id == R.id.ivFreedom) {//自由拼
            chooseMultiplyPic(18);
        }
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, final int position) {
        // Stickers, backgrounds and templates pass the raw position. Filters use a separate
        // permission message and type 13.
        if (adapter instanceof HomeStickerAdapter) {
            choosePic(position, 10);
        } else if (adapter instanceof HomeFilterAdapter) {
            StkPermissionHelper.permission("stark.permission.ACCESS_IMAGE_VIDEO")
                .reqPermissionDesc(getString(R.string.pic_filter_req_tips))
                .callback(new StkPermissionHelper.ACallback() {
                    @Override
                    public void onGranted() {
                        AlbumActivity.sVideoType = false;
                        AlbumActivity.enterType = 13;
                        // The bean is read when access is granted, not at the moment of the tap.
                        // If the first filter is tapped (position 0), sChoosePos gets that bean's
                        // index, 9 from the first addBean call in getFilterData.
                        AlbumActivity.sChoosePos = mHomeFilterAdapter.getItem(position).index;
                        startActivity(AlbumActivity.class);
                    }
                }).request();
        } else if (adapter instanceof HomeBgAdapter) {
            choosePic(position, 11);
        } else if (adapter instanceof HomeCutAdapter) {
            choosePic(position, 12);
        }
    }
}
