/*
 * Exposes SettingsScreen as a composable value, routing item clicks to SettingsItemClickLambda.
 */
package app.settings

import androidx.compose.runtime.Composable

object SettingsComposables {

    val settingsContent: @Composable () -> Unit = {
        SettingsScreen(onItemClick = SettingsItemClickLambda)
    }
}
