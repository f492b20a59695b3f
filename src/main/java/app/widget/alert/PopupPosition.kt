/*
 * Lists where a push popup is placed, or whether it fills the screen.
 */
package app.widget.alert

enum class PopupPosition {
    BOTTOM ,TOP ,CENTER , FULL_SCREEN
}
