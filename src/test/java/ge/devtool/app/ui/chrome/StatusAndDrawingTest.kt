/*
 * Renders the status, badge, icon, pill and modifier helpers and checks them by semantics and by
 * sampled pixel colours. near compares colours channel by channel within 0.03, has scans a whole
 * capture for one colour, and img captures a node by its test tag. Many checks read fixed pixel
 * coordinates, so they depend on the sizes each composition sets.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.unit.dp
import app.ui.glass.ButtonTone
import app.ui.glass.IconLabel
import app.ui.glass.LaunchTarget
import app.ui.glass.ScenarioMode
import app.ui.glass.TestStatus
import app.ui.glass.darkColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlin.math.abs

/** Outside a Theme the tokens read darkColors, so the expected colours come from there. */
class StatusAndDrawingTest {
    @get:Rule
    val rule = createComposeRule()

    private val p = darkColors

    /**
     * The 0.03 tolerance on every channel, alpha included, absorbs anti-aliasing and blending at
     * shape edges.
     */
    private fun Color.near(o: Color) =
        abs(red - o.red) < 0.03f && abs(green - o.green) < 0.03f && abs(blue - o.blue) < 0.03f && abs(alpha - o.alpha) < 0.03f

    /**
     * Scans every pixel column by column and stops at the first match.
     */
    private fun ImageBitmap.has(c: Color): Boolean {
        val m = toPixelMap()
        return (0 until width).any { x -> (0 until height).any { y -> m[x, y].near(c) } }
    }

    private fun img(tag: String) = rule.onNodeWithTag(tag).captureToImage()

    @Test
    fun statusLabelsAndDescriptions() {
        // statusLabel gives one label per StatusTone, in declaration order.
        assertEquals(
            listOf("passed", "failed", "warning", "not run", "running", "info"),
            StatusTone.entries.map { statusLabel(it) },
        )
        rule.setContent {
            Column {
                Indicator(StatusTone.Fail)
                IndicatorLabel(StatusTone.Warn, "Careful")
            }
        }
        // Indicator exposes its label as a content description, while IndicatorLabel shows its
        // text and adds no "warning" description.
        rule.onNodeWithContentDescription("failed").assertExists()
        rule.onNodeWithText("Careful").assertExists()
        rule.onNodeWithContentDescription("warning").assertDoesNotExist()
    }

    @Test
    fun docBadgeShowsEachState() {
        rule.setContent {
            // Draws one 44 dp badge per TestStatus, each tagged with its name.
            Row { TestStatus.entries.forEach { DocBadge(it, "Q1", Modifier.testTag(it.name), size = 44.dp) } }
        }
        // Queued shows its label, Skipped a dash; the others show no text.
        rule.onNodeWithText("Q1").assertExists()
        rule.onNodeWithText("—").assertExists()
        // The cross reaches up-left of the centre, the check does not; both are white on the state colour.
        val whiteUpLeft = { s: TestStatus -> img(s.name).toPixelMap().let { m -> (8 until 23).any { x -> (8 until 23).any { y -> m[x, y].near(Color.White) } } } }
        assertTrue(img("Passed").has(Color.White))
        assertFalse(whiteUpLeft(TestStatus.Passed))
        assertTrue(whiteUpLeft(TestStatus.Failed))
        // Only the running badge has the ring's accent backdrop around it.
        assertTrue(img("Running").has(p.accentBg))
        assertFalse(img("Passed").has(p.accentBg))
        // The pixel at (25, 25) inside the running badge is indigo.
        assertTrue(img("Running").toPixelMap()[25, 25].near(p.indigo))
    }

