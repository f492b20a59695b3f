/*
 * Renders a push-message popup as a Material 3 dialog built from a PushPopupModel. PushPopup
 * parses the model's popupType with parsePosition and picks one of two layouts: one for
 * FULL_SCREEN, and one shared by TOP, BOTTOM and CENTER. Both layouts place the dialog through the
 * withPosition modifier. Each layout shows a spinner while isLoading is true. Otherwise it shows a
 * scrolling column with an optional title, subtitle, PDF label, Lottie animation, Glide-loaded
 * image and body, followed by a row of PushButton composables. Animation and image failures set
 * remembered flags that swap in static drawables on the next recomposition, and button taps report
 * the tapped button before requesting dismissal.
 */
package app.widget.alert

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import app.theme.BodyTextStyle
import app.theme.ButtonTextStyle
import app.theme.LocalAppColors
import app.theme.ResponsiveText
import app.theme.parseColor
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.veldavo.mobile.kosova.model.PushButton
import com.veldavo.mobile.kosova.model.PushPopupModel
import com.veldavo.mobile.kosova.ui.dialog.HtmlText
import com.tebkos.TebMobile.R

/**
 * Draws one popup button in the button's own colours and reports the tapped PushButton through
 * onButtonClick. buttonColor, buttonTitle and textColor must all be non-null, because each is read
 * with !! and a null throws NullPointerException during composition. The caller's modifier is
 * applied unchanged, which is how PushPopup gives each button its weight and its row height.
 */
@Composable
fun PushButton(
    modifier: Modifier = Modifier,
    pushButton: PushButton,
    onButtonClick: (PushButton) -> Unit,
    position:PopupPosition = PopupPosition.CENTER
) {
        // Only the shape depends on position; colours, padding and text handling are the same for
        // all four values.
        val shape = when (position) {
            PopupPosition.FULL_SCREEN -> RoundedCornerShape(8.dp) // Only for FULL_SCREEN
            else -> RectangleShape // Default shape for other positions
        }

        // Parsed on each composition of this button and used only as containerColor, so disabled
        // and content colours keep their ButtonDefaults values.
        val parsedButtonColor = parseColor(pushButton.buttonColor!!)

        Button(
            onClick = { onButtonClick(pushButton) },
            modifier = modifier,
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                containerColor = parsedButtonColor
            ),
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp)
        ) {
            // Starts as ButtonTextStyle and is replaced whenever ResponsiveText reports a font
            // size through onTextLayout, and writing this state recomposes the text with the new
            // size. Because remember has no key, the adjusted size stays with this button slot
            // across recompositions, even if the title later changes.
            var textStyle by remember { mutableStateOf(ButtonTextStyle) }
            ResponsiveText(
                text = pushButton.buttonTitle!!,
                color = parseColor(pushButton.textColor!!),
                style = textStyle,
                onTextLayout = { newFontSize -> textStyle = textStyle.copy(fontSize = newFontSize) },
                maxLines = 3,
            )
        }
}

