package com.veldavo.mobile.kosova.ui.dialog

import android.text.Html
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Renders htmlContent as Spanned text in a platform TextView. textSize is in sp.
 */
@Composable
fun HtmlText(htmlContent: String, modifier: Modifier = Modifier, textSize: Float = 20f) {
    AndroidView(
        // The factory captures both the text and the size.
        factory = { context ->
            TextView(context).apply {
                text = Html.fromHtml(htmlContent)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }
        },
        modifier = modifier,
        // The update block re-applies both the text and the size.
        update = { textView ->
            textView.text = Html.fromHtml(htmlContent)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    )
}
