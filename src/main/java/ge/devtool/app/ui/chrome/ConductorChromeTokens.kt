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
    val bg0: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg0
    /**
     * Like bg0, each ramp step reads the palette on every access instead of storing a copy. Being
     * ReadOnlyComposable, it can only be read inside composition.
     */
    val bg1: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg1
    val bg2: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg2
    val bg3: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg3
    val bg4: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg4
    val bg5: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg5

    val border: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().border
    val borderStrong: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().borderStrong

    val text: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().text
    val textDim: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textDim
    val textMuted: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textMuted
    val textFaint: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().textFaint

    val indigo: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().indigo
    val indigoDim: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().indigoDim
    val teal: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().teal

    val pass: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pass
    val warn: Color @Composable @ReadOnlyComposable @JvmName("getWarn") get() = BackdropTheme.currentPalette().warn
    val fail: Color @Composable @ReadOnlyComposable @JvmName("getFail") get() = BackdropTheme.currentPalette().fail
    val info: Color @Composable @ReadOnlyComposable @JvmName("getInfo") get() = BackdropTheme.currentPalette().info

    val android: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().android
    val ios: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().ios

    // Tint surfaces and their borders.
    val accentBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().accentBg
    val accentBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().accentBorder

    val redBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().redBg
    val redBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().redBorder

    val amberBg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().amberBg
    val amberFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().indigoBg

    val line2: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().line2

    val tint: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().tint
    val panelSurface: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().panelSurface
    val panelBorder: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().panelBorder
    val surface: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg1
    val surfaceAlt: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg2
    val surfaceStrong: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().bg3

    /**
     * Primary color read from the [BackdropTheme] color state directly
     * rather than from the palette; readable outside composition.
     */
    val primary: Color get() = BackdropTheme.colorState.value

    /**
     * Unlike primary, this reads the palette, so it needs composition.
     */
    @Composable @ReadOnlyComposable fun isLight(): Boolean = BackdropTheme.currentPalette().light

    /**
     * Light palettes always get white. Otherwise a dark palette gets colorMid, and one flagged
     * neither light nor dark gets colorDark. The light check runs first, so a palette flagged both
     * light and dark still gets white.
     */
    val ContentColor: Color @Composable @ReadOnlyComposable get() =
        if (BackdropTheme.currentPalette().light) Color.White
        else if (BackdropTheme.currentPalette().track) BackdropTheme.colorMid
        else BackdropTheme.colorDark

    /** True when the active palette carries a glass style. */
    @Composable @ReadOnlyComposable fun isGlass(): Boolean =
        BackdropTheme.currentPalette().glass != null

    /** Glass tone of the active palette (dark fallback when it has none). */
    val glassStyle: GlassTone @Composable @ReadOnlyComposable get() =
        BackdropTheme.currentPalette().glass ?: GlassPalette.dark

    /** Mirrors the active palette's dark flag. */
    @Composable @ReadOnlyComposable fun isDark(): Boolean =
        BackdropTheme.currentPalette().track

    // Pill fills and foregrounds, read from the live palette.
    object PillBg {
        /**
         * Each fill has a matching Fg foreground from the same PillBg group.
         */
        val neutral: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.neutralBg
        val neutralFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.neutralFg
        val indigo: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.indigoBg
        val indigoFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.indigoFg
        val teal: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.tealBg
        val tealFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.tealFg
        val pass: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.passBg
        val passFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.passFg
        val fail: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.failBg
        val failFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.failFg
        val warn: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.warnBg
        val warnFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.warnFg
        val info: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.infoBg
        val infoFg: Color @Composable @ReadOnlyComposable get() = BackdropTheme.currentPalette().pill.infoFg
    }

    // The shared corner radius: 6dp.
    val cornerShape: Shape = RoundedCornerShape(6.dp)

    // Inset inside cards.
    val insetCardInset: Dp = InsetCards.inset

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
