/*
 * Eight callbacks, one for each slider of the track view's clip, split and crop modes. All eight
 * take the same five times in milliseconds, in the same order: video start, start pointer seek,
 * end pointer seek, video end and pointer. An implementer can therefore share one handler body
 * across callbacks and tell the sliders apart only by which method fired.
 */
package track;

/** Slider callbacks of the track view; times in ms. */
public interface ClipTrackListener {
    void clipLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void clipRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void splitFirstSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void splitSecondSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void cropFirstLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void cropFirstRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void cropSecondLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void cropSecondRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);
}
