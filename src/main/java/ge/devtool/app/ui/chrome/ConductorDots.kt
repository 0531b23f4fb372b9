/*
 * Draws a four-dot mark in the chrome text colour on a square Canvas. Each dot is given in grid
 * units and scaled so that the pattern's 121-unit height fills 85% of the canvas. Every radius has
 * a floor, so the dots stay visible when the mark is drawn small.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun dotIndicator(size: Dp = 20.dp) {
    val dotColor = ConductorChromeTokens.text
    Canvas(modifier = Modifier.size(size)) {
        val canvasSize = this.size.minDimension
        val cx = canvasSize / 2f
        val cy = canvasSize / 2f

        // Scale: map grid units to canvas pixels
        val gridSpan = 121f
        // The 121-unit grid fills 85% of the canvas. At 20px, scale is 17 / 121 ≈ 0.14px per unit.
        val scale = canvasSize * 0.85f / gridSpan
        val sr = canvasSize * 0.04f // min scaled dot radius

        fun drawDot(gx: Float, gy: Float, gr: Float) {
            // At 20px, the floor is 0.8px, so the radius-5 dot (0.70px) is raised to 0.8px.
            val dotR = (gr * scale).coerceAtLeast(sr)
            // The dots span -61 to 50 in x and -56 to 65 in y, so adding 5.5 and subtracting 4.5
            // puts the pattern's middle on the canvas centre. The 121-unit y extent is where
            // gridSpan comes from.
            val dx = cx + (gx + 5.5f) * scale // center the pattern
            val dy = cy + (gy - 4.5f) * scale
            drawCircle(color = dotColor, radius = dotR, center = Offset(dx, dy))
        }

        drawDot(0f, -50f, 6f) // top
        drawDot(-55f, 25f, 6f) // bottom-left
        drawDot(45f, -10f, 5f) // right
        drawDot(-5f, 55f, 10f) // bottom-center, largest
    }
}
