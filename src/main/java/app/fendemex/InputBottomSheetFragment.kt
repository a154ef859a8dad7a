/*
 * Shows a bottom sheet with one text field and a submit button, whose hint and label come from the
 * arguments, and reports the submitted text and any dismissal to a listener set by the caller. The
 * text is sent the same way from the button and from the keyboard's Done action; it is not checked
 * or trimmed, so empty input arrives as an empty string. The listener is held only in a field and
 * not in the arguments, so with no listener set, submits and dismissals go nowhere.
 */
package app.fendemex

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ui.binding2.InputBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class InputBottomSheetFragment : BottomSheetDialogFragment() {

    interface InteractionListener {
        fun onSubmit(input: String)
        fun onDismissed()
    }

    companion object {

        private const val PARAM_INPUT_PLACEHOLDER = "input_placeholder"
        private const val PARAM_BUTTON_TEXT = "button_text"

        fun newInstance(inputPlaceholder: String, buttonText: String): InputBottomSheetFragment {
            return InputBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_INPUT_PLACEHOLDER, inputPlaceholder)
                    putString(PARAM_BUTTON_TEXT, buttonText)
                }
            }
        }
    }

    /**
     * Inflated again on every onCreateView and set to null in onDestroyView, so binding only works
     * while the view exists.
     */
    private var _binding: InputBottomSheetBinding? = null

    private val binding get() = _binding!!

    private var interactionListener: InteractionListener? = null

    /**
     * Sets interaction listener
     *
     * @param interactionListener interaction listener
     */
    fun setInteractionListener(interactionListener: InteractionListener) {
        this.interactionListener = interactionListener
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // inflate a new binding for every view
        _binding = InputBottomSheetBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs for every kind of dismissal. Submitting does not dismiss the sheet, so the listener
        // can get onSubmit several times before onDismissed.
        interactionListener?.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { arguments ->
            binding.apply {
                // A missing key makes getString return null, which leaves the hint or the button
                // text empty.
                input.hint = arguments.getString(PARAM_INPUT_PLACEHOLDER)
                submitButton.text = arguments.getString(PARAM_BUTTON_TEXT)
            }
        }

        binding.apply {
            submitButton.setOnClickListener(::onSubmitClick)
            input.setOnEditorActionListener(::onEditorAction)
        }
    }

    private fun onSubmitClick(view: View) {
        interactionListener?.onSubmit(binding.input.text.toString())
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only IME_ACTION_DONE submits and is consumed by returning true. For any other action the
        // method returns false, so the system handles it.
        return when(actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                interactionListener?.onSubmit(binding.input.text.toString())
                true
            }
            else -> false
        }
    }
}
