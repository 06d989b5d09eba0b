/*
 * Binds a CustomFormNumberEditTextElement to a form row for a recycler adapter. The ViewBinder
 * lambda finds the title, error, divider and ClearableEditText views and passes them to baseSetup.
 * It then fills the text and hint, registers the edit view on the model, and sets the input type
 * and IME options before attaching listeners. View state is kept per element id through
 * FormEditTextViewState. The companion holds shared NumberFormat instances that strip commas and
 * reformat strings, falling back to the input when it cannot be parsed.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator.binders

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.pit_calculator.CustomFormNumberEditTextElement
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.state.FormEditTextViewState
import com.seldato.kformmaster.view.BaseFormViewBinder
import com.seldato.kformmaster.widget.ClearableEditText

import java.text.NumberFormat

/**
 * Generates View binder for CustomFormNumberEditTextElement items. Binds the given FormElement to the object ViewFinder.
 */
class CustomFormNumberEditTextViewBinder(private val context: Context, private val formBuilder: FormBuildHelper, private val layoutID:Int?) : BaseFormViewBinder() {
    /**
     * View binder for CustomFormNumberEditTextElement items.
     */
    val viewBinder: ViewBinder<CustomFormNumberEditTextElement> = ViewBinder(
            layoutID ?: R.layout.form_element,
            CustomFormNumberEditTextElement::class.java,
            ViewBinder.Binder { model, finder, _ ->

                // Set the title, error, and edit text
                val formElementTitle = finder.find<View>(R.id.formElementTitle) as? AppCompatTextView
                // The safe casts leave these null when the layout has no view of the expected
                // type, and baseSetup receives them as they are.
                val formElementMainLayout = finder.find<View>(R.id.formElementMainLayout) as? LinearLayout
                val formElementError = finder.find<View>(R.id.formElementError) as? AppCompatTextView
                val formElementDivider = finder.find<View>(R.id.formElementDivider)
                val rootView = finder.rootView

                baseSetup(model, formElementDivider, formElementTitle, formElementError, rootView, formElementMainLayout)

                // This cast is unchecked, so a custom layoutID must contain a ClearableEditText
                // with the id formElementValue.
                val formElementValue = finder.find<View>(R.id.formElementValue) as ClearableEditText
                formElementValue.setText(model.valueAsString)

                // A null hint is replaced by an empty string so that a recycled view does not keep
                // the hint of an element bound to it earlier.
                if (model.hint == null) {
                    formElementValue.hint = ""
                } else {
                    formElementValue.hint = model.hint!!
                }

                // This must run before the listener calls below, since
                // addTextChangedListenerToForm reaches the field only through the model's
                // editView.
                model.setEditView(formElementValue)

                if (model.numbersOnly) {
                    formElementValue.inputType = InputType.TYPE_CLASS_NUMBER
                } else {
                    formElementValue.setRawInputType(524290)
                }

                // This runs after the branch above, so an explicit inputType on the model
                // overrides both the numbersOnly setting and the default raw type.
                if (model.inputType != null) {
                    formElementValue.setRawInputType(model.inputType!!)
                }

                if (model.imeOptions != null) {
                    formElementValue.imeOptions = model.imeOptions!!
                }

                // Tapping anywhere on the row focuses the field, moves the cursor to the end and
                // asks for the soft keyboard.
                setEditTextFocusEnabled(formElementValue, rootView)
                // Set the listeners

                setOnFocusChangeListener(context, model, formBuilder)
                addTextChangedListenerToForm(model, formBuilder)
                setOnEditorActionListener(model, formBuilder)

                setClearableListener(model)

            },
            object : ViewStateProvider<CustomFormNumberEditTextElement, ViewHolder> {
                override fun createViewStateID(model: CustomFormNumberEditTextElement): Int {
                    return model.id
                }

                override fun createViewState(holder: ViewHolder): ViewState<ViewHolder> {
                    return FormEditTextViewState(holder)
                }
            }
    )

    /**
     * formatter lives in the companion, so every binder construction sets this limit on the one
     * shared instance; with two digits, 1234.567 formats as 1,234.57 where comma grouping is used.
     */
    init {
        formatter.maximumFractionDigits = 2
    }

    private fun setEditTextFocusEnabled(editTextValue: AppCompatEditText, itemView: View) {
        itemView.setOnClickListener {
            editTextValue.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // A null text places the cursor at position 0.
            editTextValue.setSelection(editTextValue.text?.length ?: 0)
            imm.showSoftInput(editTextValue, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Adds the text listener.
     *
     * @param formElement the model whose edit view gets the listener
     * @param formBuilder the form builder passed to the element's focus change listener
     */
    // If we do not update on focus change, add the TextChange Listener, which listens to each text change

    fun addTextChangedListenerToForm(formElement: BaseFormElement<*>, formBuilder: FormBuildHelper) {
        // The watcher is stored as a tag keyed by formElementValue so that rebinding a recycled
        // view can find and remove the previous element's watcher first; otherwise watchers would
        // pile up on the same EditText across binds.
        val editView = formElement.editView as? AppCompatEditText
        (editView?.getTag(R.id.formElementValue) as? TextWatcher)?.let { editView?.removeTextChangedListener(it) }
        editView?.setTag(R.id.formElementValue, null)
        if (!formElement.updateOnFocusChange) {
            val watcher = object : TextWatcher {

                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    formElement.valueAsString
                    s.toString()
                }
            }
            editView?.addTextChangedListener(watcher)
            editView?.setTag(R.id.formElementValue, watcher)
        }

        // The safe cast makes this a no-op for any other element type.
        val customFormNumberEditTextElement = formElement as? CustomFormNumberEditTextElement
        customFormNumberEditTextElement?.attachFocusChangeListener(formBuilder)

    }

    companion object {

        /**
         * Both formatters take the default locale at the time the class loads.
         */
        private val formatter: NumberFormat = NumberFormat.getNumberInstance()
        private val percentageFormatter: NumberFormat = NumberFormat.getPercentInstance()

        /**
         * Strips commas, parses as Double and formats as a percent, which multiplies by 100, so
         * "0.25" gives "25%"; null and unparseable input come back unchanged.
         */
        fun formatAsPercentage(value: String?): String? {
            return if (value != null) {
                try {
                    percentageFormatter.format(value.replace(",", "").toDouble())
                } catch (e: Exception) {
                    value
                }
            } else {
                value
            }
        }

        /**
         * Uses the same stripping and fallback as formatAsPercentage; "1234567.891" becomes
         * "1,234,567.89" under comma grouping and two fraction digits.
         */
        fun formatAsNumber(value: String?): String? {
            return if (value != null) {
                try {
                    formatter.format(value.replace(",", "").toDouble())
                } catch (e: Exception) {
                    value
                }
            } else {
                value
            }
        }

        /**
         * This overload lets callers pass an Editable or another CharSequence directly.
         */
        fun formatAsNumber(value: CharSequence?): String? {
            return formatAsNumber(value?.toString())
        }
    }
}
