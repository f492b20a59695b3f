/*
 * Draws a 3 x 3 grid of dots and turns a finger drag across them into an ordered list of cells.
 * Touch events feed detectAndAddHit, which finds the dot under each point and appends it, with any
 * dot jumped over, to two copies of the same state: the ordered pattern list and the selected
 * grid. onDraw paints lines between consecutive cells, a trailing line to the finger while
 * drawing, and then the dots, coloured by the display mode. Listeners get a fresh read-only copy
 * of the list on each progress step and on lift. Cell geometry is only known after onSizeChanged,
 * and until then no touch can hit a dot.
 */
package com.veldavo.mobile.kosova.ui.activity.login.pin.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A 3 x 3 pattern lock: the user drags across the dots, and the cells touched in order form the
 * pattern. The listener hears when drawing starts, each cell added, the finished pattern and when
 * the pattern is cleared.
 */
public class MyPatternView extends View {

    /**
     * Grid side; the cell cache, the hit test, the drawing loops and PatternEncoder's numbering
     * (row * SIZE + column + 1) all derive from it.
     */
    public static final int SIZE = 3;

    /**
     * One dot of the grid, by row and column (0-based).
     */
    public static final class PatternCell {
        /**
         * Every cell is made once here and the constructor is private, so of() returns the same
         * instance for a coordinate each time; equals is not overridden, so this sharing is what
         * lets equal coordinates compare equal.
         */
        private static final PatternCell[][] CELLS = new PatternCell[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    CELLS[row][column] = new PatternCell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private PatternCell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Row and column must each be in 0..SIZE-1; anything else throws
         * ArrayIndexOutOfBoundsException rather than returning null.
         */
        public static PatternCell of(int row, int column) {
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    /**
     * How the drawn pattern is shown: normally, or as accepted or refused.
     */
    public enum DisplayMode {
        Correct,
        Animate,
        Wrong
    }

    public interface PatternListener {
        /** The user touched the first cell of a new pattern. */
        void onPatternStart();

        /** A cell was added to the pattern being drawn. */
        void onPatternProgress(List<PatternCell> pattern);

        /** The pattern was cleared, by the user starting over or by {@link #clearPattern()}. */
        void onPatternCorrect();

        /** The user lifted the finger: the pattern is complete. */
        void onPatternDetected(List<PatternCell> pattern);
    }

    private static final int COLOR_DOT = Color.parseColor("#9E9E9E");
    private static final int COLOR_REGULAR = Color.parseColor("#00843D");
    private static final int COLOR_WRONG = Color.parseColor("#D32F2F");

    /**
     * Cells in drawing order; detectAndAddHit refuses already selected cells, so a drawn pattern
     * holds at most nine.
     */
    private final List<PatternCell> pattern = new ArrayList<PatternCell>(SIZE * SIZE);
    /**
     * Mirror of pattern for constant-time "already used" checks; addCell and resetPattern are its
     * only writers and keep both in step, so new code that edits pattern must update this grid
     * too.
     */
    private final boolean[][] selected = new boolean[SIZE][SIZE];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private PatternListener listener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inputEnabled = true;
    /**
     * True from a drag's first hit until lift or cancel; onDraw uses it to decide on the trailing
     * line to the finger.
     */
    private boolean inProgress = false;
    /**
     * Size of one grid cell in pixels, zero until the first onSizeChanged; cellAt treats zero as
     * no hit.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * Last finger position; -1 marks no finger down.
     */
    private float touchX = -1;
    private float touchY = -1;

    public MyPatternView(Context context) {
        this(context, null);
    }

    public MyPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        setClickable(true);
    }

    public void setOnPatternListener(PatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    public DisplayMode getDisplayMode() {
        return displayMode;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    /** The cells drawn so far, in order. */
    public List<PatternCell> getPattern() {
        // Returns a copy, so a listener that keeps the list still holds the pattern as it was at
        // the call, even after later cells are added or the view is cleared.
        return Collections.unmodifiableList(new ArrayList<PatternCell>(pattern));
    }

    /** Shows the given pattern as if it had been drawn. */
    public void setPattern(DisplayMode displayMode, List<PatternCell> cells) {
        // resetPattern sets the mode to Correct and sends no callback, so replaying a pattern
        // fires nothing; inProgress stays false, so no trailing line is drawn.
        resetPattern();
        for (PatternCell cell : cells) {
            addCell(cell);
        }
        setDisplayMode(displayMode);
    }

    public void clearPattern() {
        resetPattern();
        // Unlike resetPattern, this path informs the listener, so a user restarting over a
        // finished pattern and a host calling clearPattern both fire onPatternCorrect.
        if (listener != null) {
            listener.onPatternCorrect();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                selected[row][column] = false;
            }
        }
        inProgress = false;
        // Resetting the mode means a pattern shown as Wrong goes back to the regular colour as
        // soon as it is cleared or a new touch begins.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    private void addCell(PatternCell cell) {
        selected[cell.getRow()][cell.getColumn()] = true;
        pattern.add(cell);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Padding is taken off before splitting into thirds: w = 900 with 30 px padding per side
        // gives (900 - 60) / 3 = 280 per cell, so centerX(1) = 30 + 280 + 140 = 450.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) SIZE;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the two offered sizes, unless one of them is free.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        } else if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = height;
        }
        // Example: width 1080 EXACTLY and height 1920 AT_MOST give a 1080 x 1080 view; with height
        // UNSPECIFIED the height copies the width before the min.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    /** The cell whose dot the point hits, or null. */
    private PatternCell cellAt(float x, float y) {
        // Before layout the cell size is zero, and every dot would then sit at the padding corner.
        if (cellWidth <= 0 || cellHeight <= 0) {
            return null;
        }
        // Only a circle of radius 0.35 of the smaller cell side around each dot counts (98 px for
        // a 280 px cell), so the finger can cross the gaps between dots without selecting them.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                float dx = x - centerX(column);
                float dy = y - centerY(row);
                if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                    return PatternCell.of(row, column);
                }
            }
        }
        return null;
    }

