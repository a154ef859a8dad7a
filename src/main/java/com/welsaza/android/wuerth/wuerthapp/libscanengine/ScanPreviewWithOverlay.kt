package com.welsaza.android.wuerth.wuerthapp.libscanengine

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.scan.ScanBinding

/**
 * This View is composed of a [PreviewView] and a [ScanOverlay]. It allows to
 * retrieve the inner components.
 */
internal class ScanPreviewWithOverlay(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * attachToParent is true, so the preview and overlay become children of this layout.
     */
    private val binding: ScanBinding = ScanBinding.inflate(LayoutInflater.from(context), this, true)

    val previewView: PreviewView get() = binding.preview
    val scanOverlay: ScanOverlay get() = binding.overlay
}
