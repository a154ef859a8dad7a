/*
 * Shows subscriptions in a bottom sheet, one row per entry with its name and next run, under a
 * title placed in the panel's emptyText view. newInstance packs the title and list into the
 * fragment arguments, the lazy subscriptions property reads the list back on first use, and the
 * inner adapter reads that property for each row. A caller registers setOnSubscriptionSelected to
 * learn which row was tapped. The callback is a plain field rather than an argument, so a sheet
 * the system recreates has none until it is set again.
 */
package app.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding6.RecyclerPanelBinding
import app.binding6.TextRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.services.GetSubscriptionsOverviewResponse

/**
 * A bottom sheet listing subscriptions under a title. A tapped row is passed to the callback.
 */
class SubscriptionListBottomSheet : BottomSheetDialogFragment() {

    companion object {

        @JvmStatic
        fun newInstance(
            title: String,
            subscriptions: ArrayList<GetSubscriptionsOverviewResponse.Subscription>
        ) = SubscriptionListBottomSheet().apply {
            arguments = Bundle().apply {
                putString("title", title)
                // putSerializable needs a Serializable value, which is why newInstance takes an
                // ArrayList rather than a List and why Subscription implements Serializable.
                putSerializable("subscriptions", subscriptions)
            }
        }
    }

    // Kept in the arguments, so a sheet that the system makes again after a restart still lists them
    @Suppress("UNCHECKED_CAST")
    private val subscriptions by lazy {
        // requireArguments throws IllegalStateException for a sheet built with the plain
        // constructor instead of newInstance. The cast cannot check the element type, so a wrong
        // element would only fail when a row reads it.
        requireArguments().getSerializable("subscriptions") as ArrayList<GetSubscriptionsOverviewResponse.Subscription>
    }
    private var callback: ((GetSubscriptionsOverviewResponse.Subscription) -> Unit)? = null

    fun setOnSubscriptionSelected(callback: (GetSubscriptionsOverviewResponse.Subscription) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = RecyclerPanelBinding.inflate(inflater, container, false)
        // Read with arguments?. so a missing title leaves the text view empty instead of throwing.
        binding.emptyText.text = arguments?.getString("title")
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter is an inner class, so it reads the sheet's subscriptions and callback
        // directly; its first getItemCount call triggers the lazy read of the arguments.
        binding.recyclerView.adapter = SubscriptionAdapter()
        binding.recyclerView.addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        return binding.root
    }

    private inner class SubscriptionAdapter : RecyclerView.Adapter<SubscriptionViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubscriptionViewHolder {
            return SubscriptionViewHolder(TextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: SubscriptionViewHolder, position: Int) {
            val subscription = subscriptions[position]
            holder.binding.title.text = subscription.name
            holder.binding.value.text = subscription.nextRun
            // The listener captures this row's subscription at bind time; while no callback is
            // set, a tap does nothing.
            holder.binding.root.setOnClickListener { callback?.invoke(subscription) }
        }

        override fun getItemCount(): Int = subscriptions.size
    }

    private inner class SubscriptionViewHolder(val binding: TextRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
