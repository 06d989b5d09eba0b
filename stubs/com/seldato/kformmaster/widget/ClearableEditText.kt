// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): an edit text that shows
// a clear icon at its end while it has focus and text; a tap on the icon empties it and calls onClear.
package com.seldato.kformmaster.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

class ClearableEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        AppCompatEditText(context, attrs) {

    var onClear: (() -> Unit)? = null

    private fun updateClearIcon() {
        val icon = if (isFocused && isEnabled && !text.isNullOrEmpty())
            ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel)
                    ?.apply { setBounds(0, 0, lineHeight, lineHeight) }
        else null
        setCompoundDrawablesRelative(null, null, icon, null)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        updateClearIcon()
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        updateClearIcon()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (compoundDrawablesRelative[2] != null && event.action == MotionEvent.ACTION_UP) {
            val onIcon = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= totalPaddingStart
            else event.x >= width - totalPaddingEnd
            if (onIcon) {
                setText("")
                onClear?.invoke()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
