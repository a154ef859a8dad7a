/*
 * Builds the coupon row in code as a vertical stack of title, field and button, and fills it from
 * a cart item on each bind. Listener state belongs to each bind: bind detaches the previous
 * listener before setting texts and attaches the new one last. The button's click handler captures
 * that bind's coupon code.
 */
package app.filter3

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.resources3.StyleConfig
import com.torlera.core.models.presenters.CartCouponState.CouponDisplayMode
import com.torlera.core.models.views.CartDisplayItem.CartCouponItem

/**
 * Coupon row of the cart: a code field with one button. Without an applied coupon the button
 * submits the typed code; with one, the field shows that code and the button reports it.
 */
class CouponInputDialog(context: Context) : LinearLayout(context) {

    interface FastEntryListener {
        fun onInputSubmit(inputText: String)
        fun onInputChanged(inputText: String)
        fun onCouponSubmit(couponCode: String)
    }

    private val titleView = TextView(context)
    private val inputView = EditText(context)
    private val button = Button(context)
    /**
     * Read before any bind changes the color, so this is the color restored for items with neither
     * a success nor a warning state.
     */
    private val defaultTextColor = inputView.currentTextColor
    private var listener: FastEntryListener? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(inputView)
        addView(button)
        inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // A disabled field, meaning a coupon is already applied, never reports text
                // changes.
                if (inputView.isEnabled) listener?.onInputChanged(s.toString())
            }
            override fun afterTextChanged(s: Editable) {}
        })
    }

    fun bind(item: CartCouponItem, clickListener: FastEntryListener): CouponInputDialog {
        // The listener is cleared while the field is filled, so binding reports no text change.
        listener = null
        titleView.text = item.title
        inputView.hint = item.placeholder
        inputView.setText(item.inputText)
        button.text = item.buttonTitle
        val couponCode = item.currentCouponCode
        // Null and empty both count as no coupon. For example, a code of ABC disables the field,
        // while an empty code enables it.
        inputView.isEnabled = couponCode.isNullOrEmpty()
        inputView.setTextColor(
            when (item.displayMode) {
                // Color.parseColor throws IllegalArgumentException if the style string is not a
                // parseable color.
                CouponDisplayMode.SUCCESS -> Color.parseColor(StyleConfig.getPositiveColor())
                CouponDisplayMode.WARNING -> Color.parseColor(StyleConfig.getNegativeColor())
                else -> defaultTextColor
            }
        )
        button.setOnClickListener {
            // Decided by the code captured at bind time, not by the field's current state.
            if (couponCode.isNullOrEmpty()) {
                clickListener.onInputSubmit(inputView.text.toString())
            } else {
                clickListener.onCouponSubmit(couponCode)
            }
        }
        listener = clickListener
        return this
    }

    companion object {
        @JvmStatic
        fun create(context: Context): CouponInputDialog = CouponInputDialog(context)
    }
}
