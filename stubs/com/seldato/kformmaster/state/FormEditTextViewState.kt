// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): keeps what was typed
// in a row's edit view (formElementValue) while the row is recycled, and puts it back on rebind.
package com.seldato.kformmaster.state

import android.widget.EditText
import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.seldato.kformmaster.R

class FormEditTextViewState : ViewState<ViewHolder<*>> {
    private var text: CharSequence? = null
    private var selection = 0

    private fun editText(holder: ViewHolder<*>) = holder.itemView.findViewById<EditText?>(R.id.formElementValue)

    override fun save(holder: ViewHolder<*>) {
        editText(holder)?.let {
            text = it.text?.toString()
            selection = it.selectionEnd
        }
    }

    override fun restore(holder: ViewHolder<*>) {
        val editText = editText(holder) ?: return
        text?.let {
            editText.setText(it)
            editText.setSelection(selection.coerceIn(0, it.length))
        }
    }

    override fun clear(holder: ViewHolder<*>) {
        text = null
        selection = 0
    }
}
