/*
 * Builds a Skia image filter that runs the shared lens runtime shader over a layer, giving it both
 * the plain content and a blurred copy. create returns an instance only when LensShader supplies
 * an effect, and render sets the uniforms and wraps the filter as a Compose RenderEffect.
 */
package app.ui.glass

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.asComposeRenderEffect
import org.jetbrains.skia.FilterTileMode
import org.jetbrains.skia.ImageFilter
import org.jetbrains.skia.RuntimeEffect
import org.jetbrains.skia.RuntimeShaderBuilder

class LensRenderEffect private constructor(
    effect: RuntimeEffect,
    private val blurRadius: Float,
) {
    /**
     * One builder is reused, so each render call overwrites the uniforms set by the previous call.
     */
    private val shaderBuilder = RuntimeShaderBuilder(effect)
    /**
     * The blur sigma is twice blurRadius on both axes, so 10 gives 20. CLAMP repeats the edge
     * pixels instead of fading to transparent.
     */
    private val blurFilter = ImageFilter.makeBlur(
        blurRadius * 2f, blurRadius * 2f, FilterTileMode.CLAMP, null, null
    )

    // The lens box in the layer's pixels, and the direction its light comes from.
    fun render(
        origin: Offset,
        size: Size,
        cornerRadius: Float,
        edgeThickness: Float,
        bulge: Float,
        lightDir: Offset,
    ): RenderEffect {
        shaderBuilder.uniform(
            "lens",
            origin.x,
            origin.y,
            size.width,
            size.height,
        )
        shaderBuilder.uniform("radius", cornerRadius)
        shaderBuilder.uniform("bezel", edgeThickness.coerceAtLeast(1f))
        // Scales bulge's distance from 1 by 1.2: a bulge of 1 leaves zoom at 1, and a bulge of 1.5
        // gives 1.6.
        shaderBuilder.uniform("zoom", 1f + (bulge - 1f) * 1.2f)
        shaderBuilder.uniform(
            "light",
            lightDir.x,
            lightDir.y,
        )
        shaderBuilder.uniform("line", blurRadius * 1.2f)
        // The null input makes the content child the layer itself, while frosted receives the
        // layer through the blur.
        return ImageFilter.makeRuntimeShader(
            shaderBuilder, arrayOf("content", "frosted"), arrayOf(null, blurFilter)
        ).asComposeRenderEffect()
    }

    companion object {
        fun create(blurRadius: Float): LensRenderEffect? =
            LensShader.sharedEffect()?.let { LensRenderEffect(it, blurRadius) }
    }
}
