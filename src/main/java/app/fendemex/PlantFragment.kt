/*
 * Shows a title and one action button for a plant; the presenter supplies their text through
 * showDialog, and a tap calls transferOrder with the plant. initView reads the plant from the
 * arguments and passes it to the presenter when the view is created and again on each start. The
 * host activity must implement MainView: onAttach enforces this, and showName sets the screen
 * title through it. Messages appear as toasts through ToastHelper, and alerts appear in a
 * MaterialDialog.
 */
package app.fendemex

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseViewFragment
import app.contract.ProfileView
import app.ui.MainView
import app.ui.binding2.PlantBinding
import helpers.ToastHelper
import com.torlera.core.presenters.FendeMexCheckoutItemView
import com.afollestad.materialdialogs.MaterialDialog

class PlantFragment : BaseViewFragment(), ProfileView {

    private var plant: String? = null
    private var _binding: PlantBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Must be assigned before onCreateView; initView and every lifecycle callback use it without a
     * check.
     */
    lateinit var presenter: FendeMexCheckoutItemView

    /**
     * Set in onAttach, which runs before onCreateView, so the view callbacks can rely on it.
     */
    private lateinit var navigationHelper: MainView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding when the view is created again.
        _binding = _binding ?: PlantBinding.inflate(inflater, container, false)
        return createView(binding) {
            initView()
        }
    }

    override fun initView() {
        arguments?.run {
            plant = getString("plant")
        }
        binding.button.setOnClickListener { onActionClicked(it) }
        presenter.showDeactivatorInfo(plant)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast at attach time, so a host without MainView crashes at once instead of at the
        // first title update.
        if (context !is MainView) {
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
        presenter.trackScreen(plant)
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    /**
     * Passes the plant from the arguments, which stays null if the fragment was made without
     * newInstance.
     */
    private fun onActionClicked(view: View) {
        presenter.transferOrder(plant)
    }

    override fun showDialog(title: String?, buttonTitle: String?) {
        binding.title.text = title
        binding.button.text = buttonTitle
    }

    override fun showName(name: String?) {
        navigationHelper.showTitle(name)
    }

    override fun showProgress() {
        ToastHelper.hide()
    }

    override fun showMessage(message: String) {
        ToastHelper.show(context, message)
    }

    /**
     * A one-button alert with no action attached; OK only closes it.
     */
    override fun showAlert(title: String, message: String) {
        MaterialDialog.Builder(requireContext())
            .title(title)
            .content(message)
            .positiveText(android.R.string.ok)
            .build()
            .show()
    }

    companion object PlantFactory {
        /**
         * Stores the plant under the key that initView reads.
         */
        @JvmStatic
        fun newInstance(plant: String) = PlantFragment().apply {
            arguments = Bundle().apply {
                putString("plant", plant)
            }
        }
    }
}
