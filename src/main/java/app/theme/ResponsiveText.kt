@file:JvmName("ResponsiveTextKt")

package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified

/**
 * Each resize step multiplies the font size by this factor, so 16 becomes 14.4, then 12.96.
 */
const val TEXT_SCALE_REDUCTION_INTERVAL = 0.9f

/**
 * Text that shrinks its font until no line breaks mid-word and the last line is not
 * ellipsized. Each smaller size is reported through onTextLayout; the caller passes it back in
 * style to draw the text at that size.
 */
@Composable
fun ResponsiveText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = MaterialTheme.colorScheme.onPrimary,
    textAlign: TextAlign = TextAlign.Center,
    style: TextStyle = TextStyle.Default,
    onTextLayout: (TextUnit) -> Unit = {},
    maxLines: Int = 1,
) {
    // textStyle is seeded from the first composition's style only. A later style argument
    // does not reset it, so a shrunk size survives recomposition.
    var textStyle by remember { mutableStateOf(style) }
    // Starts false. Once the layout fits, it is set to true and every later layout returns
    // immediately.
    var shouldResize by remember { mutableStateOf(false) }
    // These values are taken from style as passed in, not from the remembered textStyle.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        fontSize = style.fontSize,
        fontStyle = style.fontStyle,
        fontWeight = style.fontWeight,
        fontFamily = style.fontFamily,
        textAlign = textAlign,
        lineHeight = style.lineHeight,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        // Shrinks the font while a line breaks inside a word or the last line is ellipsized
        onTextLayout = { textLayoutResult ->
            if (shouldResize) {
                return@Text
            }
            var needToResize = false
            // Stops at the first line that ends before the text does, whose preceding
            // character is not whitespace, and that is not the last line.
            for (line in 0 until textLayoutResult.lineCount) {
                val lineEndIndex = textLayoutResult.getLineEnd(line)
                if (lineEndIndex < text.length && !text[lineEndIndex - 1].isWhitespace() &&
                    line < textLayoutResult.lineCount - 1
                ) {
                    needToResize = true
                    break
                }
            }
            val lastLine = textLayoutResult.lineCount - 1
            // An empty layout gives lastLine = -1, so isLineEllipsized is not called on it.
            val hasEllipse = lastLine >= 0 && textLayoutResult.isLineEllipsized(lastLine)
            if (!needToResize && !hasEllipse) {
                shouldResize = true
            } else {
                // The new size is the textStyle size (or the laid-out size when unspecified)
                // times TEXT_SCALE_REDUCTION_INTERVAL, for
                // example 20 to 18. It is stored back into textStyle and also passed to
                // onTextLayout. Every failing layout shrinks again, with no minimum size.
                val baseFontSize = if (textStyle.fontSize.isUnspecified) textLayoutResult.layoutInput.style.fontSize else textStyle.fontSize
                val reducedFontSize = baseFontSize * TEXT_SCALE_REDUCTION_INTERVAL
                textStyle = textStyle.copy(fontSize = reducedFontSize)
                onTextLayout(reducedFontSize)
            }
        }
    )
}
