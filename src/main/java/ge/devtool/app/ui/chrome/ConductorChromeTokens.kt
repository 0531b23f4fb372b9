package ge.devtool.app.ui.chrome

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.glass.BackdropTheme
import app.ui.glass.GlassPalette
import app.ui.glass.GlassTone

/**
 * Conductor design tokens.
 *
 * Theme-aware tokens read the current palette from [BackdropTheme], so app chrome
 * follows the active appearance. Shapes, sizes and type sizes stay fixed.
 */
object ConductorChromeTokens {
    // Backdrop canvas ramp.
    val Bg0: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg0
    /**
     * Like Bg0, each ramp step reads the palette on every access instead of storing a copy. Being
     * ReadOnlyComposable, it can only be read inside composition.
     */
    val Bg1: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg1
    val Bg2: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg2
    val Bg3: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg3
    val Bg4: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg4
    val Bg5: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg5

    val Border: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().border
    val BorderStrong: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().borderStrong

    val Text: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().text
    val TextDim: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textDim
    val TextMuted: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textMuted
    val TextFaint: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textFaint

    val Indigo: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().indigo
    val IndigoDim: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().indigoDim
    val Teal: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().teal

    val Pass: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pass
    val Warn: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().warn
    val Fail: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().fail
    val Info: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().info

    val Android: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().android
    val Ios: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().ios

    // Tint surfaces and their borders.
    val AccentBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().accentBg
    val AccentBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().accentBorder

    val RedBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().redBg
    val RedBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().redBorder

    val AmberBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().amberBg
    val AmberFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().amberFg

    val Line2: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().line2

    val Tint: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().tint
    val PanelSurface: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().panelSurface
    val PanelBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().panelBorder
    val Surface: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().surface
    val SurfaceAlt: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().surfaceAlt
    val SurfaceStrong: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().surfaceStrong

    /**
     * Primary color read from the [BackdropTheme] color state directly
     * rather than from the palette; readable outside composition.
     */
    val Primary: Color get() = BackdropTheme.colorState.value

    /**
     * Unlike Primary, this reads the palette, so it needs composition.
     */
    val isLight: Boolean @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().isLight

    /**
     * Light palettes always get white. Otherwise a dark palette gets ColorMid, and one flagged
     * neither light nor dark gets ColorDark. The light check runs first, so a palette flagged both
     * light and dark still gets white.
     */
    val ContentColor: Color @Composable @ReadOnlyComposable get() =
        if (BackdropTheme.currentPalette().isLight) Color.White
        else if (BackdropTheme.currentPalette().isDark) BackdropTheme.ColorMid
        else BackdropTheme.ColorDark

    /** True when the active palette carries a glass style. */
    val isGlass: Boolean @Composable @ReadOnlyComposable get() =
        BackdropTheme.currentPalette().glassStyle != null

    /** Glass tone of the active palette (dark fallback when it has none). */
    val GlassStyle: GlassTone @Composable @ReadOnlyComposable get() =
        BackdropTheme.currentPalette().glassStyle ?: GlassPalette.DarkTone

    /** Mirrors the active palette's dark flag. */
    val HasGlass: Boolean @Composable @ReadOnlyComposable get() =
        BackdropTheme.currentPalette().isDark

    // Pill fills and foregrounds, read from the live palette.
    object PillBg {
        /**
         * Each fill has a matching Fg foreground from the same pillBg group.
         */
        val Neutral: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.neutral
        val NeutralFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.neutralFg
        val Indigo: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.indigo
        val IndigoFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.indigoFg
        val Teal: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.teal
        val TealFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.tealFg
        val Pass: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.pass
        val PassFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.passFg
        val Fail: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.fail
        val FailFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.failFg
        val Warn: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.warn
        val WarnFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.warnFg
        val Info: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.info
        val InfoFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pillBg.infoFg
    }

    // The shared corner radius: 6dp.
    val CornerShape: Shape = RoundedCornerShape(6.dp)

    // Inset inside cards.
    val InsetCardInset: Dp = InsetCards.Inset

    // Shared touch-target floor and control heights.
    val TouchTargetSize: Dp = 44.dp
    /**
     * Both control heights clear the 44dp touch-target floor, 50dp by 6 and 52dp by 8.
     */
    val ControlHeight: Dp = 50.dp
    val LargeControlHeight: Dp = 52.dp

    // Title-bar inset: reserved on macOS, none elsewhere.
    val TitleBarInset: Dp =
        if (System.getProperty("os.name")?.lowercase()?.contains("mac") == true) {
            // This branch is taken when os.name contains "mac" in any case. The value is fixed
            // once at object initialisation, not per composition. A missing os.name yields null
            // and falls to 0.dp, and lowercase() is locale-independent.
            76.dp
        } else {
            0.dp
        }
    // Icon, button, toolbar and badge sizes.
    val IconSize: Dp = 22.dp
    val ButtonSize: Dp = 32.dp
    /**
     * This matches TouchTargetSize at 44dp.
     */
    val ToolbarHeight: Dp = 44.dp
    val BadgeHeight: Dp = 28.dp
    // Shared layout widths: the sidebar and the content max width.
    val SidebarWidth: Dp = 260.dp
    /**
     * With the 260dp sidebar, a full-width layout spans 260 + 608 = 868dp.
     */
    val ContentMaxWidth: Dp = 608.dp
    // Dialog and panel widths.
    val DialogWidth: Dp = 460.dp
    val PanelWidth: Dp = 272.dp
    // Drawer and popover widths.
    val DrawerWidth: Dp = 220.dp
    val PopoverWidth: Dp = 250.dp

    // Type scale in sp.
    val TextSizeXxs = 10.sp
    /**
     * The scale climbs in 1sp steps from 10sp to 14sp.
     */
    val TextSizeXs = 11.sp
    val TextSizeSm = 12.sp
    val TextSizeMd = 13.sp
    val TextSizeLg = 14.sp
}
