/*
 * Bottom sheet that lets the user choose an amount and packaging unit and reports the choice
 * through a callback. newInstance stores the display item in the arguments, onCreateView only
 * inflates, and onViewCreated reads the item back and binds it, building a PackagingUnitPicker
 * into binding.details. The heading view doubles as the confirm button: tapping it reads the
 * picker's current state into an AmountSelection and hands it to the listener set by
 * setAmountSelectedListener.
 */
package app.presenter.inject

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding6.ExpandableSectionBinding
import com.welsaza.android.wuerth.wuerthapp.R
import app.ui.PackagingUnitPicker
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlera.core.models.views.AmountPickerDisplayItem
import com.torlera.core.models.views.AmountSelection

class AmountPickerBottomSheet : BottomSheetDialogFragment() {
    private lateinit var binding: ExpandableSectionBinding

    private var onAmountSelected: ((AmountSelection) -> Unit)? = null

    companion object Factory {
        fun newInstance(displayItem: AmountPickerDisplayItem): AmountPickerBottomSheet {
            val sheet = AmountPickerBottomSheet()
            val args = Bundle()
            args.putSerializable("display_item", displayItem)
            sheet.arguments = args
            return sheet
        }

        private fun onConfirmClicked(picker: PackagingUnitPicker, sheet: AmountPickerBottomSheet, view: View?) {
            // With no packaging unit selected the size falls back to -1 while EAN and SKU stay
            // null, so receivers must handle both.
            val selection = AmountSelection()
                .setAmount(picker.amount)
                .setPu(picker.packagingUnit?.packagingSize ?: -1)
                .setEan(picker.packagingUnit?.ean)
                .setSku(picker.packagingUnit?.number)
            sheet.onAmountSelected?.invoke(selection)
        }

    }

    fun setAmountSelectedListener(listener: ((AmountSelection) -> Unit)?) {
        onAmountSelected = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpandableSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val displayItem = it.getSerializable("display_item") as AmountPickerDisplayItem
            // Binding runs here, after onCreateView has assigned the binding field; arguments
            // lacking the key make the cast throw.
            bindItem(displayItem)
        }
    }

    private fun bindItem(item: AmountPickerDisplayItem) {
        binding.summary.text = item.title
        binding.heading.text = item.positiveTitle
        binding.heading.setBackgroundResource(R.drawable.positive_button_background)

        // The upper bound passed to the picker is fixed at 9999 rather than taken from the item.
        val picker = PackagingUnitPicker.create(context)
            .setAmountRange(item.minimumAmount, 9999, item.selectedAmount)
            .setTitleAndSubtitle(item.amountTitle, item.packagingUnitTitle)
            .setQuantityUnit(item.quantityUnit)

        when (item.packagingUnits != null) {
            // Each unit's packagingSize becomes its label, so sizes 1, 10 and 50 show as "1", "10"
            // and "50", paired by index with the units; with no units the picker's controls are
            // hidden.
            true -> picker.setPackagingUnits(item.packagingUnits.map({ u -> u.packagingSize.toString() }).toTypedArray(),
                item.packagingUnits.toTypedArray(), item.selectedEan)
            false -> picker.setControlsVisibility(View.GONE)
        }

        binding.details.addView(picker)

        binding.heading.setOnClickListener {
            onConfirmClicked(
                picker,
                this,
                it
            )
        }
    }
}