/**
 * Shows the popup described by pushPopupModel. onDismissRequest is called by the dialog on back
 * press or an outside tap when isCancellable allows it, and also after every button tap.
 * onPdfLabelClick fires on label taps and does not dismiss. While isLoading is true the dialog
 * holds only a centred spinner, and no title, text, image or button is shown.
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalGlideComposeApi::class)
@Composable
fun PushPopup(
    pushPopupModel: PushPopupModel,
    onDismissRequest: () -> Unit,
    onButtonClick: (PushButton) -> Unit,
    onPdfLabelClick: () -> Unit,
    isLoading: Boolean = false
) {
    // One flag drives both dismissOnBackPress and dismissOnClickOutside. With false, neither a
    // back press nor an outside tap dismisses the popup, but the buttons still call
    // onDismissRequest.
    val isCancelable = pushPopupModel.isCancellable
    // A missing or unknown value falls back to CENTER.
    val popupType = parsePosition(pushPopupModel.popupType)

    // FULL_SCREEN gets its own layout, while TOP, BOTTOM and CENTER share the else branch. The two
    // layouts hold the same elements in the same order but use different sizes, spacings and
    // alignments.
    when (popupType) {
        PopupPosition.FULL_SCREEN -> {
            // Covers the space this composable is given with black at 40% alpha. The dialog itself
            // opens in its own window, so this box dims only the host layout behind it.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {
                // Uses the AlertDialog overload that takes a single content slot.
                // usePlatformDefaultWidth = false lifts the platform's default width limit and
                // lets withPosition place the content. Because popupType is always FULL_SCREEN in
                // this branch, the side padding is 16 dp.
                AlertDialog(
                    onDismissRequest = onDismissRequest,
                    modifier = Modifier
                        .withPosition(popupType)
                        .padding(horizontal = if (popupType == PopupPosition.FULL_SCREEN) 16.dp else 0.dp),
                    properties = DialogProperties(
                        dismissOnBackPress = isCancelable,
                        dismissOnClickOutside = isCancelable,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    // The spinner box uses fillMaxSize, so while loading the dialog takes all the
                    // space it is offered instead of wrapping its content.
                    if (isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LocalAppColors.current.background),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = colorResource(id = R.color.progress_bar_color))
                        }
                    } else {
                        // clip comes before background so the background is painted inside the 8
                        // dp rounded corners; with the order swapped, the corners would be square.
                        // verticalScroll lets content taller than the dialog scroll instead of
                        // being cut off.
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .wrapContentSize()
                                .background(LocalAppColors.current.background)
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Neither failure flag below is ever set back to false once it turns
                            // true, so a fallback drawable stays in place while this column
                            // remains composed. Switching to the loading state drops the column
                            // and with it the remembered flags.
                            Spacer(modifier = Modifier.height(20.dp))
                            // Set once the animation could not be loaded, so a static image is shown instead
                            var animationFailureState by remember { mutableStateOf(false) }
                            // A null or blank title skips both the text and its spacer, so it
                            // takes no space. The title goes through HtmlText, while the subtitle
                            // and body are plain Text.
                            pushPopupModel.alertTitle?.takeIf { it.isNotBlank() }?.let {
                                HtmlText(
                                    it,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(16.dp)
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Justified text, and no spacer follows in this layout, so the PDF
                            // label's own 16 dp padding supplies the gap beneath it.
                            pushPopupModel.alertSubtitle?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    color = Color(0xFF1F2C33),
                                    textAlign = TextAlign.Justify,
                                    style = BodyTextStyle,
                                )
                            }
                            // Tapping calls only onPdfLabelClick; unlike the buttons it never
                            // calls onDismissRequest, so the popup stays open. clickable comes
                            // after padding, so only the text itself responds to taps, not the 16
                            // dp padding around it.
                            pushPopupModel.pdfLabel?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(16.dp)
                                        .clickable { onPdfLabelClick() },
                                    color = Color.DarkGray,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                            // Loads the composition from the URL. When a load fails, onRetry sets
                            // the failure flag and returns false so no retry is attempted. The
                            // next recomposition then shows the marketing_image drawable at 128 dp
                            // in place of the 256 dp animation.
                            pushPopupModel.animationUrl?.takeIf { it.isNotBlank() }?.let {
                                val composition by rememberLottieComposition(
                                    LottieCompositionSpec.Url(it),
                                    onRetry = { _, _ ->
                                        animationFailureState = true
                                        false
                                    }
                                )
                                if (!animationFailureState) {
                                    // Int.MAX_VALUE iterations keep the animation looping for as
                                    // long as it is on screen.
                                    LottieAnimation(
                                        composition = composition,
                                        modifier = Modifier.size(256.dp),
                                        isPlaying = true,
                                        iterations = Int.MAX_VALUE
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.marketing_image),
                                        contentDescription = "",
                                        modifier = Modifier.size(128.dp)
                                    )
                                }
                            }
                            // Set once the top image could not be loaded, so the logo is shown instead
                            var glideImageFailureState by remember { mutableStateOf(false) }
                            // Caps the image area at 200 dp tall and centres whatever it holds.
                            // The box is composed even when topImage is missing, and then it has
                            // no content and takes no height.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 12.dp)
                                    .fillMaxWidth()
                                    .heightIn(max = 200.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                pushPopupModel.topImage?.takeIf { it.isNotBlank() }?.let {
                                    if (!glideImageFailureState) {
                                        // Glide itself shows the logo drawable while loading and
                                        // on failure. The listener also records the outcome, so a
                                        // failure replaces the whole GlideImage with a fixed 128
                                        // dp Image.
                                        GlideImage(
                                            model = it,
                                            contentDescription = null,
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .height(200.dp),
                                            contentScale = ContentScale.Fit,
                                            loading = placeholder(R.drawable.teb_logo),
                                            failure = placeholder(R.drawable.teb_logo),
                                        ) { requestBuilder ->
                                            requestBuilder.listener(object : RequestListener<Drawable> {
                                                override fun onResourceReady(
                                                    resource: Drawable,
                                                    model: Any,
                                                    target: Target<Drawable>?,
                                                    dataSource: DataSource,
                                                    isFirstResource: Boolean
                                                ): Boolean {
                                                    // On success the flag stays false, so this
                                                    // GlideImage remains composed.
                                                    glideImageFailureState = false
                                                    // Returning false in either callback lets Glide
                                                    // continue its normal handling, so the loaded image
                                                    // or the failure placeholder is still set on the
                                                    // target.
                                                    return false
                                                }

                                                override fun onLoadFailed(
                                                    e: GlideException?,
                                                    model: Any?,
                                                    target: Target<Drawable>,
                                                    isFirstResource: Boolean
                                                ): Boolean {
                                                    // Writing the state triggers recomposition, after
                                                    // which the else branch below draws the static logo.
                                                    glideImageFailureState = true
                                                    return false
                                                }
                                            })
                                        }
                                    } else {
                                        Image(
                                            painter = painterResource(id = R.drawable.teb_logo),
                                            contentDescription = "",
                                            modifier = Modifier.size(128.dp)
                                        )
                                    }
                                }
                            }
                            // The body is left-aligned here and followed by a 38 dp gap before the
                            // buttons. Without a body, the button row comes directly after the
                            // image area.
                            pushPopupModel.alertBody?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(vertical = 20.dp)
                                        .padding(horizontal = 16.dp),
                                    color = Color(0xFF1F2C33),
                                    textAlign = TextAlign.Start,
                                    style = BodyTextStyle,
                                )
                                Spacer(modifier = Modifier.height(38.dp))
                            }
                            // height(IntrinsicSize.Max), together with fillMaxHeight on each
                            // button, gives every button the height of the tallest one. For
                            // example, if one title wraps to three lines, all buttons grow to that
                            // height. weight(1f) splits the width equally, so two buttons each get
                            // half of what remains after the 8 dp gap.
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(IntrinsicSize.Max)
                                    .padding(horizontal = 8.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                // A null button list leaves the row empty. Each tap first passes
                                // the button to onButtonClick and then calls onDismissRequest, so
                                // the caller learns of the choice before it is asked to close the
                                // popup.
                                pushPopupModel.buttons?.forEach { button ->
                                    PushButton(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight(),
                                        pushButton = button,
                                        onButtonClick = {
                                            onButtonClick(it)
                                            onDismissRequest()
                                        },
                                        position = popupType
                                    )
                                }
                            }
                            // This closing gap exists only in the FULL_SCREEN layout; the shared
                            // layout ends directly after its button row.
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
            }
        }
        else -> {
            // Uses the same scrim and dialog setup as above for TOP, BOTTOM and CENTER. Only
            // CENTER gets 32 dp side padding, and TOP and BOTTOM get 0 dp.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.4f))
            ) {
                AlertDialog(
                    onDismissRequest = onDismissRequest,
                    modifier = Modifier
                        .withPosition(popupType)
                        .padding(horizontal = if (popupType == PopupPosition.CENTER) 32.dp else 0.dp),
                    properties = DialogProperties(
                        dismissOnBackPress = isCancelable,
                        dismissOnClickOutside = isCancelable,
                        usePlatformDefaultWidth = false
                    )
                ) {
                    if (isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(LocalAppColors.current.background),
                            contentAlignment = Alignment.Center
                        ) {
                            CircularProgressIndicator(color = colorResource(id = R.color.progress_bar_color))
                        }
                    } else {
                        Column(
                            modifier = Modifier
                                .clip(RoundedCornerShape(8.dp))
                                .wrapContentSize()
                                .background(LocalAppColors.current.background)
                                .verticalScroll(rememberScrollState()),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Starts with 24 dp of space, where the FULL_SCREEN layout uses 20 dp.
                            // Here each optional element brings its own 16 dp spacer inside its
                            // block, so a missing element leaves no gap.
                            Spacer(modifier = Modifier.height(24.dp))
                            // Set once the animation could not be loaded, so a static image is shown instead
                            var animationFailureState by remember { mutableStateOf(false) }
                            // The title wraps its content with 8 dp padding instead of filling the
                            // width, so the column's horizontal alignment centres a short title.
                            pushPopupModel.alertTitle?.takeIf { it.isNotBlank() }?.let {
                                HtmlText(
                                    it,
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(8.dp)
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            pushPopupModel.alertSubtitle?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(horizontal = 6.dp),
                                    color = Color(0xFF1F2C33),
                                    textAlign = TextAlign.Justify,
                                    style = BodyTextStyle,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // As in the FULL_SCREEN layout, this calls only onPdfLabelClick and
                            // leaves the popup open. Here the label uses the same colour value as
                            // the subtitle and body.
                            pushPopupModel.pdfLabel?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(horizontal = 6.dp)
                                        .clickable { onPdfLabelClick() },
                                    color = Color(0xFF1F2C33),
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Failure handling matches the FULL_SCREEN animation, but the
                            // animation is 128 dp and the fallback is the logo drawable rather
                            // than marketing_image.
                            pushPopupModel.animationUrl?.takeIf { it.isNotBlank() }?.let {
                                val composition by rememberLottieComposition(
                                    LottieCompositionSpec.Url(it),
                                    onRetry = { _, _ ->
                                        animationFailureState = true
                                        false
                                    }
                                )
                                if (!animationFailureState) {
                                    LottieAnimation(
                                        composition = composition,
                                        modifier = Modifier.size(128.dp),
                                        isPlaying = true,
                                        iterations = Int.MAX_VALUE
                                    )
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.teb_logo),
                                        contentDescription = "",
                                        modifier = Modifier.size(128.dp)
                                    )
                                }
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Set once the top image could not be loaded, so the logo is shown instead
                            var glideImageFailureState by remember { mutableStateOf(false) }
                            // No fixed height is set here. The image takes 90% of the available
                            // width and its 8 dp side padding sits inside that share. For example,
                            // if the column allows 300 dp, the image box is 270 dp wide and the
                            // picture gets 254 dp.
                            pushPopupModel.topImage?.takeIf { it.isNotBlank() }?.let {
                                if (!glideImageFailureState) {
                                    GlideImage(
                                        model = it,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .fillMaxWidth(0.9f)
                                            .padding(horizontal = 8.dp),
                                        contentScale = ContentScale.FillWidth,
                                        loading = placeholder(R.drawable.teb_logo),
                                        failure = placeholder(R.drawable.teb_logo),
                                    ) { requestBuilder ->
                                        requestBuilder.listener(object : RequestListener<Drawable> {
                                            override fun onResourceReady(
                                                resource: Drawable,
                                                model: Any,
                                                target: Target<Drawable>?,
                                                dataSource: DataSource,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                glideImageFailureState = false
                                                return false
                                            }

                                            override fun onLoadFailed(
                                                e: GlideException?,
                                                model: Any?,
                                                target: Target<Drawable>,
                                                isFirstResource: Boolean
                                            ): Boolean {
                                                // As above, setting the flag makes the next
                                                // recomposition draw the logo Image instead of this
                                                // GlideImage.
                                                glideImageFailureState = true
                                                return false
                                            }
                                        })
                                    }
                                } else {
                                    Image(
                                        painter = painterResource(id = R.drawable.teb_logo),
                                        contentDescription = "",
                                        modifier = Modifier.size(128.dp)
                                    )
                                }
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // The body is centred in this layout, whereas the FULL_SCREEN layout
                            // aligns it to the start.
                            pushPopupModel.alertBody?.takeIf { it.isNotBlank() }?.let {
                                Text(
                                    text = it,
                                    modifier = Modifier
                                        .wrapContentHeight()
                                        .padding(horizontal = 6.dp),
                                    color = Color(0xFF1F2C33),
                                    textAlign = TextAlign.Center,
                                    style = BodyTextStyle,
                                )
                                Spacer(modifier = Modifier.height(16.dp))
                            }
                            // Unlike the FULL_SCREEN row, there is no gap or side padding between
                            // buttons. Because each button takes an equal weighted share of the
                            // width, SpaceEvenly has no spare room left to spread.
                            Row(
                                modifier = Modifier
                                    .wrapContentWidth()
                                    .height(IntrinsicSize.Max),
                                horizontalArrangement = Arrangement.SpaceEvenly
                            ) {
                                // Same tap order as the FULL_SCREEN row: report the button, then
                                // dismiss.
                                pushPopupModel.buttons?.forEach { button ->
                                    PushButton(
                                        modifier = Modifier
                                            .weight(1f)
                                            .fillMaxHeight(),
                                        pushButton = button,
                                        onButtonClick = {
                                            onButtonClick(it)
                                            onDismissRequest()
                                        },
                                        position = popupType
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Measures the wrapped content with the incoming constraints, makes the layout itself maxWidth by
 * maxHeight, and then offsets the content according to position. All four enum values are handled,
 * so every parsed position is placed.
 */
