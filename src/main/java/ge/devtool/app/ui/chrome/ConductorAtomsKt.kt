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
import glass.IndicatorTone
import app.ui.glass.LaunchTarget
import app.ui.glass.ScenarioMode

// Public entry points of the chrome atoms; each one forwards to the file that implements it.

@Composable fun BareTextInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String="", enabled: Boolean=true, fontColor: Color = Color.Unspecified, fontWeight: FontWeight = FontWeight.Normal, maxLines: Int = Int.MAX_VALUE, singleLine: Boolean = false, readOnly: Boolean = false, label: String? = null, startFocused: Boolean = false, focusRequester: FocusRequester? = null, onFocusChange: (Boolean) -> Unit = {}, onImeSubmit: (() -> Unit)? = null, onEscape: (() -> Unit)? = null, onKeyEvent: ((KeyEvent) -> Boolean)? = null, inputTransformation: InputTransformation? = null) =
    TextInputAtoms.BareTextInput(value, onValueChange, modifier, placeholder, enabled, fontColor, fontWeight, maxLines, singleLine, readOnly, label, startFocused, focusRequester, onFocusChange, onImeSubmit, onEscape, onKeyEvent, inputTransformation)

val placeholderColor: Color
    @Composable @ReadOnlyComposable get() = TextInputAtoms.placeholderColor

/**
 * Same parameters in the same order as BareTextInput, with decorationBox last so callers can pass
 * it as a trailing lambda. Arguments are forwarded by position, so if the implementation's
 * parameter order changes, this call must change with it. Otherwise neighbouring Booleans such as
 * singleLine and readOnly, or the nullable callbacks, would swap silently without a compile error.
 */
@Composable fun decoratedBareTextInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String="", enabled: Boolean=true, fontColor: Color = Color.Unspecified, fontWeight: FontWeight = FontWeight.Normal, maxLines: Int = Int.MAX_VALUE, singleLine: Boolean = false, readOnly: Boolean = false, label: String? = null, startFocused: Boolean = false, focusRequester: FocusRequester? = null, onFocusChange: (Boolean) -> Unit = {}, onImeSubmit: (() -> Unit)? = null, onEscape: (() -> Unit)? = null, onKeyEvent: ((KeyEvent) -> Boolean)? = null, inputTransformation: InputTransformation? = null, decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit) =
    TextInputAtoms.BareTextInputWithContent(value, onValueChange, modifier, placeholder, enabled, fontColor, fontWeight, maxLines, singleLine, readOnly, label, startFocused, focusRequester, onFocusChange, onImeSubmit, onEscape, onKeyEvent, inputTransformation, decorationBox)

@Composable fun Pill(value: String, tone: PillTone, modifier: Modifier = Modifier) =
    ConductorAtomsKt2.Pill(value, tone, modifier)

/**
 * Forwards to MonoLabel rather than Pill.
 */
@Composable fun pillLabel(text: String, modifier: Modifier = Modifier) =
    ConductorAtomsKt2.MonoLabel(text, modifier)

/**
 * Forwards to ModeIcon, so the visual comes from the ScenarioMode alone.
 */
@Composable fun pillFromSpec(mode: ScenarioMode, modifier: Modifier = Modifier) =
    ConductorAtomsKt2.ModeIcon(mode, modifier)

/**
 * Forwards to ChromeButton; content is laid out in a RowScope, so Row modifiers such as weight
 * apply to children.
 */
