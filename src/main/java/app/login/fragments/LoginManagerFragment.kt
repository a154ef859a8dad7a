/*
 * Hosts the login entry list and forwards user actions to a LoginManagerView presenter, which
 * calls back into showRows, showErrorText and finish. onCreateView inflates the binding and hands
 * setupRecyclerView to createView; that setup builds the adapter and then asks the presenter to
 * load logins. Each showRows call submits the rows and attaches a fresh swipe listener whose
 * actions read from the adapter's current list. The presenter follows the lifecycle: start in
 * onStart, pause in onStop and destroy in onDestroy.
 */
package app.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common2.BaseViewFragment
import app.common2.SwipeTouchListener
import app.contract.ErrorAwareView
import icons.IconBuilder
import app.res.ids.ColorResIds
import app.res.ids.SwipeResIds
import app.ui.binding3.ListScreenBinding
import com.torlera.core.models.views.ErrorText
import com.torlera.core.models.views.LoginManagerDisplayItem
import com.torlera.core.presenters.LoginManagerView

class LoginManagerFragment : BaseViewFragment(), ErrorAwareView {

    companion object {
        @JvmStatic
        fun create() = LoginManagerFragment()
    }

    /**
     * Must be assigned before onCreateView, because setupRecyclerView calls loadLogins on it.
     */
    lateinit var presenter: LoginManagerView

    private var _binding: ListScreenBinding? = null
    /**
     * Throws if read while no binding has been inflated.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: LoginManagerAdapter

    private lateinit var touchListener: SwipeTouchListener

    /**
     * Removes the swiped row from the adapter first, then passes the removed item to the
     * presenter; direction is not used.
     */
    private fun onItemRemoved(direction: Int, position: Int) {
        val loginItem = adapter.removeItem(position)

        // delete item
        presenter.loginWithManager(loginItem)
    }

    private fun setupRecyclerView() {
        adapter = LoginManagerAdapter()
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // divider item decoration
        val itemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        // setup recycler
        with(binding.recycler) {
            addItemDecoration(itemDecoration)
            this.layoutManager = layoutManager
            this.adapter = this@LoginManagerFragment.adapter
        }
        // Called last so the adapter property is initialized before the presenter can reach
        // showRows.
        presenter.loadLogins()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Keeps an already inflated binding instead of inflating a second one.
        _binding = _binding ?: ListScreenBinding.inflate(inflater, container, false)

        return createView(binding) { setupRecyclerView() }
    }

    override fun finish() {
        requireActivity().finish()
    }

    override fun showRows(displayItems: List<LoginManagerDisplayItem>) {
        adapter.submitList(displayItems)

        // Create swipe touch listener
        val backgroundColor = SwipeResIds.backgroundColor
        // Each call builds a new listener, so the previous one is detached first; on the first
        // call none exists yet.
        if (::touchListener.isInitialized) {
            binding.recycler.removeOnItemTouchListener(touchListener)
        }
        touchListener = SwipeTouchListener(activity, binding.recycler).also {
            it.setBackgroundColor(backgroundColor)
            it.setSwipeAction(SwipeResIds.deleteIcon, backgroundColor) { direction: Int, position: Int ->
                onItemRemoved(direction, position)
            }
            it.setSwipeListener(object : SwipeTouchListener.SwipeListener {
                override fun onMoved(position: Int, newPosition: Int) {
                }
                override fun onSwiped(position: Int) {
                    // Looks the item up by position in currentList, so it names the row as the
                    // adapter holds it at swipe time.
                    presenter.saveLoginPreferences(adapter.currentList[position])
                }
            })
            it.setSwipeEnabled(true, object : SwipeTouchListener.ItemStateListener{
                override fun onItemStateChanged(position: Int) {
                    // Reads the touchListener property when the callback runs, and by then it
                    // refers to this new listener.
                    touchListener.restoreItem(position)
                }
            })
        }
        binding.recycler.addOnItemTouchListener(touchListener)
    }

    override fun showErrorText(errorText: ErrorText) {
        binding.recycler.visibility = View.GONE
        binding.footer.visibility = View.VISIBLE
        binding.icon.setImageDrawable(
            IconBuilder(requireContext())
                .icon("wbi-${errorText.icon}")
                .colorRes(ColorResIds.accentColor)
                .sizeDp(32)
        )
        binding.title.text = errorText.message
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.destroy()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
    }

    override fun onStop() {
        super.onStop()
        presenter.pause()
    }

}
