/*
 * Lists requisition fields as label and text pairs, one TwoTextBinding row per field.
 * onCreateViewHolder inflates a row, and onBindViewHolder casts it to FieldHolder and binds the
 * field at that position. setFields swaps the whole list and redraws every row.
 */
package app.subscription.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.TwoTextBinding
import com.torlera.core.models.views.SubscriptionDetailRequisitionField

class RequisitionFieldAdapter(
    private var fields: MutableList<SubscriptionDetailRequisitionField>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    inner class FieldHolder(private val binding: TwoTextBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(field: SubscriptionDetailRequisitionField) {
            binding.firstText.text = field.label
            binding.secondText.text = field.text
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val binding = TwoTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FieldHolder(binding)
    }

    fun bindHolder(holder: FieldHolder, position: Int) {
        holder.bind(fields[position])
    }

    /**
     * Stores the caller's list itself, not a copy, then reports a full data change because no
     * per-item change is tracked.
     */
    fun setFields(fields: MutableList<SubscriptionDetailRequisitionField>) {
        this.fields = fields
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return fields.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as FieldHolder, position)
    }
}
