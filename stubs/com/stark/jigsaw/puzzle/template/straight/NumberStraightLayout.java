// Stand-in for the jigsaw library's straight layouts: a grid filled line by line, the last line's
// pieces widened to fill it; theme 0 lays the lines as rows, theme 1 as columns.
package com.stark.jigsaw.puzzle.template.straight;

import com.stark.jigsaw.puzzle.PuzzleLayout;

public class NumberStraightLayout extends PuzzleLayout {
    private final int theme;

    public NumberStraightLayout(int count, int theme) {
        this.theme = theme;
        int perLine = (int) Math.ceil(Math.sqrt(count));
        int lines = (count + perLine - 1) / perLine;
        for (int i = 0; i < count; i++) {
            int line = i / perLine;
            int inLine = line == lines - 1 ? count - line * perLine : perLine;
            float a0 = (float) (i % perLine) / inLine, a1 = (float) (i % perLine + 1) / inLine;
            float b0 = (float) line / lines, b1 = (float) (line + 1) / lines;
            areas.add(theme == 0 ? new float[]{a0, b0, a1, b0, a1, b1, a0, b1}
                    : new float[]{b0, a0, b1, a0, b1, a1, b0, a1});
        }
    }

    public int getTheme() {
        return theme;
    }
}
