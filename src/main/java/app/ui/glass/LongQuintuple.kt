package app.ui.glass

/**
 * Plain class, not a data class: equality is identity and fields are read by position.
 */
private class LongQuintuple(val first: Long, val second: Long, val third: Long, val fourth: Long, val fifth: Long)
