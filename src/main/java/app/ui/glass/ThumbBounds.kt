package app.ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

/** Where the slider thumb sits, and how large it is. */
internal class ThumbBounds(val offset: Offset, val size: Size)
