package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A color left out keeps Color.Unspecified. Colors are compared as values, so equal schemes are
 * equal and hash equally.
 */
@Immutable
data class CustomColorScheme(
    val backgroundPrimary: Color = Color.Unspecified,
    val backgroundSecondary: Color = Color.Unspecified
) {
    override fun toString(): String =
        "KobiDijitalCustomColorScheme(backgroundPrimary=$backgroundPrimary, backgroundSecondary=$backgroundSecondary)"
}
