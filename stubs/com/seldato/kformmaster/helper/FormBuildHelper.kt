// Stand-in for the kformmaster form library (com.seldato fork of k-form-master): keeps a form's
// elements and shows them in a RecyclerView through RendererRecyclerViewAdapter, one view binder per
// element class (headers, text rows and check boxes built in; others registered by the app).
package com.seldato.kformmaster.helper

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder
import com.seldato.kformmaster.R
import com.seldato.kformmaster.listener.OnFormElementValueChangedListener
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.model.FormCheckBoxElement
import com.seldato.kformmaster.model.FormHeader
import com.seldato.kformmaster.model.FormTextViewElement
import com.seldato.kformmaster.view.BaseFormViewBinder

class FormBuildHelper @JvmOverloads constructor(
        private val context: Context,
        private val listener: OnFormElementValueChangedListener? = null
) {
    val elements: MutableList<BaseFormElement<*>> = mutableListOf()
    private val adapter = RendererRecyclerViewAdapter()
    private var recyclerView: RecyclerView? = null
    private val binder = BaseFormViewBinder()

    init {
        // Only headers, text rows and check boxes get a built-in binder here. KFormMaster's helper
        // also registers binders for its other element types, such as email, password and date
        // rows.
        adapter.registerRenderer(ViewBinder(R.layout.form_element_header, FormHeader::class.java,
                ViewBinder.Binder<FormHeader> { model, finder, _ ->
                    finder.find<TextView>(R.id.formElementTitle).text = model.title
                }))
        adapter.registerRenderer(ViewBinder(R.layout.form_element_textview, FormTextViewElement::class.java,
                ViewBinder.Binder<FormTextViewElement> { model, finder, _ ->
                    setup(model, finder)
                    val value = finder.find<TextView>(R.id.formElementValue)
                    value.text = model.valueAsString
                    binder.setTextColor(value, model.valueTextColor)
                    model.editView = value
                }))
        adapter.registerRenderer(ViewBinder(R.layout.form_element_checkbox, FormCheckBoxElement::class.java,
                ViewBinder.Binder<FormCheckBoxElement<*>> { model, finder, _ ->
                    setup(model, finder)
                    val checkBox = finder.find<CheckBox>(R.id.formElementValue)
                    checkBox.setOnCheckedChangeListener(null)
                    checkBox.isChecked = model.isChecked
                    model.editView = checkBox
                    checkBox.setOnCheckedChangeListener { _, checked ->
                        model.isChecked = checked
                        onValueChanged(model)
                    }
                    finder.rootView.setOnClickListener { if (checkBox.isEnabled) checkBox.toggle() }
                }))
    }

    private fun setup(model: BaseFormElement<*>, finder: ViewFinder) {
        binder.baseSetup(model, finder.find(R.id.formElementDivider), finder.find<View>(R.id.formElementTitle) as? AppCompatTextView,
                finder.find<View>(R.id.formElementError) as? AppCompatTextView, finder.rootView,
                finder.find<View>(R.id.formElementMainLayout) as? LinearLayout)
    }

    fun registerCustomViewBinder(viewBinder: ViewBinder<*>) {
        adapter.registerRenderer(viewBinder)
    }

    /** Shows the form in recyclerView; a RecyclerView that showed it before lets it go. */
    fun attachRecyclerView(context: Context, recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        this.recyclerView?.takeIf { it !== recyclerView }?.adapter = null
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    fun addFormElements(formElements: List<BaseFormElement<*>>) {
        elements.addAll(formElements)
        adapter.setItems(ArrayList(elements))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseFormElement<*>?> getFormElement(tag: Int): T = elements.firstOrNull { it.tag == tag } as T

    fun onValueChanged(formElement: BaseFormElement<*>) {
        listener?.onValueChanged(formElement)
    }
}
