/*
 * Feeds the form items through ListAdapter's diffing, keyed by field name, into rows built in code
 * rather than inflated from a layout. Each bind rewrites the recycled row's hint, error, length
 * filter, text and focus mode. Validation errors are held for the whole adapter, and only whether
 * there are any is read.
 */
package app.shipping

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.torlera.core.models.services.helpers.Option
import com.torlera.core.models.services.helpers.ValidationError
import com.torlera.core.models.views.ShippingAddressDetailDisplayItem

/**
 * One input row per form field. Typing writes the value into the item; a field with options opens
 * the picker instead, and the done action on the last row submits the form.
 */
class ShippingAddressDetailAdapter(
    private val onValuePicked: (name: String, displayName: String, options: List<Option>) -> Unit,
    private val onSubmitted: () -> Unit
) : ListAdapter<ShippingAddressDetailDisplayItem, ShippingAddressDetailAdapter.FieldViewHolder>(FieldDiffCallback()) {

    /**
     * The shown code only checks whether this list is empty. Any error at all marks every required
     * field that is still empty.
     */
    private var validationErrors: List<ValidationError> = emptyList()

    fun setValidationErrors(errors: List<ValidationError>) {
        validationErrors = errors
        // Rebinds every row, because the error marks depend on adapter state that the diff
        // callback cannot see.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldViewHolder {
        val layout = TextInputLayout(parent.context)
        layout.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val input = TextInputEditText(layout.context)
        input.isSingleLine = true
        layout.addView(input)
        return FieldViewHolder(layout, input)
    }

    override fun onBindViewHolder(holder: FieldViewHolder, position: Int) {
        // Only the last position gets the Done action. With five fields, position 4 submits and
        // the others move focus to the next field.
        holder.bind(getItem(position), position == itemCount - 1)
    }

    inner class FieldViewHolder(private val layout: TextInputLayout, private val input: TextInputEditText) :
        RecyclerView.ViewHolder(layout) {
        private var watcher: TextWatcher? = null

        fun bind(item: ShippingAddressDetailDisplayItem, isLast: Boolean) {
            // The old watcher must be removed before setText below. Otherwise filling in this
            // item's text would fire it and write the new value into the item this row showed
            // before.
            watcher?.let { input.removeTextChangedListener(it) }
            layout.hint = item.displayName
            // A blank error marks the field; an empty one would leave TextInputLayout unmarked.
            layout.error = if (validationErrors.isNotEmpty() && item.isRequired && item.value.isNullOrEmpty()) " " else null
            // A maxLength of 0 or less means no limit. The empty array also clears a filter left
            // on the row by its previous field.
            input.filters = if (item.maxLength > 0) arrayOf(InputFilter.LengthFilter(item.maxLength)) else arrayOf()

            val options = item.options
            if (!options.isNullOrEmpty()) {
                // Shows the display name of the option whose value matches the item's value. An
                // unmatched or null value is shown as it is.
                input.setText(options.firstOrNull { it.value == item.value }?.displayName ?: item.value)
                // Not focusable, so no keyboard opens, and a tap passes the whole option list to
                // onValuePicked.
                input.isFocusable = false
                input.setOnClickListener { onValuePicked(item.name, item.displayName, options) }
                // Option rows get no watcher, so their shown text is never written back into the
                // item.
                watcher = null
                return
            }

            // The text is set before the new watcher is attached, so binding does not write the
            // value back into the item.
            input.setText(item.value)
            // Restores the focusability that an earlier option binding of this recycled row may
            // have turned off.
            input.isFocusableInTouchMode = true
            input.setOnClickListener(null)
            input.imeOptions = if (isLast) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NEXT
            // Returning false for other actions leaves Next to the default handling, which moves
            // focus on.
            input.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onSubmitted()
                    true
                } else false
            }
            watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Changes the item in place without resubmitting the list, so the adapter's
                    // items hold the latest typed text.
                    item.setValue(s?.toString())
                }
            }.also { input.addTextChangedListener(it) }
        }
    }

    private class FieldDiffCallback : DiffUtil.ItemCallback<ShippingAddressDetailDisplayItem>() {
        /**
         * Two rows are the same field when their names match. Contents compare by the item's
         * equals, so a changed value rebinds the row.
         */
        override fun areItemsTheSame(oldItem: ShippingAddressDetailDisplayItem, newItem: ShippingAddressDetailDisplayItem): Boolean =
            oldItem.name == newItem.name

        override fun areContentsTheSame(oldItem: ShippingAddressDetailDisplayItem, newItem: ShippingAddressDetailDisplayItem): Boolean =
            oldItem == newItem
    }
}
