/*
 * Returns true for the two glass theme modes only.
 */
package app.ui.glass

fun isGlassStyle(mode: ThemeMode): Boolean = mode == ThemeMode.GLASS || mode == ThemeMode.GLASS_DARK
