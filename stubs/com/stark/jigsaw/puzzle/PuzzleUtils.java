// Stand-in for the jigsaw library's layout catalogue: slant (type 0) and straight (type 1) layouts.
package com.stark.jigsaw.puzzle;

import com.stark.jigsaw.puzzle.template.slant.NumberSlantLayout;
import com.stark.jigsaw.puzzle.template.straight.NumberStraightLayout;

import java.util.ArrayList;
import java.util.List;

public class PuzzleUtils {
    private static final int THEMES = 2;

    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        return type == 0 ? new NumberSlantLayout(count, theme) : new NumberStraightLayout(count, theme);
    }

    public static List<PuzzleLayout> getPuzzleLayouts(int count) {
        List<PuzzleLayout> list = new ArrayList<>();
        for (int type = 0; type < 2; type++) {
            for (int theme = 0; theme < THEMES; theme++) {
                list.add(getPuzzleLayout(type, count, theme));
            }
        }
        return list;
    }
}
