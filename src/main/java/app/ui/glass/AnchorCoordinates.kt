package app.ui.glass

import androidx.compose.ui.layout.LayoutCoordinates

/** Mutable holder for a layout's coordinates. */
class AnchorCoordinates(var coordinates: LayoutCoordinates? = null)
