/*
 * Holds the current input mode in observable snapshot state, exposes it read-only through
 * InputModeSource, and changes it only through setInputMode.
 */
package app.input

import snapshot.mutableStateOf

class InputModeState(
    initialMode: InputType,
    private val onRequestInputModeChange: (Int) -> Unit,
) : InputModeSource {

    private val state = mutableStateOf(initialMode)

    override val inputMode: InputType
        get() = state.value

    fun setInputMode(mode: InputType) {
        state.value = mode
    }
}
