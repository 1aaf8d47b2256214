// Stand-in for the jigsaw library's slant layouts: strips with slanted dividers; theme 0 gives
// columns, theme 1 rows.
package com.stark.jigsaw.puzzle.template.slant;

import com.stark.jigsaw.puzzle.PuzzleLayout;

public class NumberSlantLayout extends PuzzleLayout {
    private final int theme;

    public NumberSlantLayout(int count, int theme) {
        this.theme = theme;
        for (int i = 0; i < count; i++) {
            float[] p = {edge(i, count, 1), 0, edge(i + 1, count, 1), 0, edge(i + 1, count, -1), 1, edge(i, count, -1), 1};
            for (int k = 0; theme == 1 && k < p.length; k += 2) {
                float t = p[k];
                p[k] = p[k + 1];
                p[k + 1] = t;
            }
            areas.add(p);
        }
    }

    /** Divider i's position at one end (side 1) or the other (side -1); the frame's edges stay. */
    private static float edge(int i, int count, int side) {
        return i == 0 || i == count ? (float) i / count : (float) i / count + side * 0.25f / count;
    }

    public int getTheme() {
        return theme;
    }
}
