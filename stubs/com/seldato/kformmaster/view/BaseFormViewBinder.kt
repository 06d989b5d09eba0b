// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): the base of the row
// view binders; sets up a row's title, error and divider and wires an edit view to its element.
package com.seldato.kformmaster.view

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.seldato.kformmaster.R
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.widget.ClearableEditText

open class BaseFormViewBinder {

    fun baseSetup(formElement: BaseFormElement<*>, dividerView: View?, titleView: AppCompatTextView?,
                  errorView: AppCompatTextView?, itemView: View, mainViewLayout: LinearLayout?) {
        formElement.itemView = itemView
        titleView?.let {
            it.text = formElement.title
            it.isEnabled = formElement.enabled
            setTextColor(it, formElement.titleTextColor)
        }
        errorView?.let {
            it.text = formElement.error
            it.visibility = if (formElement.error.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        dividerView?.visibility = View.VISIBLE
        mainViewLayout?.isEnabled = formElement.enabled
    }

    /** Colours a text view, or gives it back the colours of its layout when color is null. */
    fun setTextColor(view: TextView, color: Int?) {
        val layoutColors = view.getTag(R.id.formElementTitle) as? ColorStateList
                ?: view.textColors.also { view.setTag(R.id.formElementTitle, it) }
        view.setTextColor(if (color != null) ColorStateList.valueOf(color) else layoutColors)
    }

    /** With updateOnFocusChange the value is taken from the edit view when it loses focus. */
    fun setOnFocusChangeListener(context: Context, formElement: BaseFormElement<*>, formBuilder: FormBuildHelper) {
        formElement.editView?.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                if (formElement.updateOnFocusChange) updateValue(formElement, (view as? TextView)?.text, formBuilder)
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view.windowToken, 0)
            }
        }
    }

    /** The "done" key ends the editing: the field gives up its focus. */
    fun setOnEditorActionListener(formElement: BaseFormElement<*>, formBuilder: FormBuildHelper) {
        (formElement.editView as? TextView)?.setOnEditorActionListener { view, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (formElement.updateOnFocusChange) updateValue(formElement, view.text, formBuilder)
                view.clearFocus()
            }
            false
        }
    }

    /** Emptying a ClearableEditText through its clear icon empties the element's value. */
    fun setClearableListener(formElement: BaseFormElement<*>) {
        (formElement.editView as? ClearableEditText)?.onClear = { formElement.value = null }
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateValue(formElement: BaseFormElement<*>, text: CharSequence?, formBuilder: FormBuildHelper) {
        val newValue = text?.toString()
        if (newValue != formElement.valueAsString) {
            (formElement as BaseFormElement<String>).value = newValue
            formBuilder.onValueChanged(formElement)
        }
    }
}