    /**
     * Adds the cell under the point, with the cell it jumped over in a straight line (as the dots
     * between two chosen ones count as touched).
     */
    private PatternCell detectAndAddHit(float x, float y) {
        PatternCell cell = cellAt(x, y);
        // A dot already in the pattern is skipped, so crossing a used dot again adds nothing; a
        // null return tells callers nothing changed.
        if (cell == null || selected[cell.getRow()][cell.getColumn()]) {
            return null;
        }
        if (!pattern.isEmpty()) {
            PatternCell last = pattern.get(pattern.size() - 1);
            int dRow = cell.getRow() - last.getRow();
            int dColumn = cell.getColumn() - last.getColumn();
            // A jump over a middle dot has each offset equal to 0 or ±2 (not both 0, as the last
            // cell is already selected): (0,0) to (2,2) gives (1,1), and (0,0) to (0,2) gives
            // (0,1). A move such as (0,0) to (2,1) has no single middle dot and adds only the
            // target.
            if ((Math.abs(dRow) == 2 || dRow == 0) && (Math.abs(dColumn) == 2 || dColumn == 0)) {
                PatternCell between = PatternCell.of(last.getRow() + dRow / 2, last.getColumn() + dColumn / 2);
                if (!selected[between.getRow()][between.getColumn()]) {
                    addCell(between);
                }
            }
        }
        // Added after the middle dot so the list order follows the path the finger took.
        addCell(cell);
        return cell;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false when disabled passes the gesture on and leaves any shown pattern
        // untouched.
        if (!inputEnabled || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch over a finished pattern clears it with a listener call; on an empty grid
                // only local state is reset, so no onPatternCorrect is sent.
                if (!pattern.isEmpty()) {
                    clearPattern();
                } else {
                    resetPattern();
                }
                touchX = x;
                touchY = y;
                // Missing every dot on touch-down still consumes the gesture; the pattern then
                // starts at the first dot reached in handleMove.
                if (detectAndAddHit(x, y) != null) {
                    inProgress = true;
                    displayMode = DisplayMode.Correct;
                    if (listener != null) {
                        listener.onPatternStart();
                        listener.onPatternProgress(getPattern());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched intermediate points are replayed in order first, so a quick swipe that
                // passes a dot between two reported positions still picks it up.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(x, y);
                touchX = x;
                touchY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                touchX = -1;
                touchY = -1;
                // A lift that touched no dot reports nothing; otherwise the finished pattern goes
                // to the listener, and the selected dots stay shown until the next touch or clear.
                if (!pattern.isEmpty()) {
                    inProgress = false;
                    if (listener != null) {
                        listener.onPatternDetected(getPattern());
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag is wiped and reported as cleared; a gesture that never reached
                // a dot needs no clearing.
                if (inProgress) {
                    clearPattern();
                }
                touchX = -1;
                touchY = -1;
                return true;
            default:
                return false;
        }
    }

    private void handleMove(float x, float y) {
        int before = pattern.size();
        PatternCell hit = detectAndAddHit(x, y);
        if (hit == null) {
            return;
        }
        // before == 0 marks the first cell of a drag that began off the dots, so it fires the same
        // onPatternStart that ACTION_DOWN sends on a direct hit.
        if (before == 0) {
            inProgress = true;
            if (listener != null) {
                listener.onPatternStart();
            }
        }
        if (listener != null) {
            listener.onPatternProgress(getPattern());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Only Wrong switches to the error colour; Correct and Animate both draw in the regular
        // colour.
        int color = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_REGULAR;
        // Sizes follow the cell: a 280 px cell gives dots of 22.4 px radius (33.6 px when
        // selected) and a line stroke of the same 22.4 px.
        float dotRadius = Math.min(cellWidth, cellHeight) * 0.08f;
        pathPaint.setColor(color);
        pathPaint.setStrokeWidth(dotRadius);

        for (int i = 1; i < pattern.size(); i++) {
            PatternCell from = pattern.get(i - 1);
            PatternCell to = pattern.get(i);
            canvas.drawLine(centerX(from.getColumn()), centerY(from.getRow()),
                    centerX(to.getColumn()), centerY(to.getRow()), pathPaint);
        }
        // The trailing line from the last cell to the finger shows only during a drag while a
        // finger position is recorded; touchX of -1 after lift or cancel hides it.
        if (inProgress && !pattern.isEmpty() && touchX >= 0) {
            PatternCell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last.getColumn()), centerY(last.getRow()), touchX, touchY, pathPaint);
        }

        // Dots are drawn after the lines so they sit on top of the path.
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                boolean on = selected[row][column];
                dotPaint.setColor(on ? color : COLOR_DOT);
                canvas.drawCircle(centerX(column), centerY(row), on ? dotRadius * 1.5f : dotRadius, dotPaint);
            }
        }
    }
}
