/*
 * Small labelled chips and the mode badge. Pill maps a PillTone to background, text and border
 * colours, and draws a clipped, padded box with one ellipsized line of text. MonoLabel is a
 * fixed-style monospace chip. ModeIcon maps a PillSpec value to colours and a glyph inside a 36dp
 * rounded square. All text uses tightTextStyle, so a chip's height comes from its font size and
 * vertical padding.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.glass.ScenarioMode as PillSpec
import ge.devtool.app.ui.AppFonts

/**
 * Renders s on a single line. The tone only picks colours; size, padding and shape are the same
 * for every tone.
 */
@Composable
fun Pill(s: String, tone: PillTone = PillTone.Neutral, modifier: Modifier = Modifier) {
    // The Triple holds background, text colour and border, in that order. The `when` has no else
    // branch, so a new PillTone value needs its own entry here.
    val (bg, fg, border) = when (tone) {
        // Filled tones pass Color.Transparent as the border, which the modifier chain below treats
        // as no border at all.
        PillTone.Neutral -> Triple(
            ConductorChromeTokens.PillBg.neutral,
            ConductorChromeTokens.PillBg.neutralFg,
            Color.Transparent,
        )
        // Each filled tone takes its fill and text colours as a matching pair from PillBg; for
        // example, Indigo gets PillBg.indigo and PillBg.indigoFg.
        PillTone.Indigo  -> Triple(
            ConductorChromeTokens.PillBg.indigo,
            ConductorChromeTokens.PillBg.indigoFg,
            Color.Transparent,
        )
        PillTone.Teal    -> Triple(
            ConductorChromeTokens.PillBg.teal,
            ConductorChromeTokens.PillBg.tealFg,
            Color.Transparent,
        )
        PillTone.Pass    -> Triple(
            ConductorChromeTokens.PillBg.pass,
            ConductorChromeTokens.PillBg.passFg,
            Color.Transparent,
        )
        PillTone.Fail    -> Triple(
            ConductorChromeTokens.PillBg.fail,
            ConductorChromeTokens.PillBg.failFg,
            Color.Transparent,
        )
        PillTone.Warn    -> Triple(
            ConductorChromeTokens.PillBg.warn,
            ConductorChromeTokens.PillBg.warnFg,
            Color.Transparent,
        )
        PillTone.Info    -> Triple(
            ConductorChromeTokens.PillBg.info,
            ConductorChromeTokens.PillBg.infoFg,
            Color.Transparent,
        )
        // Ghost is the outline variant: no fill, dimmed text, and the strong border as its only
        // visible edge.
        PillTone.Ghost   -> Triple(
            Color.Transparent,
            ConductorChromeTokens.textDim,
            ConductorChromeTokens.borderStrong,
        )
    }
    // Clipping comes before the background so the fill takes the corner shape. The border reuses
    // the same shape so its stroke follows that outline.
    Box(
        modifier = modifier
            .clip(ConductorChromeTokens.cornerShape)
            .background(bg)
            .then(if (border != Color.Transparent) Modifier.border(1.dp, border, ConductorChromeTokens.cornerShape) else Modifier)
            .padding(horizontal = 8.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        // One line with an ellipsis keeps every pill the same height, however long s is.
        Text(
            text = s,
            color = fg,
            style = tightTextStyle(fontSize = 11.5.sp, fontWeight = FontWeight.SemiBold),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/* ───────────────────────────────────────────────────────────────────────
 * MonoLabel — small line2 chip with monospace text
 * ─────────────────────────────────────────────────────────────────────── */
@Composable
fun MonoLabel(s: String, modifier: Modifier = Modifier) {
    // RoundedCornerShape clamps the radius to half the shorter side, so 999dp gives semicircular
    // ends at any chip size.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(999.dp))        // fully rounded ends
            .background(ConductorChromeTokens.line2)
            .padding(horizontal = 9.dp, vertical = 3.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // No maxLines is set, so a long label wraps instead of being ellipsized like Pill's text.
        Text(
            text = s,
            color = ConductorChromeTokens.textMuted,
            style = tightTextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, fontFamily = AppFonts.mono),
        )
    }
}

/* ───────────────────────────────────────────────────────────────────────
 * ModeIcon — 36dp rounded-square glyph for Scenario (pipeline) /
 *    Chain (link).
 * ─────────────────────────────────────────────────────────────────────── */
@Composable
fun ModeIcon(mode: PillSpec, modifier: Modifier = Modifier) {
    // The Triple holds background, glyph tint and border. Adding a PillSpec value needs a branch
    // here and in the glyph `when` below.
    val (bg, fg, border) = when (mode) {
        // Scenario pairs an amber fill with an indigo glyph and the accent border.
        PillSpec.Scenario -> Triple(
            ConductorChromeTokens.amberFg,
            ConductorChromeTokens.indigo,
            ConductorChromeTokens.accentBorder,
        )
        // Chain uses the warn colour for the glyph, and the same colour at 40% alpha for its
        // border.
        PillSpec.Chain    -> Triple(
            ConductorChromeTokens.amberBg,
            ConductorChromeTokens.warn,
            ConductorChromeTokens.warn.copy(alpha = 0.4f),
        )
    }
    // Clip and border share the 9dp radius so that the corners of the fill and the stroke line up.
    // The box is always 36dp square with an 18dp glyph centred in it.
    Box(
        modifier = modifier
            .size(36.dp)
            .clip(RoundedCornerShape(9.dp))
            .background(bg)
            .border(1.dp, border, RoundedCornerShape(9.dp)),
        contentAlignment = Alignment.Center,
    ) {
        // Picks the glyph; its tint was already chosen by the colour when above.
        when (mode) {
            PillSpec.Scenario -> Icon(
                ConductorIcons.Pipeline,
                size = 18.dp,
                color = fg,
            )
            PillSpec.Chain -> Icon(
                ConductorIcons.Link,
                size = 18.dp,
                color = fg,
            )
        }
    }
}
