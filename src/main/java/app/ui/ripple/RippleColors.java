/*
 * Turns a content color list into a ripple color list. Because USE_FRAMEWORK_RIPPLE is true, the
 * first branch is used: only a selected state and a default state, with the colors looked up for
 * selected-pressed and pressed and their alpha doubled. The other branch builds ten state sets
 * with unchanged alpha and transparent colors for the plain selected and default states.
 */
package app.ui.ripple;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.StateSet;

import androidx.core.graphics.ColorUtils;

/** Utility class for getting an appropriate ripple color for various situations. */
public class RippleColors {

  /**
   * A compile-time constant, so every call takes the framework branch and every resolved color has
   * its alpha doubled.
   */
  public static final boolean USE_FRAMEWORK_RIPPLE = true;

  /**
   * Each array is a state set to look up in the content colors. Those with several attributes
   * match only when all the attributes are present.
   */
  private static final int[] statePressed = new int[] {android.R.attr.state_pressed};
  private static final int[] stateHoveredFocused =
      new int[] {android.R.attr.state_hovered, android.R.attr.state_focused};
  private static final int[] stateFocused = new int[] {android.R.attr.state_focused};
  private static final int[] stateHovered = new int[] {android.R.attr.state_hovered};
  private static final int[] stateSelectedPressed =
      new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
  private static final int[] stateSelectedHoveredFocused =
      new int[] {
        android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused
      };
  private static final int[] stateSelectedFocused =
      new int[] {android.R.attr.state_selected, android.R.attr.state_focused};
  private static final int[] stateSelectedHovered =
      new int[] {android.R.attr.state_selected, android.R.attr.state_hovered};
  private static final int[] stateSelected = new int[] {android.R.attr.state_selected};

  /** Generates a color state list based on the content color state list */
  public static ColorStateList createColorStateList(ColorStateList contentColorStateList) {
    if (USE_FRAMEWORK_RIPPLE) {
      // The ripple is drawn on press, so each entry holds the pressed color for its state rather
      // than a resting color.
      int[][] stateSets =
          new int[][] {
            stateSelected, // selected
            StateSet.NOTHING // default state
          };
      int[] colors =
          new int[] {
            resolveRippleColor(contentColorStateList, stateSelectedPressed),
            resolveRippleColor(contentColorStateList, statePressed)
          };
      return new ColorStateList(stateSets, colors);
    } else {
      // ColorStateList uses the first entry that matches, so the more specific selected
      // combinations must come before plain selected, and the empty default set must be last.
      int[][] stateSets =
          new int[][] {
            stateSelectedPressed,
            stateSelectedHoveredFocused,
            stateSelectedFocused,
            stateSelectedHovered,
            stateSelected,
            statePressed,
            stateHoveredFocused,
            stateFocused,
            stateHovered,
            StateSet.NOTHING // default state
          };

      int[] colors = new int[stateSets.length];
      colors[0] = resolveRippleColor(contentColorStateList, stateSelectedPressed);
      colors[1] = resolveRippleColor(contentColorStateList, stateSelectedHoveredFocused);
      colors[2] = resolveRippleColor(contentColorStateList, stateSelectedFocused);
      colors[3] = resolveRippleColor(contentColorStateList, stateSelectedHovered);
      // Plain selected and default states get no ripple color. Indexes 4 and 9 match the positions
      // of stateSelected and StateSet.NOTHING above.
      colors[4] = Color.TRANSPARENT;
      colors[5] = resolveRippleColor(contentColorStateList, statePressed);
      colors[6] = resolveRippleColor(contentColorStateList, stateHoveredFocused);
      colors[7] = resolveRippleColor(contentColorStateList, stateFocused);
      colors[8] = resolveRippleColor(contentColorStateList, stateHovered);
      colors[9] = Color.TRANSPARENT;

      return new ColorStateList(stateSets, colors);
    }
  }

  /** Doubles the alpha of the given color. */
  @TargetApi(21)
  private static int withDoubledAlpha(int color) {
    // Caps alpha at 255. For example, alpha 61 becomes 122, and alpha 200 becomes 255 rather than
    // 400.
    return ColorUtils.setAlphaComponent(color, Math.min(Color.alpha(color) * 2, 255));
  }

  private static int resolveRippleColor(ColorStateList contentColorList, int[] stateSet) {
    // A null content list gives transparent. A state with no match falls back to the list's
    // default color.
    int result = contentColorList != null ? contentColorList.getColorForState(stateSet, contentColorList.getDefaultColor()) : Color.TRANSPARENT;
    return USE_FRAMEWORK_RIPPLE ? withDoubledAlpha(result) : result;
  }

}
