/*
 * Reads the bundled IBM Plex Mono files from the classpath and builds the shared mono family once,
 * on first access. If the regular face is missing, it falls back to the platform monospace family.
 */
package ge.devtool.app.ui

import androidx.compose.ui.text.platform.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

object AppFonts {
    val mono: FontFamily by lazy { createMonoFamily() }

    fun loadFontBytes(name: String): ByteArray? {
        val path = "composeResources/devtool.composeapp.generated.resources/font/$name"
        val classLoader = Thread.currentThread().contextClassLoader ?: AppFonts::class.java.classLoader
        // Returns null if there is no loader, no resource at that path, or an empty file; use
        // closes the stream either way.
        return classLoader?.getResourceAsStream(path)?.use { stream ->
            stream.readBytes().takeIf { it.isNotEmpty() }
        }
    }

    private fun createMonoFamily(): FontFamily {
        val regular = loadFontBytes("ibmplexmono_regular.ttf")
        val medium = loadFontBytes("ibmplexmono_medium.ttf")
        if (regular == null) return FontFamily.Monospace
        val fonts = listOfNotNull(
            Font(identity = "IBMPlexMono-Regular", data = regular, weight = FontWeight.Normal),
            medium?.let { Font(identity = "IBMPlexMono-Medium", data = it, weight = FontWeight.Medium) },
        )
        return FontFamily(fonts)
    }
}
