// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): the model of one
// form row. A view binder binds the row's views to it; enabled is applied to the bound edit view.
package com.seldato.kformmaster.model

import android.view.View

open class BaseFormElement<T>(var tag: Int = -1) {
    /** The element's identifier in the form (the same number as tag). */
    val key: Int get() = tag
    /** Unique per element: keys the row's saved view state. */
    val id: Int = ++lastId

    var title: String? = null
    var hint: String? = null
    var error: String? = null
    var value: T? = null
    var required: Boolean = false
    var titleTextColor: Int? = null
    var valueTextColor: Int? = null
    var updateOnFocusChange: Boolean = false
    var inputType: Int? = null
    var imeOptions: Int? = null
    var itemView: View? = null

    var enabled: Boolean = true
        set(value) {
            field = value
            editView?.isEnabled = value
        }

    var editView: View? = null
        set(value) {
            field = value
            value?.isEnabled = enabled
        }

    open val valueAsString: String
        get() = value?.toString() ?: ""

    // the builder-style setters that callers use beside the properties
    fun setValue(value: T?) = apply { this.value = value }
    fun setHint(hint: String?) = apply { this.hint = hint }
    fun setEnabled(enabled: Boolean) = apply { this.enabled = enabled }
    fun setTitleTextColor(color: Int?) = apply { this.titleTextColor = color }
    fun setEditView(view: View?) = apply { this.editView = view }

    private companion object {
        var lastId = 0
    }
}
