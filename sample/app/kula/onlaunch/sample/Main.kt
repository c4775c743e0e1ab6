/*
 * Runs a desktop window that shows one sample message on launch and ends the application once the
 * message reports it was dismissed.
 */
package app.kula.onlaunch.sample

import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import app.kula.onlaunch.client.data.models.Action
import app.kula.onlaunch.client.data.models.Message
import app.kula.onlaunch.client.ui.Message

fun main() = application {
    val message = Message(
        id = 1,
        title = "Welcome",
        body = "This message shows once, on launch.\n\nClose it, press a button or press Esc.",
        isBlocking = false,
        actions = listOf(
            Action(title = "Got it", type = Action.Type.DISMISS),
            Action(title = "Later", type = Action.Type.DISMISS),
        )
    )
    Window(onCloseRequest = ::exitApplication, title = "OnLaunch sample") {
        // Both actions have the dismiss type, so either button, like the close control, reaches
        // this callback and ends the app.
        Message(message) {
            println("Message dismissed")
            exitApplication()
        }
    }
}
