// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): a row with a check
// box; its value is checkedValue while ticked and unCheckedValue otherwise.
package com.seldato.kformmaster.model

class FormCheckBoxElement<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var checkedValue: T? = null
    var unCheckedValue: T? = null

    var isChecked: Boolean
        get() = value != null && value == checkedValue
        set(checked) {
            value = if (checked) checkedValue else unCheckedValue
        }
}
