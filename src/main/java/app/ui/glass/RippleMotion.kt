/*
 * Derives a center point and a speed-dependent elliptical radius from animated position, size and
 * radius values.
 */
package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import kotlin.math.hypot
import kotlin.math.min

class RippleMotion(
    val offsetX: Animatable<Float, AnimationVector1D>,
    val offsetY: Animatable<Float, AnimationVector1D>,
    val width: Animatable<Float, AnimationVector1D>,
    val height: Animatable<Float, AnimationVector1D>,
    val radius: Animatable<Float, AnimationVector1D>,
    private val reversed: Boolean,
) {
    fun center(): Offset = Offset(
        x = offsetX.value + width.value / 2f,
        y = offsetY.value + height.value / 2f,
    )

    /** Stretches the radius along the motion axis depending on the current speed. */
    fun computeOffset(
        scale: Float,
    ): Offset {
        // Distortion is the offset speed divided by scale and by 2600, capped at 0.28; for
        // example, speed 1300 at scale 1 gives 0.5, which is capped to 0.28.
        val distortion = min(hypot(offsetX.velocity, offsetY.velocity) / scale / 2600f, 0.28f)
        val stretchedRadius = radius.value * (1f + distortion)
        // The cross axis shrinks by 35% of the distortion, so at 0.28 the radii become 1.28 and
        // 0.902 times the radius.
        val compressedRadius = radius.value * (1f - distortion * 0.35f)
        // When reversed, the stretch lies on x; otherwise it lies on y.
        return if (reversed) {
            Offset(stretchedRadius, compressedRadius)
        } else {
            Offset(compressedRadius, stretchedRadius)
        }
    }
}
