package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's colors (the app uses a light theme only: Theme.AppCompat.Light). Popups draw their
 * content on `background`.
 */
val LightAppColors: ColorScheme = lightColorScheme(
    background = Color.White,
    surface = Color.White,
    onBackground = Color(0xFF1F2C33),
    onSurface = Color(0xFF1F2C33)
)

/** Provided by theme.AppTheme; read by the Compose screens as LocalAppColors.current. */
val LocalAppColors = staticCompositionLocalOf { LightAppColors }

/** Body text of popups. */
val BodyTextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Normal,
    lineHeight = 20.sp
)

/** Button labels; ResponsiveText may shrink its font size to fit. */
val ButtonTextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.Medium,
    lineHeight = 18.sp
)
