/*
 * Checks the bundled monospace family. It must be what LocalMonoFontFamily gives when nothing
 * provides one, and it must hold a normal and a medium face that render differently. loadFontBytes
 * must give null for a missing or empty resource. The second test swaps the thread's context class
 * loader and always restores the saved one in finally, so later code on the thread keeps the usual
 * loader.
 */
package ge.devtool.app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontListFontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import java.io.ByteArrayInputStream

class AppFontsTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun monoLoadsBothFacesAndIsTheDefaultMonoFamily() {
        var provided: FontFamily? = null
        rule.setContent {
            // Nothing provides a value above this point, so this reads the composition local's
            // default.
            provided = LocalMonoFontFamily.current
            Column {
                for (weight in listOf(FontWeight.Normal, FontWeight.Medium)) {
                    // The tag is the weight's string form, so each Text is found again below by
                    // the same weight.
                    Text("Wim", Modifier.testTag("$weight"), fontSize = 20.sp, fontFamily = provided, fontWeight = weight)
                }
            }
        }
        assertSame(AppFonts.mono, provided)
        assertEquals(listOf(FontWeight.Normal, FontWeight.Medium), (AppFonts.mono as FontListFontFamily).fonts.map { it.weight })
        // The medium face is a face of its own (no synthesis at weight 500), so the two renders differ.
        val (regular, medium) = listOf(FontWeight.Normal, FontWeight.Medium).map {
            rule.onNodeWithTag("$it").captureToImage().toPixelMap().buffer
        }
        assertFalse(regular.contentEquals(medium))
    }

    @Test
    fun loadFontBytesGivesNullForAMissingOrEmptyResource() {
        assertNull(AppFonts.loadFontBytes("missing.ttf"))
        val thread = Thread.currentThread()
        val saved = thread.contextClassLoader
        try {
            // This loader answers every name with an empty stream, so the result shows how
            // loadFontBytes treats zero bytes.
            thread.contextClassLoader = object : ClassLoader(saved) {
                override fun getResourceAsStream(name: String) = ByteArrayInputStream(ByteArray(0))
            }
            assertNull(AppFonts.loadFontBytes("ibmplexmono_regular.ttf"))
            // Without a context class loader, AppFonts' own loader finds the bundled face.
            thread.contextClassLoader = null
            assertNotNull(AppFonts.loadFontBytes("ibmplexmono_regular.ttf"))
        } finally {
            thread.contextClassLoader = saved
        }
    }
}
