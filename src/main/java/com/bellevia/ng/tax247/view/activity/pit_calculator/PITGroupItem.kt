/*
 * Binds one PIT group to a form shown in a card's RecyclerView through FormBuildHelper. setupGroup
 * must run first: it assigns the lateinit group and formBuilder and fills the form with a header
 * followed by the group's items. reattachToView then reuses that builder and elements on a new
 * card, restoring values from the manager. Every value change is forwarded through changedListener
 * together with the builder and this item.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.pit_calculator.binders.CustomFormNumberEditTextViewBinder
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.listener.OnFormElementValueChangedListener
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.model.FormCheckBoxElement
import com.seldato.kformmaster.model.FormHeader

class PITGroupItem {

    /**
     * Called on each form value change; while null, changes are ignored.
     */
    var changedListener: ((FormBuildHelper, BaseFormElement<*>, PITGroupItem) -> Unit)? = null
    lateinit var formBuilder: FormBuildHelper
    lateinit var group: PITGroup

    private val listener = object : OnFormElementValueChangedListener {
        override fun onValueChanged(formElement: BaseFormElement<*>) {
            changedListener?.let { it(formBuilder, formElement, this@PITGroupItem) }
        }
    }

    fun setupGroup(manager: PITManager, cardView: CardView, position: Int) {
        group = PITGroup.groupForPosition(position)
        val recycler = cardView.findViewById<RecyclerView>(R.id.pitGroupFormHolder)

        // Build the Form
        val context = cardView.context
        formBuilder = FormBuildHelper(context, listener)
        // Registered before any elements are added, so number elements already have their binder.
        formBuilder.registerCustomViewBinder(CustomFormNumberEditTextViewBinder(context, formBuilder, null).viewBinder)
        formBuilder.attachRecyclerView(context, recycler)
        val list = arrayListOf<BaseFormElement<*>>()
        list.add(FormHeader(group.getTitle()))
        group.addGroupFormItems(manager, list)
        // Clearing first leaves the builder holding only this header and the group's items.
        formBuilder.elements.clear()
        formBuilder.addFormElements(list)
    }

    fun reattachToView(manager: PITManager, cardView: CardView) {
        val recycler = cardView.findViewById<RecyclerView>(R.id.pitGroupFormHolder)
        val context = cardView.context
        // Throws if setupGroup never ran, since formBuilder is lateinit.
        formBuilder.attachRecyclerView(context, recycler)

        // Restore each element's value from the manager's stored defaults
        for (element in formBuilder.elements) {
            (element as? CustomFormNumberEditTextElement)?.let { it.value = manager.getDefaultValueForElement(this.group, it.tag) as? String }
            (element as? FormCheckBoxElement<Boolean>)?.let { it.value = manager.getDefaultValueForElement(this.group, it.tag) as? Boolean }

        }
    }
}
