/*
 * Holds a dialog's position and size in Dp as one immutable value.
 */
package app.ui.glass

import androidx.compose.ui.unit.Dp

data class DialogFrame(val x: Dp, val y: Dp, val width: Dp, val height: Dp)
