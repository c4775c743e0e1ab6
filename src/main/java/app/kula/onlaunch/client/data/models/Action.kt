/*
 * Describes one message button: its label and what pressing it does.
 */
package app.kula.onlaunch.client.data.models

data class Action(
    val title: String,
    val type: Type,
) {
    enum class Type {
        DISMISS,
    }
}
