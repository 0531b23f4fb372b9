/*
 * Gives one shared, fixed list of 30 specks for drawing a starfield. Each speck gives its position
 * as a fraction of the area, a radius in dp, and an alpha range. Since the list never changes,
 * every draw lays the stars out the same way.
 */
package app.ui.glass;

import androidx.compose.runtime.internal.StabilityInferred;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** The starfield: a fixed set of dim specks. */
@StabilityInferred(parameters = 1)
public final class StarField {
    public static final StarField INSTANCE = new StarField();

    /**
     * x and y lie between 0.025 and 0.969, and radius between 0.4 and 1.5. Each minAlpha (0.02,
     * 0.04 or 0.06) is below its maxAlpha (0.14, 0.18 or 0.22), so the average alpha is 0.08, 0.11
     * or 0.14.
     */
    private static final List<StarSpeck> stars = CollectionsKt.listOf(new StarSpeck[] {
        new StarSpeck(0.047F, 0.092F, 0.7F, 0.04F, 0.18F),
        new StarSpeck(0.141F, 0.033F, 1.0F, 0.02F, 0.14F),
        new StarSpeck(0.266F, 0.146F, 0.6F, 0.06F, 0.22F),
        new StarSpeck(0.391F, 0.063F, 1.4F, 0.04F, 0.18F),
        new StarSpeck(0.5F, 0.05F, 0.5F, 0.02F, 0.14F),
        new StarSpeck(0.672F, 0.033F, 0.9F, 0.06F, 0.22F),
        new StarSpeck(0.797F, 0.104F, 1.2F, 0.04F, 0.18F),
        new StarSpeck(0.922F, 0.05F, 0.7F, 0.02F, 0.14F),
        new StarSpeck(0.088F, 0.292F, 1.1F, 0.04F, 0.18F),
        new StarSpeck(0.625F, 0.271F, 0.5F, 0.06F, 0.22F),
        new StarSpeck(0.75F, 0.333F, 1.3F, 0.02F, 0.14F),
        new StarSpeck(0.969F, 0.229F, 0.7F, 0.04F, 0.18F),
        new StarSpeck(0.047F, 0.458F, 0.9F, 0.06F, 0.22F),
        new StarSpeck(0.234F, 0.5F, 0.6F, 0.02F, 0.14F),
        new StarSpeck(0.734F, 0.438F, 1.0F, 0.04F, 0.18F),
        new StarSpeck(0.953F, 0.542F, 0.6F, 0.06F, 0.22F),
        new StarSpeck(0.063F, 0.667F, 1.5F, 0.02F, 0.14F),
        new StarSpeck(0.281F, 0.729F, 0.8F, 0.04F, 0.18F),
        new StarSpeck(0.484F, 0.75F, 0.6F, 0.06F, 0.22F),
        new StarSpeck(0.688F, 0.688F, 1.1F, 0.02F, 0.14F),
        new StarSpeck(0.906F, 0.708F, 0.7F, 0.04F, 0.18F),
        new StarSpeck(0.025F, 0.813F, 0.5F, 0.06F, 0.22F),
        new StarSpeck(0.141F, 0.896F, 1.0F, 0.02F, 0.14F),
        new StarSpeck(0.344F, 0.938F, 0.6F, 0.04F, 0.18F),
        new StarSpeck(0.547F, 0.833F, 1.3F, 0.06F, 0.22F),
        new StarSpeck(0.766F, 0.917F, 0.8F, 0.02F, 0.14F),
        new StarSpeck(0.953F, 0.813F, 0.6F, 0.04F, 0.18F),
        new StarSpeck(0.188F, 0.417F, 0.4F, 0.06F, 0.22F),
        new StarSpeck(0.625F, 0.396F, 0.5F, 0.02F, 0.14F),
        new StarSpeck(0.844F, 0.208F, 0.5F, 0.04F, 0.18F)
    });

    private StarField() {
    }

    /**
     * Returns the same list on every call, not a fresh copy.
     */
    public final List<StarSpeck> getStars() {
        return stars;
    }
}
