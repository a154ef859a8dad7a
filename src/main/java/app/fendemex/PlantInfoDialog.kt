/*
 * Asks the user to confirm information about a plant in a dialog. The presenter loads the text in
 * through showDialog, the button tap goes to presenter.onButtonClicked, and the presenter closes
 * the dialog through close(). The plant is read in onCreateView, load runs in onViewCreated, and
 * start(plant) follows in onStart. close() marks the plant's field valid on the host MainView
 * before dismissing.
 */
package app.fendemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseDialogFragment
import app.contract.ConfirmView
import app.ui.MainView
import app.ui.binding2.PlantInfoBinding
import com.torlera.core.presenters.PresenterMessageView

class PlantInfoDialog : BaseDialogFragment(), ConfirmView {

    private var plant: String? = null
    private var _binding: PlantInfoBinding? = null
    private val binding
        get() = _binding!!

    lateinit var presenter: PresenterMessageView

    private lateinit var navigationHelper: MainView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = _binding ?: PlantInfoBinding.inflate(inflater, container, false)
        // Read here rather than later, so plant is set before onStart hands it to the presenter.
        arguments?.run {
            plant = getString("plant")
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener { onConfirmClicked(it) }
        // Called once the view exists, because the presenter may answer at once through
        // showDialog, which uses binding.
        presenter.load()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is MainView) {
            // A host without MainView fails at attach time instead of failing later in close().
            throw RuntimeException(context.toString() + " must implement NavigationHelper")
        }
        navigationHelper = context
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.start(plant)
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    private fun onConfirmClicked(view: View) {
        presenter.onButtonClicked()
    }

    override fun showDialog(title: String, buttonText: String) {
        binding.title.text = title
        binding.button.text = buttonText
    }

    override fun close() {
        // Reports the plant as valid before dismissing, so the host is updated even though the
        // dialog goes away.
        navigationHelper.setFieldValid(plant, true)
        dismiss()
    }

    companion object PlantInfoFactory {
        /**
         * Stores the plant under the key that onCreateView reads.
         */
        fun create(plant: String) = PlantInfoDialog().apply {
            arguments = Bundle().apply {
                putString("plant", plant)
            }
        }
    }
}
