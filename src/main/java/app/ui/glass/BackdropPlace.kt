/*
 * Holds an origin offset and window size, with value-based equality.
 */
package app.ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

internal data class BackdropPlace(val origin: Offset, val window: Size)
