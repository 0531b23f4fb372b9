package ge.devtool.app.ui.chrome

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Renders [def] at [size] dp, recolored to [color] (defaults to the ambient
 *  [LocalContentColor]). Parsed paths are cached per definition. When
 *  [description] is non-null the icon is semantic — exposed to accessibility
 *  services as an image carrying that description. */
@Composable
fun Icon(
    def: IconDef,
    modifier: Modifier = Modifier,
    size: Dp = 14.dp,
    color: Color? = null,
    description: String? = null,
) {
    val tint = color ?: LocalContentColor.current
    // Keyed on def alone, so paths are re-parsed only when the definition changes, not when size,
    // color or description change.
    val paths = remember(def) {
        def.pathData().map { PathParser().parsePathString(it).toPath() }
    }
    Canvas(
        modifier
            .size(size)
            .then(
                if (description != null) {
                    Modifier.semantics {
                        contentDescription = description
                        role = Role.Image
                    }
                } else {
                    // Without a description, no semantics are attached to the icon.
                    Modifier
                },
            ),
    ) {
        // Scales by width only, so a non-square canvas stretches neither axis. For example, a
        // 24-unit viewport on a 48 px canvas gives a factor of 2.
        val scaleFactor = this.size.width / def.viewportSize()
        for (path in paths) {
            // Scale each path from the definition's viewport to the canvas width;
            // the transform is restored after every path.
            withTransform(
                transformBlock = { scale(scaleFactor, scaleFactor, pivot = Offset.Zero) },
                drawBlock = {
                    if (def.stroked()) {
                        // The stroke width is drawn inside the scale transform, so it is in
                        // viewport units and grows with the icon.
                        drawPath(path, tint, style = Stroke(def.strokeWidth(), cap = StrokeCap.Round, join = StrokeJoin.Round))
                    } else {
                        drawPath(path, tint)
                    }
                },
            )
        }
    }
}
