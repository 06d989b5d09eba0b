/*
 * Form element that holds numeric text for the tax calculator form. valueAsNumber parses the edit
 * view's current text. valueAsString formats the stored value through the binder, as a percentage
 * when asPercentage is set and as a number otherwise. attachFocusChangeListener needs the edit
 * view to exist; it reformats the text when focus leaves and tells the form builder.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.bellevia.ng.tax247.view.activity.pit_calculator.binders.CustomFormNumberEditTextViewBinder
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement

class CustomFormNumberEditTextElement(tag: Int = -1) : BaseFormElement<String>(tag) {
    var numbersOnly: Boolean = true
    var asPercentage: Boolean = false


    val valueAsNumber: Double
        get() {
            try {
                // A missing or non-text view gives "0". Commas are stripped, so "1,250.5" parses
                // to 1250.5, while empty or non-numeric text throws and ends at 0.0.
                val content = (editView as? TextView)?.getText() ?: "0"
                return content.toString().replace(",", "").toDouble()
            } catch (ex: Exception) {
                // Unparseable input counts as zero
            }

            return 0.0
        }

    override val valueAsString: String
        get() {
            var newValue: String = super.valueAsString

            try {
                if (asPercentage) {
                    // A null result from either formatter keeps the raw stored value.
                    newValue = CustomFormNumberEditTextViewBinder.formatAsPercentage(newValue) ?: newValue
                } else {
                    newValue = CustomFormNumberEditTextViewBinder.formatAsNumber(newValue) ?: newValue
                }
            } catch (ex: Exception) {
                // Formatting failed; keep the raw value
            }

            return newValue
        }

    /**
     * This does nothing unless editView is an AppCompatEditText, and it replaces any focus
     * listener set before.
     */
    fun attachFocusChangeListener(formBuilder: FormBuildHelper) {
        (editView as? AppCompatEditText)?.onFocusChangeListener = View.OnFocusChangeListener { view, focused ->
            if (!focused) {
                val textView = (view as? TextView)

                if (textView != null) {
                    val newValue = CustomFormNumberEditTextViewBinder.formatAsNumber(textView.text)
                    // The value is stored before the text is updated and the builder is notified,
                    // so the builder reads the formatted value.
                    setValue(newValue)
                    textView.text = newValue
                    formBuilder.onValueChanged(this)
                }
            }
        }
    }
}
