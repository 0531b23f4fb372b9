package app.ui.glass

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset

/** Observable holder for an optional [Offset], backed by snapshot state. */
internal class OffsetHolder { var offset: Offset? by mutableStateOf(null) }
