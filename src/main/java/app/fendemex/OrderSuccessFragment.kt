/*
 * Shows the last screen of an order: an icon, a title, a subtitle and one button, all filled in by
 * the presenter through showSuccess. initView reads the plant string from the arguments and hands
 * it to the presenter when the view is created and again on every start. Lifecycle events go on to
 * the presenter: pause on stop and destroy on destroy. Back presses are swallowed, and dismiss()
 * finishes the whole host activity.
 */
package app.fendemex

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.common2.BaseViewFragment
import app.contract.OrderSuccessView
import icons.IconBuilder
import app.ui.binding2.ButtonTextBinding
import com.torlera.core.models.views.FendeMexOrderSuccessViewData
import com.torlera.core.presenters.MessageView

/**
 * Fragment for the success step of an order
 */
class OrderSuccessFragment : BaseViewFragment(),
    OrderSuccessView {

    private var plant: String? = null
    private var _binding: ButtonTextBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Must be assigned before onCreateView; initView and the lifecycle callbacks use it without a
     * check.
     */
    lateinit var presenter: MessageView


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses an existing binding when the view is created again, instead of inflating a new
        // one.
        _binding = _binding ?: ButtonTextBinding.inflate(inflater, container, false)
        return createView(binding) {
            initView()
        }
    }

    override fun initView() {
        // Runs during onCreateView, so plant is already set when onStart passes it on.
        arguments?.run {
            plant = getString("plant")
        }
        binding.button.setOnClickListener { onActionClicked(it) }
        presenter.showError(plant)
    }

    /**
     * Enabled from construction, so while it is registered and active, back presses end here and
     * the activity's default back handling never runs.
     */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing on back pressed
        }
    }

    companion object OrderSuccessFactory {

        @JvmStatic
        fun newInstance(plant:String) = OrderSuccessFragment().apply {
            arguments = Bundle().apply {
                putString("plant", plant)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment is the lifecycle owner, so the callback is active only while the fragment
        // is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.showMessage(plant)
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

    private fun onActionClicked(view: View) {
        presenter.showEmptyState()
    }

    override fun showSuccess(viewData: FendeMexOrderSuccessViewData) {
        binding.icon.setImageDrawable(
            IconBuilder(requireContext())
                .icon("wbi-${viewData.icon}")
                .sizeDp(60)
                .color(Color.parseColor(viewData.iconColor))
        )
        binding.title.setText(viewData.title)
        binding.subtitle.setText(viewData.description)
        binding.button.setText(viewData.buttonTitle)
    }

    /**
     * Finishes the host activity, not just this fragment.
     */
    override fun dismiss() {
        requireActivity().finish()
    }

}