@Composable fun actionRow(onClick: () -> Unit, enabled: Boolean = true, selected: Boolean = false, loading: Boolean = false, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    ConductorAtomsKt3.ChromeButton(onClick, enabled, selected, loading, modifier, content)

@Composable fun toggleActionButton(pinned: Boolean, onToggle: () -> Unit, modifier: Modifier = Modifier) =
    ConductorAtomsKt3.PinButton(pinned, onToggle, modifier)

@Composable fun actionButtonWithFlags(onClear: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, compact: Boolean = false) =
    ConductorAtomsKt3.ClearResultsButton(onClear, modifier, enabled, compact)

@Composable fun labeledActionButton(title: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ConductorAtomsKt3.DashedAddButton(title, onClick, modifier, enabled)

/**
 * A plain getter with no composition context, so it can be read anywhere, including layout math
 * outside composables.
 */
val actionButtonHeight: Dp get() = ConductorAtomsKt3.actionButtonHeight

@Composable fun GhostActionButton(label: String, icon: IconDef, modifier: Modifier = Modifier, enabled: Boolean = true, onClick: () -> Unit) =
    ConductorAtomsKt3.GhostActionButton(label, icon, modifier, enabled, onClick)
/**
 * Takes no Modifier, so callers cannot size or place this button from outside.
 */
@Composable fun PrimaryActionButton(label: String, enabled: Boolean = true, icon: IconDef? = null, onClick: () -> Unit) =
    ConductorAtomsKt3.PrimaryActionButton(label, enabled, icon, onClick)
/**
 * Forwards to DangerActionButton and takes no Modifier or enabled flag.
 */
@Composable fun iconButton(label: String, icon: IconDef, onClick: () -> Unit) =
    ConductorAtomsKt3.DangerActionButton(label, icon, onClick)

/**
 * Same as actionButtonHeight, a plain getter usable outside composition.
 */
val hairlineWidth: Dp get() = ConductorAtomsKt4.hairlineWidth

/**
 * Forwards to roundedBorder, so the result is a border drawn with the given corner radius, which
 * defaults to RadiusSm.
 */
@Composable fun Modifier.withSpacing(radius: Dp = RadiusSm) =
    ConductorAtomsKt4.roundedBorder(this, radius)

/**
 * Forwards to shapedBorder, so the given shape outlines the border.
 */
@Composable fun Modifier.clipToShape(shape: Shape) =
    ConductorAtomsKt4.shapedBorder(this, shape)

@Composable fun Modifier.escapeToDismiss(enabled: Boolean = true, onEscape: () -> Unit) =
    ConductorAtomsKt4.escapeToDismiss(this, enabled, onEscape)

/**
 * Not composable; it builds a TextStyle from the given values, and fontFamily defaults to
 * FontFamily.Default.
 */
fun tightTextStyle(color: Color, fontWeight: FontWeight, fontSize: TextUnit, fontFamily: FontFamily = FontFamily.Default): TextStyle =
    ConductorAtomsKt4.tightTextStyle(color, fontWeight, fontSize, fontFamily)
/**
 * Forwards to highlightBackground; condition decides whether the highlight is applied.
 */
@Composable fun Modifier.conditionalModifier(condition: Boolean) =
    ConductorAtomsKt4.highlightBackground(this, condition)

@Composable
fun getRunningNameColor(): Color =
    ConductorAtomsKt4.getRunningNameColor()

fun Modifier.dashedBorder(color: Color, shape: Shape, width: Dp = 2.dp) =
    ConductorAtomsKt4.dashedBorder(this, color, shape, width)

@Composable fun Toggle(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ToggleAtoms.Toggle(checked, onCheckedChange, modifier, enabled)

@Composable fun compactTextInput(value: String, onValueChange: (String) -> Unit, placeholder: String, modifier: Modifier = Modifier) =
    ToggleAtoms.compactTextInput(value, onValueChange, placeholder, modifier)

@Composable fun <T> SegmentedControl(options: List<T>, selected: T, onSelect: (T) -> Unit, modifier: Modifier = Modifier, label: @Composable (T) -> Unit) =
    ToggleAtoms.SegmentedControl(options, selected, onSelect, modifier, label)

@Composable fun ProgressTrack(progress: Float = 0f) =
    ProgressAtoms.ProgressTrack(progress)

@Composable fun PanelHeader(title: String, modifier: Modifier = Modifier, leading: @Composable () -> Unit = {}, trailing: @Composable () -> Unit = {}) =
    PanelAtoms.PanelHeader(title, modifier, leading, trailing)

@Composable fun HDivider(color: Color, modifier: Modifier = Modifier) =
    PanelAtoms.HDivider(color, modifier)

@Composable fun VDivider(color: Color, modifier: Modifier = Modifier) =
    PanelAtoms.VDivider(color, modifier)

@Composable fun ButtonPair(firstEnabled: Boolean, secondEnabled: Boolean, onFirst: () -> Unit, onSecond: () -> Unit, modifier: Modifier = Modifier) =
    ControlAtoms.ButtonPair(firstEnabled, secondEnabled, onFirst, onSecond, modifier)

@Composable fun LaunchTargetBadge(target: LaunchTarget, modifier: Modifier = Modifier) =
    ControlAtoms.LaunchTargetBadge(target, modifier)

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

fun statusLabel(tone: StatusTone): String =
    StatusAtoms.statusLabel(tone)

@Composable fun StatusDot(tone: StatusTone, size: Dp = 8.dp, contentDescription: String? = null) =
    StatusAtoms.StatusDot(tone, size, contentDescription)

@Composable fun Spinner(size: Dp = 12.dp, color: Color = Color.Unspecified) =
    StatusAtoms.Spinner(size, color)

@Composable fun IndicatorLabel(tone: IndicatorTone, text: String, modifier: Modifier = Modifier, size: Dp = 8.dp) =
    StatusAtoms.IndicatorLabel(tone, text, modifier, size)

@Composable fun Indicator(tone: IndicatorTone, modifier: Modifier = Modifier, size: Dp = 8.dp) =
    StatusAtoms.Indicator(tone, modifier, size)

@Composable fun InsetCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    LayoutAtoms.InsetCard(modifier, content)

/**
 * onDragStopped is a suspend lambda and runs in a coroutine, while onDrag and onDragStart are
 * plain callbacks.
 */
@Composable fun GapResizeHandle(orientation: Orientation, onDrag: (Dp) -> Unit, modifier: Modifier = Modifier, onDragStart: () -> Unit = {}, onDragStopped: suspend () -> Unit = {}) =
    LayoutAtoms.GapResizeHandle(orientation, onDrag, modifier, onDragStart, onDragStopped)

@Composable fun SearchInput(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String = "", shortcutHint: String? = null, autoFocus: Boolean = false, focusRequester: FocusRequester? = null, onSubmit: (() -> Unit)? = null, onEscape: (() -> Unit)? = null, onKeyEvent: ((KeyEvent) -> Boolean)? = null) =
    SearchAtoms.SearchInput(value, onValueChange, modifier, placeholder, shortcutHint, autoFocus, focusRequester, onSubmit, onEscape, onKeyEvent)

@Composable fun RemovableChip(label: String, onRemove: () -> Unit, modifier: Modifier = Modifier, description: String? = null) =
    SearchAtoms.RemovableChip(label, onRemove, modifier, description)

@Composable fun KeyHint(text: String, modifier: Modifier = Modifier) =
    SearchAtoms.KeyHint(text, modifier)

/**
 * minHeight defaults to 80.dp; outputTransformation is forwarded unchanged.
 */
@Composable fun TextArea(value: String, onValueChange: (String) -> Unit, modifier: Modifier = Modifier, placeholder: String = "", enabled: Boolean = true, readOnly: Boolean = false, monospace: Boolean = false, minHeight: Dp = 80.dp, outputTransformation: OutputTransformation? = null, label: String? = null) =
    TextAreaAtoms.TextArea(value, onValueChange, modifier, placeholder, enabled, readOnly, monospace, minHeight, outputTransformation, label)
