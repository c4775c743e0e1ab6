/*
 * Holds one launch message: id, text, blocking flag and its buttons.
 */
package app.kula.onlaunch.client.data.models

data class Message(
    val id: Int,
    val title: String,
    val body: String,
    val isBlocking: Boolean,
    val actions: List<Action>,
)
