/*
 * Holds the glass layer's fixed dimensions, alphas and colour primitives as private static
 * constants on one eagerly created instance. Outside code can reach only two kinds of value. The
 * two tint bounds come through plain getters. The warn, fail and info colours come through
 * read-only composable methods. Those colour methods keep no state of their own: each asks
 * ConductorChromeTokens for the current themed value during composition. So they can only be
 * called from composable code, with the caller's Composer.
 */
package app.ui.glass;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ReadOnlyComposable;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.unit.DpKt;

import ge.devtool.app.ui.chrome.ConductorChromeTokens;

/** The glass layer's own dimensions and opacities. Semantic colours come from [ConductorChromeTokens]. */
@StabilityInferred(parameters = 1)
public final class ChromeStyle {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    public static final ChromeStyle INSTANCE = new ChromeStyle();

    // ── Dimensions (dp) ─────────────────────────────────────────────────────
    private static final float railWidth = DpKt.getDp(44);
    /** The glass window's own header; the same size as the rail. */
    private static final float headerHeightStyle = railWidth;
    private static final int maxLines = 17;
    private static final float rowHeight = DpKt.getDp(48);
    private static final float sideWidth = DpKt.getDp(44);
    private static final float chipStyleHeight = DpKt.getDp(34);
    private static final float dotSize = DpKt.getDp(26);
    private static final float panelWidth = DpKt.getDp(320);
    private static final float sheetWidth = DpKt.getDp(360);
    private static final float minPanelWidth = DpKt.getDp(160);
    private static final float maxPanelWidth = DpKt.getDp(220);
    private static final float pillRadius = DpKt.getDp(6);
    private static final float cardRadius = DpKt.getDp(6);
    private static final float borderWidth = DpKt.getDp(1);
    private static final float gapLarge = DpKt.getDp(10);
    private static final float gapMedium = DpKt.getDp(8);
    private static final float noInset = DpKt.getDp(0);
    private static final float hairline = DpKt.getDp(2);

    private static final float gapTiny = DpKt.getDp(4);
    private static final float gapXs = DpKt.getDp(6);
    private static final float gapSm = DpKt.getDp(10);

    // ── Surfaces ────────────────────────────────────────────────────────────
    private static final float scrimAlpha = 0.55F;
    private static final float hoverAlpha = 0.68F;
    private static final float disabledAlpha = 0.38F;
    private static final float pressedAlpha = 0.08F;

    // ── Interaction ─────────────────────────────────────────────────────────
    private static final float focusAlpha = 0.14F;
    /**
     * Integer bounds rather than floats like the alphas around them; getTintLow and getTintHigh
     * hand them out as they are, so low stays below high.
     */
    private static final int tintLow = 140;
    private static final int tintHigh = 220;

    // ── Semantic primitives ─────────────────────────────────────────────────
    private static final long accentColor = ColorKt.Color(4279046423L);
    private static final long highlightColor = ColorKt.Color(4279638818L);
    private static final long outlineColor = ColorKt.Color(4281349693L);

    private ChromeStyle() {
    }

    /**
     * Returns 140 on every call; the field is a constant, so callers may cache it.
     */
    public final int getTintLow() {
        return tintLow;
    }

    public final int getTintHigh() {
        return tintHigh;
    }

    /**
     * Marked read-only composable, so it reads the token without starting a restart group. The
     * caller's changed bits are not forwarded; the constant 6 is passed to the token getter
     * instead.
     */
    @Composable
    @ReadOnlyComposable
    public final long warnColor(Composer composer, int changed) {
        return ConductorChromeTokens.INSTANCE.getWarn(composer, 6);
    }

    @Composable
    @ReadOnlyComposable
    public final long failColor(Composer composer, int changed) {
        // Same delegation as warnColor, reading the fail token.
        return ConductorChromeTokens.INSTANCE.getFail(composer, 6);
    }

    @Composable
    @ReadOnlyComposable
    public final long infoColor(Composer composer, int changed) {
        // Same delegation as warnColor, reading the info token.
        return ConductorChromeTokens.INSTANCE.getInfo(composer, 6);
    }
}