fun Modifier.withPosition(position: PopupPosition): Modifier {
    return this.then(
        Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // Reporting the full maximum size lets the offsets below be measured from the edges of
            // the available space rather than from the content's own size.
            layout(constraints.maxWidth, constraints.maxHeight) {
                when (position) {
                    // BOTTOM lines the content's bottom edge up with the layout's. For example,
                    // maxHeight 2000 px and content 600 px tall give y = 1400. TOP and BOTTOM keep
                    // x = 0, so narrower content starts at the leading edge, and placeRelative
                    // mirrors x in right-to-left layouts.
                    PopupPosition.BOTTOM -> placeable.placeRelative(
                        x = 0,
                        y = constraints.maxHeight - placeable.height,
                        zIndex = 10f
                    )
                    PopupPosition.TOP -> placeable.placeRelative(
                        x = 0,
                        y = 0,
                        zIndex = 10f
                    )
                    // CENTER and FULL_SCREEN halve the spare space on each axis, and integer
                    // division drops the odd pixel. For example, maxWidth 1080 and width 1001 give
                    // x = 39.
                    PopupPosition.CENTER -> placeable.placeRelative(
                        x = (constraints.maxWidth - placeable.width) / 2,
                        y = (constraints.maxHeight - placeable.height) / 2
                    )
                    PopupPosition.FULL_SCREEN -> placeable.placeRelative(
                        x = (constraints.maxWidth - placeable.width) / 2,
                        y = (constraints.maxHeight - placeable.height) / 2
                    )
                }
            }
        }
    )
}

/**
 * Matches only the exact uppercase enum names, so lowercase or padded input such as bottom or TOP
 * with a leading space also yields CENTER.
 */
fun parsePosition(value: String?): PopupPosition {
    return when (value) {
        "CENTER" -> PopupPosition.CENTER
        "BOTTOM" -> PopupPosition.BOTTOM
        "TOP" -> PopupPosition.TOP
        "FULL_SCREEN" -> PopupPosition.FULL_SCREEN
        else -> PopupPosition.CENTER
    }
}
