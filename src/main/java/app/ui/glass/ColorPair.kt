package app.ui.glass

/** Two packed values carried together. */
private class ColorPair(val first: Long, val second: Long)
