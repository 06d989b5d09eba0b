// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): a read-only row
// showing a title and a value.
package com.seldato.kformmaster.model

class FormTextViewElement(tag: Int = -1) : BaseFormElement<String>(tag)
