package ge.devtool.app.ui.chrome

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test

class ConfirmDialogTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun confirmRunsOnConfirmAndNotOnDismiss() {
        var confirmed = 0
        var dismissed = 0
        rule.setContent {
            ConfirmDialog("Delete run?", "It cannot be undone.", onConfirm = { confirmed++ }, onDismiss = { dismissed++ })
        }
        rule.onNodeWithText("It cannot be undone.").assertExists()
        rule.onNodeWithText("Delete").performClick()
        assertEquals(1, confirmed)
        assertEquals(0, dismissed)
    }
}
