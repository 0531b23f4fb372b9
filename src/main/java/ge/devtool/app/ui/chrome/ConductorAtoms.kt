/*
 * Collects the public names of the chrome atoms in one place. Each function or property forwards
 * its arguments, sometimes renamed or reordered, to an implementation elsewhere in the package.
 * The JvmMultifileClass and JvmName annotations merge this file with ButtonAtoms into one JVM
 * class, ConductorAtomsKt. The forwarders hold no state, so apart from the defaults declared here,
 * behavior comes entirely from the target. IndicatorTone is an import alias for StatusTone.
 */
@file:JvmMultifileClass
@file:JvmName("ConductorAtomsKt")

package ge.devtool.app.ui.chrome

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.ui.glass.ButtonTone
import ge.devtool.app.ui.chrome.StatusTone as IndicatorTone
import app.ui.glass.LaunchTarget
import app.ui.glass.ScenarioMode

// Public entry points of the chrome atoms; each one forwards to the file that implements it.

/**
 * Forwards to MonoLabel rather than Pill.
 */
@Composable fun pillLabel(text: String, modifier: Modifier = Modifier) =
    MonoLabel(text, modifier)

/**
 * Forwards to ModeIcon, so the visual comes from the ScenarioMode alone.
 */
@Composable fun pillFromSpec(mode: ScenarioMode, modifier: Modifier = Modifier) =
    ModeIcon(mode, modifier)

/**
 * Forwards to ChromeButton; content is laid out in a RowScope, so Row modifiers such as weight
 * apply to children.
 */
@Composable fun actionRow(onClick: () -> Unit, enabled: Boolean = true, selected: Boolean = false, loading: Boolean = false, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    ChromeButton(onClick, active = selected, enabled = enabled && !loading, modifier = modifier, content = content)

/**
 * pinned maps straight to PinButton's flag and onToggle becomes its onClick, so the caller must
 * flip pinned itself.
 */
@Composable fun toggleActionButton(pinned: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) =
    PinButton(pinned, onToggle, modifier)

/**
 * The argument order matches ClearResultsButton, so the call forwards positionally with nothing
 * renamed except onClear.
 */
@Composable fun actionButtonWithFlags(onClear: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, compact: Boolean = false) =
    ClearResultsButton(onClear, modifier, enabled, compact)

/**
 * compact is not exposed, so this always gives the full-height dashed button with the larger text.
 */
@Composable fun labeledActionButton(title: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    DashedAddButton(title, onClick, modifier, enabled = enabled)

/**
 * Forwards to DangerActionButton and takes no Modifier or enabled flag.
 */
@Composable fun iconButton(label: String, icon: IconDef? = null, onClick: () -> Unit) =
    DangerActionButton(label, icon, onClick)

/**
 * Same as actionButtonHeight, a plain getter usable outside composition.
 */
val hairlineWidth: Dp get() = borderWidth

/**
 * Forwards to roundedBorder, so the result is a border drawn with the given corner radius, which
 * defaults to RadiusSm.
 */
@Composable fun Modifier.withSpacing(radius: Dp = RadiusSm) =
    roundedBorder(radius)

/**
 * Forwards to shapedBorder, so the given shape outlines the border.
 */
@Composable fun Modifier.clipToShape(shape: Shape) =
    shapedBorder(shape)

/**
 * Forwards to highlightBackground; condition decides whether the highlight is applied.
 */
@Composable fun Modifier.conditionalModifier(condition: Boolean) =
    highlightBackground(condition)

/**
 * Forwards to ToggleAtoms.Toggle in the same argument order, with enabled defaulting to true.
 */
@Composable fun Toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ToggleAtoms.Toggle(checked, onCheckedChange, modifier, enabled)

@Composable fun compactTextInput(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier) =
    ToggleAtoms.compactTextInput(value, onValueChange, placeholder, modifier)

/**
 * The generic T passes through unchanged, so options, selected and the label lambda must all agree
 * on one type.
 */
@Composable fun <T> SegmentedControl(options: List<T>, selected: T, onSelect: (T) -> Unit, modifier: Modifier = Modifier, label: @Composable (T) -> Unit) =
    ToggleAtoms.SegmentedControl(options, selected, onSelect, modifier, label)

/**
 * progress defaults to 0f and is forwarded as is, with no clamping here.
 */
@Composable fun ProgressTrack(progress: Float = 0f) =
    ProgressAtoms.ProgressTrack(progress)

/**
 * The two enabled flags and the two callbacks go through in the same first-then-second order.
 */
@Composable fun ButtonPair(firstEnabled: Boolean, secondEnabled: Boolean, onFirst: () -> Unit, onSecond: () -> Unit, modifier: Modifier = Modifier) =
    ControlAtoms.ButtonPair(firstEnabled, secondEnabled, onFirst, onSecond, modifier)

@Composable fun LaunchTargetBadge(target: LaunchTarget, modifier: Modifier = Modifier) =
    ControlAtoms.LaunchTargetBadge(target, modifier)

/**
 * selected and onClick are forwarded separately, so the caller must update selected for the chip
 * to change.
 */
@Composable fun SelectableChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ControlAtoms.SelectableChip(label, selected, onClick, modifier)

@Composable fun CollapsibleHeader(expanded: Boolean, title: String, onToggle: () -> Unit, modifier: Modifier = Modifier) =
    ControlAtoms.CollapsibleHeader(expanded, title, onToggle, modifier)

@Composable fun CloseButton(onClose: () -> Unit, modifier: Modifier = Modifier) =
    ControlAtoms.CloseButton(onClose, modifier)

/**
 * size comes before modifier, so positional callers must supply size first or use named arguments.
 */
@Composable fun ToneIconButton(icon: IconDef, contentDescription: String, tone: ButtonTone, onClick: () -> Unit, size: Dp = 24.dp, modifier: Modifier = Modifier) =
    ControlAtoms.ToneIconButton(icon, contentDescription, tone, onClick, size, modifier)

/**
 * size defaults to 8dp here and in Indicator below.
 */
@Composable fun IndicatorLabel(tone: IndicatorTone, text: String, modifier: Modifier = Modifier, size: Dp = 8.dp) =
    StatusAtoms.IndicatorLabel(tone, text, modifier, size)

@Composable fun Indicator(tone: IndicatorTone, modifier: Modifier = Modifier, size: Dp = 8.dp) =
    StatusAtoms.Indicator(tone, modifier, size)

/**
 * description defaults to null and is forwarded unchanged.
 */
@Composable fun RemovableChip(label: String, onRemove: () -> Unit, modifier: Modifier = Modifier, description: String? = null) =
    SearchAtoms.RemovableChip(label, onRemove, modifier, description)
