/*
 * Defines a session contract: read state, dispatch actions, suspend to request a possibly null
 * session, and reset; Config carries a client secret and an attempt limit.
 */
package app.backoff

import actions.SessionAction
import states.SessionState

internal interface SessionController {

    /**
     * Current session state
     */
    val state: SessionState

    /**
     * Dispatches an action
     */
    fun dispatch(action: SessionAction)

    /**
     * Requests a session
     */
    suspend fun requestSession(): SessionState?

    fun reset()

    data class Config(
        val clientSecret: String,
        val maxAttempts: Int,
    )

}
