/*
 * Builds an error panel from an inflated PageItemBinding layout with a title, message, optional
 * icon and action button. Each text and icon setter returns the view itself, so calls can be
 * chained after create(). The click listener setter returns nothing, so it has to come last in
 * such a chain.
 */
package com.welsaza.android.wuerth.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding5.PageItemBinding
import app.view.ext.setTextOrHide
import icons.IconBuilder

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var _binding: PageItemBinding? = null

    /**
     * _binding is assigned once in init. The !! throws if the binding is read before inflation.
     */
    private val binding: PageItemBinding
        get() = _binding!!

    init {
        // attachToParent is true, so the inflated layout becomes this view's child without a
        // separate addView.
        _binding = PageItemBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    fun setButtonText(text: String?): ErrorView {
        binding.buttonTv.setTextOrHide(text)
        return this
    }

    fun setIcon(icon: String?, colorRes: Int): ErrorView {
        if (icon != null) {
            binding.iconView.setVisibility(View.VISIBLE)
            // The name gets the "wbi-" prefix, so "alert" becomes "wbi-alert". It is drawn at 24
            // dp in colorRes.
            binding.iconView.setImageDrawable(IconBuilder(context)
                .icon("wbi-$icon")
                .colorRes(colorRes)
                .sizeDp(24))
        } else {
            binding.iconView.setVisibility(View.GONE)
        }
        return this
    }

    fun setMessage(text: String?): ErrorView {
        binding.messageTv.setTextOrHide(text)
        return this
    }

    fun setTitle(text: String?): ErrorView {
        binding.titleTv.setTextOrHide(text)
        return this
    }

    fun setButtonOnClickListener(clickListener: (View) -> Unit) {

        // The lambda is wrapped in a View listener. A later call replaces the earlier listener.
        binding.buttonTv.setOnClickListener {
            clickListener.invoke(it)
        }
    }

    companion object {

        fun create(context: Context): ErrorView {
            val errorView = ErrorView(context)
            return errorView
        }
    }
}
