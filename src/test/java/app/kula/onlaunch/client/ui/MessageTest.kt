/*
 * Checks the Message composable in a headless Compose test. Each test builds a message, renders it
 * through show, then counts how many clicks and back presses reach the dismiss callback. show
 * feeds a direct back-event input into the composition's navigation dispatcher so that tests can
 * fire a completed back gesture. Non-blocking messages should offer a close control and obey back,
 * while blocking ones should do neither.
 */
package app.kula.onlaunch.client.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.backhandler.LocalCompatNavigationEventDispatcherOwner
import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.runComposeUiTest
import androidx.navigationevent.DirectNavigationEventInput
import app.kula.onlaunch.client.data.models.Action
import app.kula.onlaunch.client.data.models.Message
import org.junit.Assert.assertEquals
import org.junit.Test

@OptIn(ExperimentalTestApi::class, ExperimentalComposeUiApi::class, InternalComposeUiApi::class)
class MessageTest {
    /**
     * All actions get the dismiss type, so each button press should count exactly once.
     */
    private fun message(isBlocking: Boolean, vararg actions: String) =
        Message(1, "Title", "Body", isBlocking, actions.map { Action(it, Action.Type.DISMISS) })

    /** Shows [message], then runs [check] with the dismiss count and a back press. */
    private fun show(message: Message, check: ComposeUiTest.(() -> Int, () -> Unit) -> Unit) =
        runComposeUiTest {
            // The count is read through a lambda, so checks see its value after each click rather
            // than a snapshot.
            var dismissed = 0
            val back = DirectNavigationEventInput()
            setContent {
                // This runs inside setContent because the dispatcher owner is a composition local;
                // the !! fails fast if none is provided.
                LocalCompatNavigationEventDispatcherOwner.current!!.navigationEventDispatcher.addInput(back)
                Message(message) { dismissed++ }
            }
            check({ dismissed }, { back.backCompleted() })
        }

    @Test
    fun showsTitleBodyAndOneButtonPerAction() {
        show(message(false, "Yes", "No")) { _, _ ->
            onNodeWithText("Title").assertExists()
            onNodeWithText("Body").assertExists()
            onNodeWithText("Yes").assertExists()
            onNodeWithText("No").assertExists()
            // Three clickable nodes are expected: the close control plus the two action buttons.
            assertEquals(3, onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun closeIconButtonAndBackDismissNonBlockingMessage() {
        show(message(false, "Ok")) { dismissed, back ->
            onAllNodes(hasClickAction())[0].performClick()
            assertEquals(1, dismissed())
            onNodeWithText("Ok").performClick()
            assertEquals(2, dismissed())
            back()
            // waitForIdle lets the back event be handled before the count is read.
            waitForIdle()
            assertEquals(3, dismissed())
        }
    }

    @Test
    fun blockingMessageHasNoCloseIconAndIgnoresBack() {
        show(message(true, "Ok")) { dismissed, back ->
            assertEquals(1, onAllNodes(hasClickAction()).fetchSemanticsNodes().size)
            back()
            waitForIdle()
            assertEquals(0, dismissed())
            onNodeWithText("Ok").performClick()
            assertEquals(1, dismissed())
        }
    }
}
