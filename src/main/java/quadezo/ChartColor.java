/*
 * Fixed palette of chart colors. Each is converted once with Color.rgb, which sets alpha to 255,
 * and getColor returns that int boxed as an Integer.
 */
package quadezo;

import android.graphics.Color;

public enum ChartColor {
  COLOR_BLACK(0,0,0),
  COLOR_CYAN(6, 172, 123 ),
  COLOR_DARKBLUE(21, 46, 52),
  COLOR_DARKCYAN(28, 52, 58),
  COLOR_DARKGREEN(18, 35, 3),
  COLOR_GRAY(120, 129, 131),
  COLOR_LIGHTGRAY(230, 230, 230),
  COLOR_LIGHTLIGHTGRAY(199, 199, 205),
  COLOR_ORANGE(255, 108, 0),
  COLOR_PINK(228, 50, 84),
  COLOR_YELLOW(255, 174, 0),
  COLOR_RED(184, 0, 0);

  private Integer color;
  ChartColor(int red, int green, int blue) {
    this.color = Color.rgb(red, green, blue);
  }

  public Integer getColor() {
    return this.color;
  }
}
