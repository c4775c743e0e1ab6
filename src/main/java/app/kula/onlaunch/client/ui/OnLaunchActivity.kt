/*
 * Renders a message as a full-screen Compose layout with a close row, a title, a scrollable body
 * and one full-width button per action. The message's isBlocking flag decides whether the close
 * icon and back navigation can remove it. Every path that removes the message goes through the
 * caller's dismiss callback.
 */
package app.kula.onlaunch.client.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.kula.onlaunch.client.data.models.Action
import app.kula.onlaunch.client.data.models.Message

/**
 * Displays the content of the Message.
 * @param message - Message to work with.
 * @param dismiss - function to dismiss the message.
 */
@Composable
fun Message(
    message: Message,
    dismiss: () -> Unit,
) {
    // Back navigation only dismisses non-blocking messages
    BackHandler {
        // The handler is registered even for blocking messages, so a back press is consumed and
        // nothing happens rather than falling through to the default back behaviour.
        if (!message.isBlocking) {
            dismiss()
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row keeps its 56dp height when it is empty, so the title sits at the same position
        // whether or not the close icon is shown.
        Row(modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically) {
            if (!message.isBlocking) {
                IconButton(onClick = dismiss) {
                    Icon(Icons.Default.Close, null)
                }
            }
        }
        Text(text = message.title, style = MaterialTheme.typography.h4)
        Spacer(modifier = Modifier.size(20.dp))
        // weight(1f) gives the body all the height left after the title and buttons, which pushes
        // the buttons to the bottom, and verticalScroll lets a long body scroll inside that space.
        Text(
            text = message.body,
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            style = MaterialTheme.typography.body1
        )
        // With an empty actions list no buttons are drawn and the body fills down to the padding.
        // Each button calls dismiss without reading the action's type, so a blocking message can
        // still be closed through one of its actions.
        message.actions.forEachIndexed { ind, action ->
            Button(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                onClick = dismiss
            ) {
                Text(text = action.title)
            }
            // Spacers go only between buttons: three actions give two 16dp gaps, and a single
            // action gives none.
            if (ind != message.actions.lastIndex) {
                Spacer(modifier = Modifier.size(16.dp))
            }
        }
    }
}

/**
 * Uses a non-blocking message, so the preview shows the close icon; dismiss does nothing here.
 */
@Preview
@Composable
private fun Preview() {
    Message(
        message = Message(
            id = 1,
            title = "Freezing the energy consumption",
            body = "What would George do?\n" +
                    "\n" +
                    "When the energy prices are heating up it’s time to cool down and reduce the " +
                    "waste of energy and financial health. While that seems hard, start with the " +
                    "easy wins: for example, when did you defrost your freezer the last time? And" +
                    " by the way, for your normal fridge, 4 degree Celsius are cool enough. Each " +
                    "degree less means 5% more energy.",
            isBlocking = false,
            actions = listOf(
                Action(title = "Thanks George!", type = Action.Type.DISMISS)
            )
        ),
        dismiss = { }
    )
}
