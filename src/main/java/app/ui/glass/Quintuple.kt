/*
 * Holds five read-only colors as one value; as a plain class, two instances compare by identity.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color

internal class Quintuple(val first: Color, val second: Color, val third: Color, val fourth: Color, val fifth: Color)