    @Test
    fun iconsDrawStrokedFilledAndTinted() {
        // Collects every IconDef field of ConductorIcons by reflection, so an icon declared later
        // is covered without editing the test; isAccessible lets private fields be read.
        val all = ConductorIcons::class.java.declaredFields.filter { it.type == IconDef::class.java }
            .onEach { it.isAccessible = true }.map { it.name to it.get(ConductorIcons) as IconDef }
        rule.setContent {
            Column {
                Row {
                    Icon(ConductorIcons.Circle, Modifier.testTag("ring"), 48.dp, Color.Red)
                    Icon(ConductorIcons.Radio, Modifier.testTag("disc"), 48.dp, Color.Red, "Radio")
                    ToneIconButton(ConductorIcons.Play, "run", ButtonTone.Run, {}, modifier = Modifier.testTag("run"))
                    ToneIconButton(ConductorIcons.Play, "del", ButtonTone.Danger, {}, modifier = Modifier.testTag("del"))
                }
                // Draws the icons 12 to a row at 32 dp, each tagged with its field name.
                all.chunked(12).forEach { row -> Row { row.forEach { (n, d) -> Icon(d, Modifier.testTag(n), 32.dp, Color.Red) } } }
            }
        }
        // Each icon must leave at least one red pixel, so none renders empty.
        all.forEach { (n, _) -> assertTrue("$n draws nothing", img(n).has(Color.Red)) }
        // On a 48 dp canvas one grid unit is 3 dp: the ring (radius 4.6) is hollow, the disc (radius 3) full.
        img("ring").toPixelMap().let { m ->
            assertTrue(m[24, 10].near(Color.Red))
            // A point above the centre lies on the ring, while the centre itself is fully
            // transparent.
            assertEquals(0f, m[24, 24].alpha)
        }
        img("disc").toPixelMap().let { m ->
            assertTrue(m[24, 24].near(Color.Red) && m[24, 31].near(Color.Red))
            // 7 px below the centre is still inside the disc, and 11 px below is outside it.
            assertEquals(0f, m[24, 35].alpha)
        }
        // An icon given a content description gets the Image role.
        rule.onNodeWithContentDescription("Radio").assert(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image))
        // The Run tone draws in the pass colour and the Danger tone in the fail colour, and
        // neither draws the other's.
        img("run").let { assertTrue(it.has(p.pass) && !it.has(p.fail)) }
        img("del").let { assertTrue(it.has(p.fail) && !it.has(p.pass)) }
    }

    @Test
    fun pillsBadgesAndDotsDrawTheirTone() {
        // Maps each tag to its expected fill: PillTone names, LaunchTarget names, and ScenarioMode
        // names with a "mode" prefix. Ghost is given no fill.
        val fills = mapOf(
            "Neutral" to p.pill.neutralBg, "Indigo" to p.pill.indigoBg, "Teal" to p.pill.tealBg, "Pass" to p.pill.passBg,
            "Fail" to p.pill.failBg, "Warn" to p.pill.warnBg, "Info" to p.pill.infoBg, "Ghost" to Color.Transparent,
            "Scenario" to p.pill.indigoBg, "Unit" to p.pill.tealBg, "Launcher" to p.pill.neutralBg,
            "modeScenario" to p.indigoBg, "modeChain" to p.amberBg,
        )
        val dots = mapOf(
            StatusTone.Pass to p.pass, StatusTone.Fail to p.fail, StatusTone.Warn to p.warn,
            StatusTone.Off to p.textFaint, StatusTone.Run to p.indigo, StatusTone.Info to p.info,
        )
        rule.setContent {
            Column {
                PillTone.entries.forEach { Pill("Tone", it, Modifier.testTag(it.name)) }
                LaunchTarget.entries.forEach { LaunchTargetBadge(it, Modifier.testTag(it.name)) }
                ScenarioMode.entries.forEach { pillFromSpec(it, Modifier.testTag("mode" + it.name)) }
                pillLabel("mono")
                IconLabel("chip", ConductorIcons.Link)
                StatusTone.entries.forEach { Indicator(it, Modifier.testTag("dot" + it.name), 12.dp) }
                Box(Modifier.width(100.dp).testTag("track")) { ProgressTrack(0.25f) }
            }
        }
        // A pill's or tile's fill shows in its padding, a dot's colour at its centre.
        fills.forEach { (tag, bg) -> img(tag).toPixelMap().let { assertTrue(tag, it[3, it.height / 2].near(bg)) } }
        // Ghost shows its border colour at the very left edge instead of a fill.
        img("Ghost").toPixelMap().let { assertTrue(it[0, it.height / 2].near(p.borderStrong)) }
        (LaunchTarget.entries.map { it.name } + listOf("mono", "chip")).forEach { rule.onNodeWithText(it).assertExists() }
        // The centre of each 12 dp dot is sampled at (6, 6).
        dots.forEach { (tone, c) -> assertTrue(tone.name, img("dot" + tone.name).toPixelMap()[6, 6].near(c)) }
        img("track").toPixelMap().let { m ->
            assertTrue(m[m.width / 5, m.height / 2].near(p.indigo))
            assertTrue(m[m.width * 3 / 10, m.height / 2].near(p.borderStrong))
        }
    }

    @Test
    fun modifiersDoWhatTheirForwardersSay() {
        var dismissed = 0
        rule.setContent {
            Column {
                val base = Modifier.size(40.dp).background(Color.Black)
                Box(base.withSpacing(0.dp).testTag("square"))
                Box(base.clipToShape(CircleShape).testTag("round"))
                Box(base.conditionalModifier(true).testTag("lit"))
                Box(base.conditionalModifier(false).testTag("plain"))
                Box(base.dashedBorder(Color.Red, RectangleShape, 4.dp).testTag("dashes"))
                Box(Modifier.size(10.dp).escapeToDismiss { dismissed++ }.testTag("esc"))
            }
        }
        // The test expects indigo at the top-left pixel of the withSpacing box, over its black
        // background.
        assertTrue(img("square").toPixelMap()[0, 0].near(p.indigo))
        // The clipped box must show indigo somewhere and still be black at its corner.
        img("round").let { assertTrue(it.has(p.indigo) && it.toPixelMap()[0, 0].near(Color.Black)) }
        // conditionalModifier(true) changes the colour at the centre, while false leaves it black.
        assertFalse(img("lit").toPixelMap()[20, 20].near(Color.Black))
        assertTrue(img("plain").toPixelMap()[20, 20].near(Color.Black))
        img("dashes").toPixelMap().let { m ->
            val row = (5 until 35).map { m[it, 1] }
            assertTrue(row.any { it.near(Color.Red) } && row.any { it.near(Color.Black) })
        }
        // A key other than Escape must not dismiss; Escape dismisses exactly once.
        rule.onNodeWithTag("esc").performKeyInput { pressKey(Key.A); pressKey(Key.Escape) }
        assertEquals(1, dismissed)
    }
}
