/*
 * Holds each icon the chrome draws as a constant IconDef in a read-only property, initialised when
 * the object is first accessed. Each value pairs the outline-or-fill flag, and sometimes a stroke
 * width, with path strings; nothing here parses or draws them. Circles use one idiom throughout:
 * move to the centre, step left by the radius with a relative m, then draw two half-circle arcs
 * across and back. Moon and Unlock are private to the object, and every other value is public.
 */
package ge.devtool.app.ui.chrome

/** The Conductor icon set, as path data rendered by [Icon].
 *
 *  Each icon is a list of SVG path strings on a 16-unit grid. Outline icons pass `true` as the
 *  first argument (optionally with a stroke width), filled icons pass `false`. */
object ConductorIcons {

    /**
     * Three circles of radius 1.6. For the first, M4.5 3.5 then m-1.6 0 starts at (2.9, 3.5), and
     * arcs of +3.2 and −3.2 in x return there. The trunk runs from y 5.1 to 10.9, which is 3.5 +
     * 1.6 and 12.5 − 1.6, so it meets the circle edges without entering them. The branch is a
     * cubic from just below the right circle (5.5 + 1.6 = 7.1) down to (5.4, 10.9), level with the
     * trunk's lower end.
     */
    val Branch: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M4.5 3.5 m-1.6 0 a1.6 1.6 0 1 0 3.2 0 a1.6 1.6 0 1 0 -3.2 0",
            "M4.5 12.5 m-1.6 0 a1.6 1.6 0 1 0 3.2 0 a1.6 1.6 0 1 0 -3.2 0",
            "M11.5 5.5 m-1.6 0 a1.6 1.6 0 1 0 3.2 0 a1.6 1.6 0 1 0 -3.2 0",
            "M4.5 5.1 V10.9",
            "M11.5 7.1 C11.5 9.6 9.3 10.3 5.4 10.9",
        ),
    )

    /**
     * The closed outline has its roof peak at (8, 2.5) and 1-unit rounded lower corners. The door
     * path is open, starting and ending on the bottom edge at y 13.5.
     */
    val Home: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf(
            "M2.5 7 L8 2.5 L13.5 7 V12.5 a1 1 0 0 1 -1 1 H3.5 a1 1 0 0 1 -1 -1 Z",
            "M6 13.5 V9 H10 V13.5",
        ),
    )

    /**
     * Circles of radius 1.8 sit at (4, 4), (12, 8) and (4, 12). The last string holds both
     * connectors by starting a second subpath with another M.
     */
    val Flow: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf(
            "M4 4 m-1.8 0 a1.8 1.8 0 1 0 3.6 0 a1.8 1.8 0 1 0 -3.6 0",
            "M12 8 m-1.8 0 a1.8 1.8 0 1 0 3.6 0 a1.8 1.8 0 1 0 -3.6 0",
            "M4 12 m-1.8 0 a1.8 1.8 0 1 0 3.6 0 a1.8 1.8 0 1 0 -3.6 0",
            "M5.5 4.7 L10.4 7.3 M5.6 11.3 L10.4 8.7",
        ),
    )

    /**
     * The rounded rectangle is 9 wide and 13 tall with 1.5-unit corner arcs. The short line at y
     * 12.5 sits 2 units above its bottom edge.
     */
    val Device: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf(
            "M4 1.5 H12 a1.5 1.5 0 0 1 1.5 1.5 V13 a1.5 1.5 0 0 1 -1.5 1.5 H4 a1.5 1.5 0 0 1 -1.5 -1.5 V3 a1.5 1.5 0 0 1 1.5 -1.5 Z",
            "M7 12.5 H9",
        ),
    )

    /**
     * The circle's diameter spans x 2.5 to 13.5, which matches the equator line. Each meridian is
     * a cubic from (8, 2.5) to (8, 13.5) with control points 2 units to one side of x 8.
     */
    val Network: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf(
            "M8 8 m-5.5 0 a5.5 5.5 0 1 0 11 0 a5.5 5.5 0 1 0 -11 0",
            "M2.5 8 H13.5 M8 2.5 c2 1.7 2 9.3 0 11 M8 2.5 c-2 1.7 -2 9.3 0 11",
        ),
    )

    /**
     * The lens has radius 4.5 about (7, 7). The handle starts at (10.5, 10.5), which is about 4.95
     * from the centre, so it leaves a 0.45 gap at the lens edge. The segments match Search
     * exactly.
     */
    val Inspect: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf(
            "M7 7 m-4.5 0 a4.5 4.5 0 1 0 9 0 a4.5 4.5 0 1 0 -9 0",
            "M10.5 10.5 L14 14",
        ),
    )

    /**
     * The gear alternates arcs on two circles about (8, 8): tooth tips lie on radius 6.3 and the
     * gaps between teeth on radius 4.7, joined by straight flanks. For example, (6.80, 1.82) lies
     * about 6.3 from the centre (dx −1.2, dy −6.18), and (6.63, 3.51) lies about 4.7 (dx −1.37, dy
     * −4.49). There are eight outer arcs, so eight teeth, plus a hub of radius 2.
     */
    val Settings: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.3f,
        segments = listOf(
            "M6.63 3.51 L6.80 1.82 A6.3 6.3 0 0 1 9.20 1.82 L9.37 3.51 A4.7 4.7 0 0 1 10.21 3.85 L11.52 2.78 A6.3 6.3 0 0 1 13.22 4.48 L12.15 5.79 A4.7 4.7 0 0 1 12.49 6.63 L14.18 6.80 A6.3 6.3 0 0 1 14.18 9.20 L12.49 9.37 A4.7 4.7 0 0 1 12.15 10.21 L13.22 11.52 A6.3 6.3 0 0 1 11.52 13.22 L10.21 12.15 A4.7 4.7 0 0 1 9.37 12.49 L9.20 14.18 A6.3 6.3 0 0 1 6.80 14.18 L6.63 12.49 A4.7 4.7 0 0 1 5.79 12.15 L4.48 13.22 A6.3 6.3 0 0 1 2.78 11.52 L3.85 10.21 A4.7 4.7 0 0 1 3.51 9.37 L1.82 9.20 A6.3 6.3 0 0 1 1.82 6.80 L3.51 6.63 A4.7 4.7 0 0 1 3.85 5.79 L2.78 4.48 A6.3 6.3 0 0 1 4.48 2.78 L5.79 3.85 A4.7 4.7 0 0 1 6.63 3.51 Z",
            "M8 8 m-2 0 a2 2 0 1 0 4 0 a2 2 0 1 0 -4 0",
        ),
    )

    /**
     * The filled triangle has its left edge at x 3.5 from y 3 to 13 and its point at (12.5, 8),
     * level with the middle of that edge.
     */
    val Play: IconDef = IconDef(tablerGlyph = false, segments = listOf("M3.5 3 V13 L12.5 8 Z"))
    val Stop: IconDef = IconDef(tablerGlyph = false, segments = listOf("M4 4 H12 V12 H4 Z"))

    /**
     * An open V pointing right. Without Z the stroke is not closed.
     */
    val Chevron: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M6 4 L10 8 L6 12"))
    /**
     * Uses the same three points as ChevronDown but closes them with Z and fills them, which gives
     * a solid downward triangle instead of a stroked V.
     */
    val Caret: IconDef = IconDef(tablerGlyph = false, segments = listOf("M4 6 L8 10 L12 6 Z"))
    /**
     * The two cubics mirror each other about y 8: the upper bows toward y 4.2 and the lower toward
     * y 11.8, and they meet at x 1.5 and 14.5.
     */
    val Eye: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M1.5 8 C3.5 4.2 12.5 4.2 14.5 8 C12.5 11.8 3.5 11.8 1.5 8 Z",
            "M8 8 m-2 0 a2 2 0 1 0 4 0 a2 2 0 1 0 -4 0",
        ),
    )
    val Search: IconDef = IconDef(tablerGlyph = true, segments = listOf("M7 7 m-4.5 0 a4.5 4.5 0 1 0 9 0 a4.5 4.5 0 1 0 -9 0", "M10.5 10.5 L14 14"))
    /**
     * Both 10-unit bars share one string through a second M and cross at (8, 8). Minus keeps only
     * the horizontal bar.
     */
    val Plus: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M8 3 V13 M3 8 H13"))
    val Minus: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M3 8 H13"))
    /**
     * The hands form one polyline from (8, 4.5) down to the centre and then out to (10.5, 9.5).
     */
    val Clock: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M8 8 m-5.5 0 a5.5 5.5 0 1 0 11 0 a5.5 5.5 0 1 0 -11 0",
            "M8 4.5 V8 L10.5 9.5",
        ),
    )
    val Radio: IconDef = IconDef(tablerGlyph = false, segments = listOf("M8 8 m-3 0 a3 3 0 1 0 6 0 a3 3 0 1 0 -6 0"))
    val Check: IconDef = IconDef(tablerGlyph = true, strokeWidth = 2f, segments = listOf("M3 8.5 L6.5 12 L13 4.5"))
    val Close: IconDef = IconDef(tablerGlyph = true, strokeWidth = 2f, segments = listOf("M4 4 L12 12 M12 4 L4 12"))

    /**
     * The tab edge slopes from (6, 3.5) to (7.2, 4.9), and then the top continues right at y 4.9.
     * FolderArrow repeats this path.
     */
    val Folder: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf("M2 4.5 a1 1 0 0 1 1 -1 H6 L7.2 4.9 H13 a1 1 0 0 1 1 1 V12 a1 1 0 0 1 -1 1 H3 a1 1 0 0 1 -1 -1 Z"),
    )

    /**
     * The folder is split into two open strokes: the right edge stops at y 7.75 and the bottom at
     * x 8.25. This leaves room for the 3.75 by 3.5 box, and the 1.05 by 0.8 box is centred inside
     * it at (12.125, 11.5).
     */
    val Module: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M2 3.75 a1 1 0 0 1 1 -1 H6 L7.2 4.15 H13 a1 1 0 0 1 1 1 V7.75",
            "M8.25 12.25 H3 a1 1 0 0 1 -1 -1 V3.75",
            "M10.25 9.75 H14 V13.25 H10.25 Z",
            "M11.6 11.1 H12.65 V11.9 H11.6 Z",
        ),
    )

    /**
     * A separate line crosses the folder at y 6.6, just below the tab corner at y 4.6.
     */
    val Archive: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M1.5 4 a1 1 0 0 1 1 -1 H6.1 L7.6 4.6 H13.5 a1 1 0 0 1 1 1 V12 a1 1 0 0 1 -1 1 H2.5 a1 1 0 0 1 -1 -1 Z",
            "M1.5 6.6 H14.5",
        ),
    )

    /**
     * Circles of radius 2 sit at (4.5, 11.5) and (11.5, 11.5). Each line leaves near one circle's
     * inner top and crosses the other line, so it ends at y 2.5 on the opposite side.
     */
    val Merge: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M4.5 11.5 m-2 0 a2 2 0 1 0 4 0 a2 2 0 1 0 -4 0",
            "M11.5 11.5 m-2 0 a2 2 0 1 0 4 0 a2 2 0 1 0 -4 0",
            "M5.9 10 L11 2.5",
            "M10.1 10 L5 2.5",
        ),
    )

    /**
     * The frame is 13 by 11 with 1.5-unit corners. The prompt chevron points right to (6.75, 8),
     * and the cursor line sits at y 10.5.
     */
    val Terminal: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M3 2.5 H13 a1.5 1.5 0 0 1 1.5 1.5 V12 a1.5 1.5 0 0 1 -1.5 1.5 H3 a1.5 1.5 0 0 1 -1.5 -1.5 V4 a1.5 1.5 0 0 1 1.5 -1.5 Z",
            "M4.5 6 L6.75 8 L4.5 10",
            "M8 10.5 H11.5",
        ),
    )

    val Font: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.5f,
        segments = listOf(
            "M11 2.5 C9.5 2.1 8.5 2.9 8.3 4.5 L7.1 12.5 C6.9 13.9 5.9 14.1 5 13.7",
            "M5.8 6.5 H10.5",
        ),
    )

    val Circle: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.6f,
        segments = listOf(
            "M8 8 m-4.6 0 a4.6 4.6 0 1 0 9.2 0 a4.6 4.6 0 1 0 -9.2 0",
        ),
    )

    /**
     * Two 8-unit squares, the second shifted 4 right and 2 up. Both are outlines, so their edges
     * cross instead of one square covering the other.
     */
    val Layers: IconDef = IconDef(
        tablerGlyph = true, segments = listOf("M2 5 H10 V13 H2 Z", "M6 3 H14 V11 H6 Z"),
    )

    /**
     * The corner is cut from (10, 2) to (12.5, 4.5). The second string draws the fold along the
     * two inner sides of that cut.
     */
    val File: IconDef = IconDef(
        tablerGlyph = true, segments = listOf("M4 2 H10 L12.5 4.5 V14 H4 Z", "M10 2 V4.5 H12.5"),
    )

    val Edit: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.5f, segments = listOf("M10 2 L14 6 L6 14 H2 V10 L10 2 Z"),
    )

    /**
     * Four 4-by-3 boxes sit at the corners. The connectors run exactly between box edges, x 6 to
     * 10 and y 6 to 10, so they touch the boxes without overlapping.
     */
    val Pipeline: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf("M2 3 H6 V6 H2 Z", "M10 3 H14 V6 H10 Z", "M2 10 H6 V13 H2 Z", "M10 10 H14 V13 H10 Z", "M6 4.5 H10 M6 11.5 H10 M4 6 V10 M12 6 V10"),
    )

    /**
     * Two open loops, each ending in a half circle of radius 3. The second is the first rotated
     * about (8, 8): 5.75 maps to 10.25.
     */
    val Link: IconDef = IconDef(
        tablerGlyph = true, segments = listOf("M5.75 8 a3 3 0 0 1 3 -3 H11.75 a3 3 0 1 1 0 6 H8.75", "M10.25 8 a3 3 0 0 1 -3 3 H4.25 a3 3 0 1 1 0 -6 H7.25"),
    )

    /**
     * The body runs from the tip at (8, 1.5) to a flat base at y 10. A window of radius 1.2 sits
     * at (8, 6), the fins mirror each other about x 8, and a flame hangs below.
     */
    val Launch: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.3f,
        segments = listOf(
            "M8 1.5 C10.4 3.4 11 6.4 10.5 10 H5.5 C5 6.4 5.6 3.4 8 1.5 Z",
            "M8 6 m-1.2 0 a1.2 1.2 0 1 0 2.4 0 a1.2 1.2 0 1 0 -2.4 0",
            "M5.6 8.4 L3.5 10.8 V12.6 L5.6 11.6",
            "M10.4 8.4 L12.5 10.8 V12.6 L10.4 11.6",
            "M7 12 L8 14.5 L9 12",
        ),
    )

    val Bolt: IconDef = IconDef(
        tablerGlyph = false, segments = listOf("M9.5 1 L3.5 9 H7.5 L6.5 15 L12.5 7 H8.5 Z"),
    )

    /**
     * The relative c repeats implicitly, so each later group of six numbers is another cubic. A
     * second subpath, starting at (10.15, 2.9), forms the leaf.
     */
    val Apple: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf(
            "M12.15 8.4 c0 -2 1.5 -3 1.6 -3 -0.9 -1.3 -2.2 -1.4 -2.7 -1.5 -1.1 -0.1 -2.2 0.7 -2.8 0.7 -0.6 0 -1.5 -0.7 -2.5 -0.6 -1.4 0.2 -2.6 1 -3.3 2.3 -1.3 2.2 -0.3 5.5 1 7.3 0.6 0.9 1.4 1.9 2.4 1.9 1 0 1.3 -0.6 2.5 -0.6 1.2 0 1.5 0.6 2.5 0.6 1 0 1.7 -0.9 2.3 -1.8 0.7 -1.1 1 -2.1 1 -2.2 -0.1 0 -2 -0.8 -2 -3 Z M10.15 2.9 c0.5 -0.6 0.8 -1.5 0.7 -2.4 -0.8 0 -1.7 0.5 -2.2 1.2 -0.5 0.6 -0.9 1.5 -0.8 2.4 0.9 0 1.8 -0.5 2.3 -1.2 Z",
        ),
    )

    /**
     * The 0.75-radius arcs round the leg ends. In the head, s mirrors the previous control point,
     * so the dome runs symmetrically from (5, 4.5) over (8, 1.8) to (11, 4.5).
     */
    val Android: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M4.5 5.5 H11.5 V11 a1 1 0 0 1 -1 1 H10 V13.5 a0.75 0.75 0 0 1 -1.5 0 V12 H7.5 V13.5 a0.75 0.75 0 0 1 -1.5 0 V12 H5.5 a1 1 0 0 1 -1 -1 Z", "M5 4.5 c0 -1.5 1.3 -2.7 3 -2.7 s3 1.2 3 2.7 Z"),
    )

    /**
     * The sweep flag is 1 on the tabs and 0 on the bottom notch (a1 1 0 0 0), which turns that arc
     * inward. The path starts at (2.75, 4.75) and ends at (1.75, 10.75).
     */
    val Plugin: IconDef = IconDef(
        tablerGlyph = true,
        segments = listOf("M2.75 4.75 H5.75 V2.25 a1 1 0 0 1 2 0 V4.75 H10.75 a1 1 0 0 1 1 1 V8.75 H13.25 a1 1 0 0 1 0 2 H11.75 V13.75 a1 1 0 0 1 -1 1 H7.75 V12.25 a1 1 0 0 0 -2 0 V14.75 H2.75 a1 1 0 0 1 -1 -1 V10.75"),
    )

    /**
     * The large-arc flag makes the radius-6 arc take the long way from (13.4, 5.5) round to (8,
     * 2). The arrowhead's corner sits on the arc's start point.
     */
    val Refresh: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M13.4 5.5 A6 6 0 1 1 8 2", "M13.4 2.5 V5.5 H10.4"),
    )

    /**
     * The tail runs right to x 10, turns down a half circle of radius 3.5 to (10, 13), and returns
     * left to x 7.
     */
    val Undo: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M5.5 3 L2.5 6 L5.5 9", "M2.5 6 H10 a3.5 3.5 0 0 1 0 7 H7"),
    )

    val Columns: IconDef = IconDef(
        tablerGlyph = true, segments = listOf("M2.5 2.5 H7 V13.5 H2.5 Z", "M9 2.5 H13.5 V13.5 H9 Z"),
    )

    /**
     * ArrowDown is this shape mirrored about y 8, with 3 swapped for 13 and 6.5 for 9.5.
     */
    val ArrowUp: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M8 13 V3", "M4.5 6.5 L8 3 L11.5 6.5"),
    )

    val ArrowDown: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M8 3 V13", "M4.5 9.5 L8 13 L11.5 9.5"),
    )

    val Pause: IconDef = IconDef(
        tablerGlyph = false, segments = listOf("M4.5 3 H7 V13 H4.5 Z", "M9 3 H11.5 V13 H9 Z"),
    )

    /**
     * The core has radius 2.5, so its edge lies at 5.5 and 10.5. The rays span 1.5 to 3 and 13 to
     * 14.5, which leaves a 2.5 gap.
     */
    val Brightness: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf(
            "M8 8 m-2.5 0 a2.5 2.5 0 1 0 5 0 a2.5 2.5 0 1 0 -5 0",
            "M8 1.5 V3",
            "M8 13 V14.5",
            "M1.5 8 H3",
            "M13 8 H14.5",
            "M3 3 L4.2 4.2",
            "M11.8 11.8 L13 13",
            "M3 13 L4.2 11.8",
            "M11.8 4.2 L13 3",
        ),
    )

    /**
     * The outer arc of radius 6.05 goes to (7.75, 1.95). The inner arc of radius 4.4, with sweep
     * 0, returns to the start and cuts out the bite.
     */
    private val Moon: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf("M13.8 10.2 a6.05 6.05 0 1 1 -6.05 -8.25 a4.4 4.4 0 0 0 6.05 8.25 Z"),
    )

    /**
     * The ring has radius 5, so its edge lies at 3 and 13. The rays run from 1 to 3 and from 13 to
     * 15, so they touch it.
     */
    val Sun: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf("M8 8 m-5 0 a5 5 0 1 0 10 0 a5 5 0 1 0 -10 0", "M8 1 V3", "M8 13 V15", "M1 8 H3", "M13 8 H15", "M8 8 m-1 0 a1 1 0 1 0 2 0 a1 1 0 1 0 -2 0"),
    )

    /**
     * Shares its path with BookmarkFilled; only the outline flag and stroke width differ.
     */
    val Bookmark: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.5f, segments = listOf("M4 2.5 H12 V14 L8 11 L4 14 Z"))
    val BookmarkFilled: IconDef = IconDef(tablerGlyph = false, segments = listOf("M4 2.5 H12 V14 L8 11 L4 14 Z"))

    /**
     * The top is a 5 by 2 ellipse at (8, 4). Each band below pairs c with s to trace a lower
     * half-ellipse 4 units further down.
     */
    val Database: IconDef = IconDef(
        tablerGlyph = true, strokeWidth = 1.4f,
        segments = listOf("M8 4 m-5 0 a5 2 0 1 0 10 0 a5 2 0 1 0 -10 0", "M3 4 V8 c0 1.1 2.2 2 5 2 s5 -0.9 5 -2 V4", "M3 8 V12 c0 1.1 2.2 2 5 2 s5 -0.9 5 -2 V8"),
    )

    /**
     * The frame's inner subpath runs the opposite way round from the outer one, so under either
     * fill rule the inside stays empty and leaves a border 1.3 thick (2.8 − 1.5 and 3.8 − 2.5).
     * The third subpath fills a sidebar 2.8 wide, from x 3.6 to 6.4.
     */
    val PanelLeft: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M3.6 3.8 H6.4 V12.2 H3.6 A0.8 0.8 0 0 1 2.8 11.4 V4.6 A0.8 0.8 0 0 1 3.6 3.8 Z"),
    )

    val Updates: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M2.5 8 a5.5 5.5 0 0 1 9.4 -3.9 L13.5 5.5", "M13.5 8 a5.5 5.5 0 0 1 -9.4 3.9 L2.5 10.5", "M13.5 2 V5.5 H10", "M2.5 14 V10.5 H6"))
    /**
     * The dot is a stroke only 0.01 long, so its visible size depends on the stroke width and how
     * Icon caps line ends.
     */
    val Info: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M8 8 m-5.5 0 a5.5 5.5 0 1 0 11 0 a5.5 5.5 0 1 0 -11 0", "M8 7 V11", "M8 5 H8.01"))

    /**
     * Same frame, with a free-standing 1.2-wide bar from x 5.8 to 7.
     */
    val PanelLeftThin: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M5.8 3.8 H7 V12.2 H5.8 Z"),
    )

    /**
     * The filled part spans x 9.6 to 12.4, rounded to the frame's 0.8 inner radius.
     */
    val PanelRight: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M9.6 3.8 H12.4 A0.8 0.8 0 0 1 13.2 4.6 V11.4 A0.8 0.8 0 0 1 12.4 12.2 H9.6 Z"),
    )

    val PanelRightThin: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M9 3.8 H10.2 V12.2 H9 Z"),
    )

    /**
     * Fills a band 2.6 tall, from y 3.8 to 6.4.
     */
    val PanelTop: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M3.6 3.8 H12.4 A0.8 0.8 0 0 1 13.2 4.6 V6.4 H2.8 V4.6 A0.8 0.8 0 0 1 3.6 3.8 Z"),
    )

    /**
     * The filled sidebar spans x 3.6 to 5.2, which is 1.6 wide.
     */
    val PanelLeftWide: IconDef = IconDef(
        tablerGlyph = false,
        segments = listOf("M3.5 2.5 H12.5 A2 2 0 0 1 14.5 4.5 V11.5 A2 2 0 0 1 12.5 13.5 H3.5 A2 2 0 0 1 1.5 11.5 V4.5 A2 2 0 0 1 3.5 2.5 Z M3.6 3.8 A0.8 0.8 0 0 0 2.8 4.6 V11.4 A0.8 0.8 0 0 0 3.6 12.2 H12.4 A0.8 0.8 0 0 0 13.2 11.4 V4.6 A0.8 0.8 0 0 0 12.4 3.8 Z", "M3.6 3.8 H5.2 V12.2 H3.6 A0.8 0.8 0 0 1 2.8 11.4 V4.6 A0.8 0.8 0 0 1 3.6 3.8 Z"),
    )

    val More: IconDef = IconDef(tablerGlyph = false, segments = listOf("M8 3 m-1.3 0 a1.3 1.3 0 1 0 2.6 0 a1.3 1.3 0 1 0 -2.6 0", "M8 8 m-1.3 0 a1.3 1.3 0 1 0 2.6 0 a1.3 1.3 0 1 0 -2.6 0", "M8 13 m-1.3 0 a1.3 1.3 0 1 0 2.6 0 a1.3 1.3 0 1 0 -2.6 0"))
    /**
     * The circles have radius 1.5, and each connector spans 6.5 to 9.5 (5 + 1.5 and 11 − 1.5), so
     * it touches both circle edges.
     */
    val Nodes: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M5 5 m-1.5 0 a1.5 1.5 0 1 0 3 0 a1.5 1.5 0 1 0 -3 0", "M11 5 m-1.5 0 a1.5 1.5 0 1 0 3 0 a1.5 1.5 0 1 0 -3 0", "M5 11 m-1.5 0 a1.5 1.5 0 1 0 3 0 a1.5 1.5 0 1 0 -3 0", "M11 11 m-1.5 0 a1.5 1.5 0 1 0 3 0 a1.5 1.5 0 1 0 -3 0", "M6.5 5 H9.5", "M6.5 11 H9.5", "M5 6.5 V9.5", "M11 6.5 V9.5"))
    /**
     * The two chevrons each sit 3 units below the shape above them.
     */
    val Stack: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M8 2 L14 5 L8 8 L2 5 Z", "M2 8 L8 11 L14 8", "M2 11 L8 14 L14 11"))
    /**
     * The back sheet's open path starts on the front sheet's top edge at (5.5, 5.5) and ends on
     * its right edge at x 10.5, so the two never cross.
     */
    val Copy: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M3.5 5.5 H9.5 a1 1 0 0 1 1 1 V12.5 a1 1 0 0 1 -1 1 H3.5 a1 1 0 0 1 -1 -1 V6.5 a1 1 0 0 1 1 -1 Z", "M5.5 5.5 V3.5 a1 1 0 0 1 1 -1 H12.5 a1 1 0 0 1 1 1 V9.5 a1 1 0 0 1 -1 1 H10.5"))
    /**
     * The board's top stops at x 5 and 11, and the clip box fills the gap between them.
     */
    val Clipboard: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M5 3.5 H3.5 V13.5 H12.5 V3.5 H11", "M6 2.5 H10 V4.5 H6 Z"))
    val OpenTab: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M2.5 5.5 H13.5 V13 H2.5 Z", "M2.5 5.5 V3 H7.5 V5.5"))
    val Export: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M5.5 6.5 H3.5 V13 H12.5 V6.5 H10.5", "M8 9.5 V3", "M5.5 5.5 L8 3 L10.5 5.5"))
    val FolderArrow: IconDef = IconDef(tablerGlyph = true, segments = listOf("M2 4.5 a1 1 0 0 1 1 -1 H6 L7.2 4.9 H13 a1 1 0 0 1 1 1 V12 a1 1 0 0 1 -1 1 H3 a1 1 0 0 1 -1 -1 Z", "M5.5 8.75 H10.5 M8.5 6.75 L10.5 8.75 L8.5 10.75"))
    val ChevronDown: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.6f, segments = listOf("M4 6 L8 10 L12 6"))
    /**
     * The can narrows from x 4 to 12 at the top to x 4.7 to 11.3 at the bottom.
     */
    val Trash: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M2.5 4.5 H13.5", "M6 4.5 V3 a0.5 0.5 0 0 1 0.5 -0.5 H9.5 a0.5 0.5 0 0 1 0.5 0.5 V4.5", "M4 4.5 L4.7 13 a0.5 0.5 0 0 0 0.5 0.5 H10.8 a0.5 0.5 0 0 0 0.5 -0.5 L12 4.5"))
    /**
     * The shackle rises from x 5.5, turns over a half circle of radius 2.5, and comes back down to
     * x 10.5. Unlock shares the body.
     */
    val Lock: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M3.5 7.5 H12.5 V13.5 H3.5 Z", "M5.5 7.5 V5 a2.5 2.5 0 0 1 5 0 V7.5"))
    // Padlock with an open shackle.
    private val Unlock: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M3.5 7.5 H12.5 V13.5 H3.5 Z", "M5.5 7.5 V5 a2.5 2.5 0 0 1 4.9 -0.7"))
    /**
     * The mark inside is a stem from y 6.5 to 9.5 and a stroke only 0.1 long at y 11.5.
     */
    val Warning: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M8 2.5 L14 13.5 H2 Z", "M8 6.5 V9.5", "M8 11.5 V11.6"))
    /**
     * Same layout as Network but at radius 6, with meridian control points 2.4 from x 8.
     */
    val Globe: IconDef = IconDef(tablerGlyph = true, strokeWidth = 1.4f, segments = listOf("M8 8 m-6 0 a6 6 0 1 0 12 0 a6 6 0 1 0 -12 0", "M2 8 H14", "M8 2 c2.4 1.9 2.4 10.1 0 12 M8 2 c-2.4 1.9 -2.4 10.1 0 12"))
}
