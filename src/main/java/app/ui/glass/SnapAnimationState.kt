package app.ui.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SnapAnimationState(val animatable: Animatable<Float, *>, private val scope: CoroutineScope) {
    /** -1f means unset; a value >= 0 takes precedence over the animatable's value */
    val progressState = mutableFloatStateOf(-1f)
    private val running = mutableStateOf(false)

    val isRunning: Boolean get() = running.value

    fun setRunning(value: Boolean) {
        running.value = value
    }

    /**
     * A pending progress value (>= 0) wins over the animatable, so readers see it before the snap
     * completes.
     */
    fun currentProgress(): Float = if (progressState.floatValue >= 0f) progressState.floatValue else animatable.value

    /** Passes a pending progress value to [onCommit] and snaps the animatable to it, then clears it */
    fun commitProgress(onCommit: (value: Float) -> Unit) {
        if (progressState.floatValue >= 0f) {
            val p = progressState.floatValue
            onCommit(p)
            // snapTo suspends, so it is launched in the scope. onCommit has already run by the
            // time the snap lands, and the pending value is cleared only then, unless a new drag
            // has begun, so readers never see the old animatable value in between.
            scope.launch { animatable.snapTo(p); if (!isRunning) progressState.floatValue = -1f }
        }
        // Running is cleared even when nothing was pending.
        setRunning(false)
    }
}
