// Stand-in for the jigsaw library's puzzle layout: the areas of a frame, each a polygon given as
// x, y pairs in fractions (0 to 1) of the frame's width and height.
package com.stark.jigsaw.puzzle;

import java.util.ArrayList;
import java.util.List;

public class PuzzleLayout {
    protected final List<float[]> areas = new ArrayList<>();

    public List<float[]> getAreas() {
        return areas;
    }
}
