/*
 * Bundles four read-only colors into one value; as a plain class, equality is by identity.
 */
package app.ui.glass

import androidx.compose.ui.graphics.Color

internal class SwitchColors(val track: Color, val rim: Color, val knob: Color, val shadow: Color)
