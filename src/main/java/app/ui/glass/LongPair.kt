package app.ui.glass

/**
 * Private to this file, so only code here can use it.
 */
private class LongPair(val first: Long, val second: Long)
