// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): the view state of a row's
// edit view (formElementValue), taken when the row is recycled. On the next bind the cursor goes back where
// it was, when the row shows the same text; a value set on the element meanwhile is shown as bound.
package com.seldato.kformmaster.state

import android.widget.EditText
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.seldato.kformmaster.R

class FormEditTextViewState(holder: ViewHolder) : ViewState<ViewHolder> {
    private val text: String?
    private val selectionStart: Int
    private val selectionEnd: Int

    init {
        val editText = editText(holder)
        text = editText?.text?.toString()
        selectionStart = editText?.selectionStart ?: 0
        selectionEnd = editText?.selectionEnd ?: 0
    }

    private fun editText(holder: ViewHolder) = holder.itemView.findViewById<EditText?>(R.id.formElementValue)

    override fun restore(holder: ViewHolder) {
        val editText = editText(holder) ?: return
        val shown = editText.text?.toString() ?: return
        if (shown == text && selectionStart in 0..shown.length && selectionEnd in 0..shown.length) {
            editText.setSelection(selectionStart, selectionEnd)
        }
    }
}
