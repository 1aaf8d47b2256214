// The layout-id to binding switch that the data binding compiler would generate for this app.
package akdg.qlkdn.qufq;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import flc.ast.databinding.*;

/**
 * Maps a layout resource id to a binding for the view tree already inflated from it. Layouts used
 * without data binding have no case here, such as activity_home (set through setContentView in
 * HomeActivity) and item_record (bound through a plain view holder in RecordAdapter).
 */
public class DataBinderMapperImpl {

    /**
     * root must be the top view inflated from layoutId, because the bindings in this document look
     * up their views under root by id; where an id is absent, that field is null. component
     * reaches only the four Impl cases at the end, and the other cases ignore it. Each call builds
     * a new binding, and nothing is cached.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent component, View root, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_album:
                return new ActivityAlbumBinding(root);
            case R.layout.activity_free_puzzle:
                return new ActivityFreePuzzleBinding(root);
            case R.layout.activity_more:
                return new ActivityMoreBinding(root);
            case R.layout.activity_pic_background:
                return new ActivityPicBackgroundBinding(root);
            case R.layout.activity_pic_cut_bg:
                return new ActivityPicCutBgBinding(root);
            case R.layout.activity_pic_detail:
                return new ActivityPicDetailBinding(root);
            case R.layout.activity_pic_edit_record:
                return new ActivityPicEditRecordBinding(root);
            case R.layout.activity_pic_filter:
                return new ActivityPicFilterBinding(root);
            case R.layout.activity_pic_long_merge:
                return new ActivityPicLongMergeBinding(root);
            case R.layout.activity_pic_nine_grid:
                return new ActivityPicNineGridBinding(root);
            case R.layout.activity_pic_sticker:
                return new ActivityPicStickerBinding(root);
            case R.layout.activity_screen_record:
                return new ActivityScreenRecordBinding(root);
            case R.layout.activity_screen_record_param:
                return new ActivityScreenRecordParamBinding(root);
            case R.layout.activity_video_character:
                return new ActivityVideoCharacterBinding(root);
            case R.layout.activity_video_clips:
                return new ActivityVideoClipsBinding(root);
            case R.layout.activity_video_compress:
                return new ActivityVideoCompressBinding(root);
            case R.layout.activity_video_detail:
                return new ActivityVideoDetailBinding(root);
            case R.layout.activity_video_merge:
                return new ActivityVideoMergeBinding(root);
            case R.layout.activity_video_rotate:
                return new ActivityVideoRotateBinding(root);
            case R.layout.activity_video_speed:
                return new ActivityVideoSpeedBinding(root);
            case R.layout.activity_video_filter:
                return new ActivityVideoFilterBinding(root);
            case R.layout.activity_video_sticker:
                return new ActivityVideoStickerBinding(root);
            case R.layout.fragment_mine:
                return new FragmentMineBinding(root);
            case R.layout.fragment_pic:
                return new FragmentPicBinding(root);
            case R.layout.fragment_video:
                return new FragmentVideoBinding(root);
            case R.layout.item_bg_style:
                return new ItemBgStyleBinding(root);
            case R.layout.item_filter:
                return new ItemFilterBinding(root);
            case R.layout.item_little_pic:
                return new ItemLittlePicBinding(root);
            case R.layout.item_more_style:
                return new ItemMoreStyleBinding(root);
            case R.layout.item_product_style:
                return new ItemProductStyleBinding(root);
            // From here on the cases are Impl classes that also take the data binding component,
            // while every case above passes root alone.
            case R.layout.item_sticker_style:
                return new ItemStickerStyleBindingImpl(component, root);
            case R.layout.item_video_font:
                return new ItemVideoFontBindingImpl(component, root);
            case R.layout.item_video_speed:
                return new ItemVideoSpeedBindingImpl(component, root);
            case R.layout.item_video_sticker:
                return new ItemVideoStickerBindingImpl(component, root);
            default:
                // An id with no case, such as the two layouts named above, ends in this exception
                // carrying the numeric id instead of a null binding.
                throw new IllegalArgumentException("No binding for layout " + layoutId);
        }
    }
}
