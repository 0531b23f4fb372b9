/*
 * Tests the glass controls through their public behaviour. It covers switch clicks and enabling,
 * knob position and the lens drawing, slider keys, pointer input and accessibility with clamping,
 * and a snap animation driven on a held dispatcher. It also covers the vector helpers behind the
 * ripple, and the caching of the lens shader. Pixel checks sample captured images at positions
 * converted from dp with the rule's density.
 */
package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.click
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performMouseInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.compose.ui.unit.dp
import ge.devtool.app.ui.chrome.Toggle
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import kotlin.coroutines.CoroutineContext

class GlassControlsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun toggleClickFlipsCheckedAndADisabledOneIgnoresClicks() {
        var checked by mutableStateOf(false)
        var enabled by mutableStateOf(true)
        val calls = mutableListOf<Boolean>()
        // The callback both logs and writes back, so each click sees the flipped value.
        rule.setContent { Toggle(checked, { calls += it; checked = it }, Modifier.testTag("t"), enabled) }
        rule.onNodeWithTag("t").performClick()
        rule.onNodeWithTag("t").performClick()
        enabled = false
        rule.onNodeWithTag("t").performClick()
        // The third click, made while disabled, is not reported.
        assertEquals(listOf(true, false), calls)
    }

    @Test
    fun knobSlidesToItsSideAndTheLensDrawsOverItInGlass() {
        var checked by mutableStateOf(false)
        rule.setContent {
            // The glass theme is what lets rememberSwitchMetrics return non-null metrics.
            BackdropTheme.Theme(darkTheme = true, mediumContrast = true, highContrast = false) {
                val lens = rememberSwitchMetrics()
                assertNotNull(lens)
                Row {
                    Switch(checked, { checked = it }, Modifier.testTag("lens"), lens)
                    Switch(checked, {}, Modifier.testTag("plain"), null)
                }
            }
        }
        val d = rule.density.density
        // The sample points are 12dp and 30dp from the left and 12dp down, in pixels.
        val (left, right, y) = Triple((12 * d).toInt(), (30 * d).toInt(), (12 * d).toInt())
        // The knob is near white; the track is not.
        fun knobOnRight(tag: String) = rule.onNodeWithTag(tag).captureToImage().toPixelMap().let { it[right, y].red > it[left, y].red }
        assertFalse(knobOnRight("plain"))
        rule.onNodeWithTag("lens").performClick()
        assertTrue(checked)
        // The plain switch shares checked, so its knob moving shows that the state drives the
        // knob.
        assertTrue(knobOnRight("plain"))
        val lensed = rule.onNodeWithTag("lens").captureToImage().toPixelMap()
        val plain = rule.onNodeWithTag("plain").captureToImage().toPixelMap()
        val all = (0 until plain.width).flatMap { x -> (0 until plain.height).map { x to it } }
        // At least one pixel must differ between the two switches, showing that the lens draws
        // something over the lensed one.
        assertTrue(all.any { (x, y) -> lensed[x, y] != plain[x, y] })
    }

    @Test
    fun sliderKeysStepFivePercentClampAndReachTheEnds() {
        var value by mutableStateOf(0f)
        var range by mutableStateOf(0f..200f)
        rule.setContent { ValueSlider(value, range, { value = it }, "Gain", Modifier.testTag("s")) }
        val slider = rule.onNodeWithTag("s")
        slider.requestFocus()
        fun key(k: Key): Float {
            slider.performKeyInput { pressKey(k) }
            rule.waitForIdle()
            return value
        }
        // One step is 5% of the 200 span, so 10.
        assertEquals(10f, key(Key.DirectionRight), 0.01f)
        assertEquals(0f, key(Key.DirectionLeft), 0.01f)
        // Stepping below the start stays at 0.
        assertEquals(0f, key(Key.DirectionDown), 0.01f)
        assertEquals(200f, key(Key.MoveEnd), 0.01f)
        assertEquals(200f, key(Key.DirectionUp), 0.01f)
        assertEquals(0f, key(Key.MoveHome), 0.01f)
        // Out-of-range values are clamped, so 500 gives 200 and −5 gives 0.
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        assertEquals(200f, value)
        slider.performSemanticsAction(SemanticsActions.SetProgress) { it(-5f) }
        assertEquals(0f, value)
        range = 5f..5f
        value = 5f
        // An empty range and a reversed range must still produce a finite value.
        assertTrue(key(Key.DirectionRight).isFinite())
        range = 10f..0f
        assertTrue(key(Key.MoveEnd).isFinite())
    }

    @Test
    fun sliderTapAndDragMapIntoTheRangeUnlessDisabled() {
        var value by mutableStateOf(0f)
        var enabled by mutableStateOf(true)
        rule.setContent { ValueSlider(value, 0f..200f, { value = it }, "Gain", Modifier.width(334.dp).testTag("s"), enabled) }
        val d = rule.density.density
        val slider = rule.onNodeWithTag("s")
        // 167dp is half of the 334dp width, so a tap there maps to about 100.
        fun tap() = slider.performMouseInput { click(Offset(167 * d, 15 * d)) }.also { rule.waitForIdle() }
        fun drag() = slider.performMouseInput {
            moveTo(Offset(167 * d, 15 * d))
            press()
            moveTo(Offset(250 * d, 15 * d))
            // Releasing near the right end gives the range end, 200.
            moveTo(Offset(330 * d, 15 * d))
            release()
        }.also { rule.waitForIdle() }
        tap()
        assertEquals(100f, value, 0.5f)
        drag()
        assertEquals(200f, value, 0.01f)
        // Disabled, neither pointer, keys nor accessibility change the value.
        enabled = false
        value = 50f
        listOf(
            { tap() }, { drag() },
            { slider.requestFocus().performKeyInput { pressKey(Key.MoveEnd) } },
            { slider.performSemanticsAction(SemanticsActions.SetProgress) { it(0f) } },
        ).forEach { input ->
            input()
            rule.waitForIdle()
            assertEquals(50f, value)
        }
    }

    @Test
    fun aCommittedDragKeepsItsProgressUntilTheSnapLands() {
        // The dispatcher only queues blocks, so work that commitProgress launches waits until the
        // test drains the queue.
        val queued = mutableListOf<Runnable>()
        val later = object : CoroutineDispatcher() {
            override fun dispatch(context: CoroutineContext, block: Runnable) { queued += block }
        }
        val snap = SnapAnimationState(Animatable(0f), CoroutineScope(later))
        snap.setRunning(true)
        snap.progressState.floatValue = 0.7f
        var reported = -1f
        snap.commitProgress { reported = it }
        // The committed progress is reported at once and the running flag is cleared before the
        // snap lands.
        assertEquals(0.7f, reported)
        assertFalse(snap.isRunning)
        // Until the snap runs, currentProgress still returns the held 0.7.
        assertEquals(0.7f, snap.currentProgress())
        while (queued.isNotEmpty()) queued.removeAt(0).run()
        assertEquals(0.7f, snap.animatable.value)
        // After the snap, the animatable holds 0.7 and progressState is back at −1.
        assertEquals(-1f, snap.progressState.floatValue)
    }

    @Test
    fun limitOffsetAndNormalizeKeepToUnitDirections() {
        // A 3-4-5 vector gives (0.6, 0.8).
        assertEquals(Offset(0.6f, 0.8f), normalize(Offset(3f, 4f)))
        // A vector this short normalizes to restOffset.
        assertEquals(restOffset, normalize(Offset(0.0005f, 0f)))
        val motion = RippleMotion(Animatable(10f), Animatable(20f), Animatable(200f), Animatable(40f), Animatable(1f), false)
        assertEquals(restOffset, limitOffset(null, motion))
        // At the centre only the half rest direction is left; pulled by -0.5 × rest it cancels to rest.
        assertEquals(normalize(restOffset), limitOffset(Offset(110f, 40f), motion))
        assertEquals(restOffset, limitOffset(Offset(110f, 40f) - restOffset * 50f, motion))
        // Far outside, the pull is clamped to length 1 before the half rest direction is added.
        assertEquals(normalize(Offset(1f, 0f) + restOffset * 0.5f), limitOffset(Offset(5000f, 40f), motion))
        // All-zero sizes must still give a finite result.
        val empty = RippleMotion(Animatable(0f), Animatable(0f), Animatable(0f), Animatable(0f), Animatable(1f), false)
        assertTrue(limitOffset(Offset(0.5f, 0f), empty).x.isFinite())
    }

    @Test
    fun lensShaderBuildsOnceAndKeepsItsResult() {
        val effect = LensShader.sharedEffect()
        assertNotNull(effect)
        // The second call returns the same instance, so the effect is built once.
        assertSame(effect, LensShader.sharedEffect())
        // Rendering a created effect must complete without throwing.
        LensRenderEffect.create(1f)!!.render(Offset.Zero, Size(10f, 10f), 5f, 2f, 1f, restOffset)
    }
}
