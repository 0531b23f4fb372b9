/*
 * Gives panels their header row and 1dp divider lines in the border color. PanelHeader lays out a
 * fixed-height row with either the title text or custom title content on the left and optional
 * trailing content on the right. HDivider and VDivider fill their parent's width or height as a
 * single line.
 */
package ge.devtool.app.ui.chrome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * titleContent and trailingContent are optional slots, so with both null the row shows only the
 * title text. The title is placed at the left even when titleContent replaces it.
 */
@Composable
public fun PanelHeader(
  title: String,
  modifier: Modifier = Modifier,
  titleContent: (@Composable () -> Unit)? = null,
  trailingContent: (@Composable () -> Unit)? = null
) {
  // The caller's modifier comes first, so its own padding or size applies outside the fixed
  // 44dp-high row.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .height((44).dp)
      .padding(horizontal = (14).dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
  ) {
    // When titleContent is given, it replaces the title text entirely and the title string is not
    // shown.
    if (titleContent != null) {
      titleContent()
    } else {
      Text(
        text = title,
        color = ConductorChromeTokens.text,
        fontSize = (14).sp,
        fontWeight = FontWeight.SemiBold
      )
    }
    // The weighted spacer takes all leftover width, so the trailing content always sits flush at
    // the right edge, however short the title is.
    Spacer(Modifier.weight(1f))
    // With no trailing content, the spacer still fills the rest of the row, which leaves the right
    // side empty.
    if (trailingContent != null) {
      trailingContent()
    } 
  } 
} 

/**
 * The divider is sized by its parent: fillMaxWidth spans whatever width the parent gives, and the
 * line is always 1dp tall.
 */
@Composable
public fun HDivider(color: Color = ConductorChromeTokens.border, modifier: Modifier =
    Modifier): Unit {
  // The background comes after the size, so the color fills exactly the 1dp line.
  Box(modifier = modifier
    .fillMaxWidth()
    .height((1).dp)
    .background(color))
}

/**
 * This mirrors HDivider: it fills the parent's height at 1dp wide, so it shows only where the
 * parent gives it a height to fill.
 */
@Composable
public fun VDivider(color: Color = ConductorChromeTokens.border, modifier: Modifier =
    Modifier): Unit {
  Box(modifier = modifier
    .fillMaxHeight()
    .width((1).dp)
    .background(color))
}
