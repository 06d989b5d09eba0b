// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): a section header row.
package com.seldato.kformmaster.model

class FormHeader(title: String? = null) : BaseFormElement<String>() {
    init {
        this.title = title
    }
}
