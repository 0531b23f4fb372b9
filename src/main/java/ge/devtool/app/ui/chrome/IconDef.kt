/*
 * Holds one icon's path strings and how to draw them. The viewport is always 16 units, and
 * stroked() tells the renderer whether to outline or fill.
 */
package ge.devtool.app.ui.chrome

/**
 * One icon of the set: SVG path strings on a 16-unit grid, drawn as outlines of [strokeWidth]
 * grid units when [tablerGlyph] is set, filled otherwise.
 */
class IconDef(
    private val tablerGlyph: Boolean,
    private val strokeWidth: Float = 1.5f,
    private val segments: List<String>,
) {
    fun pathData(): List<String> = segments

    fun viewportSize(): Float = 16f

    fun stroked(): Boolean = tablerGlyph

    fun strokeWidth(): Float = strokeWidth
}
