package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Renk kodunu (örn:#79194B) Color'a parse eder.
 *
 * @return parse edilebildiyse renk değeri, edilemediyse Unspecified.
 */
fun parseColor(colorString: String): Color {
    // A malformed or unknown color string returns Color.Unspecified instead of throwing.
    return try {
        Color(android.graphics.Color.parseColor(colorString))
    } catch (unused: Exception) {
        Color.Unspecified
    }
}
