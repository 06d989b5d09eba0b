// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): the callback that
// FormBuildHelper calls whenever an element's value changes.
package com.seldato.kformmaster.listener

import com.seldato.kformmaster.model.BaseFormElement

interface OnFormElementValueChangedListener {
    fun onValueChanged(formElement: BaseFormElement<*>)
}
