/*
 * Shows a bottom sheet listing packaging sizes and reports the one the user taps. newInstance
 * stores the list as a serializable argument, and onCreateView reads it back, writes the title
 * text and shows each size as an amount and price row in a vertical list with dividers. A tap is
 * passed to the callback set through setCallback. That callback is a plain field and is not kept
 * in the arguments, so a fragment the system recreates starts with no callback.
 */
package app.productdetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding6.RecyclerPanelBinding
import app.binding6.TextRowBinding
import app.support.LocalizedStrings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.views.PackagingSizeDisplayItem

class PackagingSizeSheet: BottomSheetDialogFragment() {

    companion object {

        /**
         * ArrayList is used because putSerializable needs a Serializable, and each item must be
         * serializable too when the bundle is saved.
         */
        @JvmStatic
        fun newInstance(
            packagingSizeItems: ArrayList<PackagingSizeDisplayItem>
        ) = PackagingSizeSheet().apply {
            arguments = Bundle().apply {
                putSerializable("packaging_sizes", packagingSizeItems)
            }
        }
    }

    /**
     * This list stays empty until onCreateView reads the arguments, and stays empty if none were
     * set.
     */
    private var packagingSizes = ArrayList<PackagingSizeDisplayItem>()
    private var callback: ((PackagingSizeDisplayItem) -> Unit)? = null
    fun setCallback(callback: (PackagingSizeDisplayItem) -> Unit) {
        this.callback = callback
    }

    private lateinit var binding: RecyclerPanelBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerPanelBinding.inflate(inflater, container, false)

        arguments?.let {
            // The cast is unchecked. It works because newInstance stores an ArrayList of
            // PackagingSizeDisplayItem under this same key.
            packagingSizes = it.getSerializable("packaging_sizes") as ArrayList<PackagingSizeDisplayItem>
        }


        // The sheet's title text is written into the panel's emptyText view.
        binding.emptyText.text = LocalizedStrings.translateOrKey("packagingsize_activity_title")

        val adapter = PackagingSizeAdapter(
            packagingSizes
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        return binding.root
    }

    /**
     * Declared inner so that click handling can reach the sheet's callback through
     * this@PackagingSizeSheet.
     */
    private inner class PackagingSizeAdapter(
        private val packagingSizes: List<PackagingSizeDisplayItem>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): PackagingSizeViewHolder {
            val binding = TextRowBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return PackagingSizeViewHolder(binding)
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            bindViewHolder(
                viewHolder as PackagingSizeViewHolder,
                position
            )
        }

        override fun getItemCount(): Int {
            return packagingSizes.size
        }

        private fun bindViewHolder(holder: PackagingSizeViewHolder, position: Int) {
            val vm = packagingSizes[position]
            // amountLongType goes in the value view and price goes in the title view.
            holder.binding.value.text = vm.amountLongType
            holder.binding.title.text = vm.price

            val root = holder.binding.root
            // The callback is looked up at tap time, so a callback set after the rows were bound
            // still receives taps.
            root.setOnClickListener { onItemClicked(this@PackagingSizeSheet, vm, it) }

        }

        private fun onItemClicked(

            sheet: PackagingSizeSheet,
            packagingSize: PackagingSizeDisplayItem,
            view: View
        ) {
            // If no callback has been set, the tap is ignored.
            sheet.callback?.invoke(packagingSize)
        }

    }

    private inner class PackagingSizeViewHolder(val binding: TextRowBinding)
        : RecyclerView.ViewHolder(binding.root)

}
