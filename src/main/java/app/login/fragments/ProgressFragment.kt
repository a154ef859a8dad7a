/*
 * A dialog shows the progress of a transfer for a token passed through create, driven by an
 * OrderTransferView presenter. The token is stored in the arguments bundle and read back in
 * onCreateView. It is then sent to the presenter on each onStart and on each tap of the progress
 * bar. The presenter calls the show methods, which set fixed progress values or texts on the bar.
 * The host must implement MainView, which onAttach checks.
 */
package app.login.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.common2.BaseDialogFragment
import app.contract.DismissableView
import icons.IconBuilder
import app.ui.MainView
import app.ui.binding3.ProgressScreenBinding
import com.torlera.core.presenters.OrderTransferView

class ProgressFragment : BaseDialogFragment(), DismissableView {

    companion object {
        fun create(token: String): ProgressFragment = ProgressFragment().apply {
            arguments = Bundle().apply {
                putString("token", token)
            }
        }
    }

    private var token: String? = null
    lateinit var presenter: OrderTransferView
    private var _binding: ProgressScreenBinding? = null
    private val binding get() = _binding!!

    private lateinit var navigationHelper: MainView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainView) {
            navigationHelper = context
        } else {
            // Failing at attach keeps a host without MainView from reaching hideMessage later.
            throw RuntimeException(context.toString() + " must implement NavigationHelper")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = _binding ?: ProgressScreenBinding.inflate(inflater, container, false)
        // token stays null if the fragment was built without arguments.
        arguments?.let { token = it.getString("token") }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.progressBar.setIndeterminateProgressMode(true)
        binding.progressBar.setOnClickListener(this::onRetryClick)
        presenter.showLoading()
    }

    override fun onStart() {
        super.onStart()
        presenter.showTransferMessage(token)
    }

    override fun showMessage(message: String?) {
        binding.progressBar.progress = 50
    }

    override fun showIcon(icon: String?) {
        binding.progressBar.progress = -1
        // After 1500 ms the bar goes back to 0.
        binding.progressBar.postDelayed({ resetProgress() }, 1500)
    }

    private fun resetProgress() {
        // Uses the nullable binding because the delayed reset may run after onDestroyView has
        // cleared it; the call is then skipped.
        _binding?.progressBar?.progress = 0
    }

    override fun showSummary(
        icon: String?,
        title: String?,
        subtitle: String?,
        progress: String?
    ) {
        binding.icon.setImageDrawable(
            IconBuilder(context, "wbi-$icon").sizeDp(65)
        )
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
        binding.progressBar.text = progress
    }

    override fun showHint(message: String) {
        binding.progressBar.progress = 100
    }

    override fun hideMessage() {
        navigationHelper.hideEmpty()
    }

    private fun onRetryClick(view: View) {
        presenter.openOrderScreen(token)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone; later access through binding throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

}
