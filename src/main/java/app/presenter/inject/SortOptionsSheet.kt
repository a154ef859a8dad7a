/*
 * Shows a bottom sheet listing sort options and reports the one tapped. create stores the title
 * and options in the arguments, and the caller registers a callback with
 * setOnSortSelectedListener. onCreateView feeds the options to a SortAdapter whose click handler
 * closes the sheet and passes the chosen option to that callback.
 */
package app.presenter.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.SortAdapter
import app.binding6.RecyclerListBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.presenters.SortType
import com.torlera.core.models.views.SortOption

class SortOptionsSheet : BottomSheetDialogFragment() {
    private lateinit var binding: RecyclerListBinding
    /**
     * Held only in memory, not in the arguments, so a sheet the system recreates has none until
     * the setter is called again, and a tap then only dismisses.
     */
    private var callback: ((SortOption<SortType>) -> Unit)? = null

    companion object Factory {
        fun create(
            sheetTitle: String,
            sortOptions: ArrayList<SortOption<SortType>>
        ): SortOptionsSheet {
            val fragment = SortOptionsSheet()
            val b = Bundle()
            b.putString("title", sheetTitle)
            b.putSerializable("sort_options", sortOptions)
            fragment.arguments = b
            return fragment
        }
    }

    fun setOnSortSelectedListener(callback: (SortOption<SortType>) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)

        val sortAdapter = SortAdapter {
            // Dismissing first closes the sheet even when no callback is set; the callback then
            // gets the clicked item cast back to a SortOption of SortType.
            dismiss()
            callback?.invoke(it as SortOption<SortType>)
        }
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = sortAdapter
        arguments?.let {
            // The title is shown in the view named emptyText.
            binding.emptyText.text = it.getString("title")
            val items =
                it.getSerializable("sort_options") as ArrayList<SortOption<*>>
            sortAdapter.submitList(items)
        }

        return binding.root
    }
}
