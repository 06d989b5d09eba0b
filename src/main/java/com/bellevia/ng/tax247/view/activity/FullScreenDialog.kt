package com.bellevia.ng.tax247.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.bellevia.ng.tax247.R

/**
 * Shows the given layout in a dialog that covers the whole screen. The owner fills the view in
 * the callback set with setOnViewCreated, which runs each time the view is created. The layout
 * travels in the arguments, so the fragment manager can rebuild the dialog after a rotation; the
 * callback can't, so a rebuilt dialog closes.
 */
class FullScreenDialog() : DialogFragment() {
    private var viewCreatedCallback: ((View) -> Unit)? = null

    constructor(@LayoutRes layoutRes: Int) : this() {
        arguments = Bundle().apply { putInt(KEY_LAYOUT, layoutRes) }
    }

    fun setOnViewCreated(callback: (View) -> Unit) {
        viewCreatedCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialogStyle)
        if (viewCreatedCallback == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(requireArguments().getInt(KEY_LAYOUT), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreatedCallback?.invoke(view)
    }

    override fun onStart() {
        super.onStart()
        // The style alone does not stretch the window, so its size is set here.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private companion object {
        const val KEY_LAYOUT = "layout"
    }
}
