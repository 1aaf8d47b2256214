package track;

/** Slider callbacks of the track view; times in ms. */
public interface ClipTrackListener {
    void clipLeftSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void clipRightSliderChange(long videoStartTime, long startPointerSeekTime, long endPointerSeekTime, long videoEndTime, long pointerTime);

    void splitFirstSliderChange(long l, long l1, long l2, long l3, long l4);

    void splitSecondSliderChange(long l, long l1, long l2, long l3, long l4);

    void cropFirstLeftSliderChange(long l, long l1, long l2, long l3, long l4);

    void cropFirstRightSliderChange(long l, long l1, long l2, long l3, long l4);

    void cropSecondLeftSliderChange(long l, long l1, long l2, long l3, long l4);

    void cropSecondRightSliderChange(long l, long l1, long l2, long l3, long l4);
}
