package com.veldavo.mobile.kosova.ui.activity.login.pin.pattern;

import java.util.List;

/**
 * Turns a drawn pattern into the text used as the SmartKey PIN: the cells' numbers in drawing
 * order, numbering the 3 x 3 grid 1 to 9 row by row (top-left 1, bottom-right 9).
 */
public final class PatternEncoder {

    private PatternEncoder() {
    }

    public static String encode(List<MyPatternView.PatternCell> pattern) {
        if (pattern == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(pattern.size());
        for (MyPatternView.PatternCell cell : pattern) {
            sb.append(cell.getRow() * MyPatternView.SIZE + cell.getColumn() + 1);
        }
        return sb.toString();
    }
}
