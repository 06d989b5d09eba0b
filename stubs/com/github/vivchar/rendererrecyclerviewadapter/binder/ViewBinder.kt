// Stand-in for RendererRecyclerViewAdapter's older binder API (the only served version, 3.0.1, lacks it):
// the binder of one model class: the row layout to inflate, the Binder that fills a row from a model,
// and an optional ViewStateProvider whose states are kept per model while rows are recycled.
package com.github.vivchar.rendererrecyclerviewadapter.binder

import com.github.vivchar.rendererrecyclerviewadapter.ViewHolder
import com.github.vivchar.rendererrecyclerviewadapter.ViewState
import com.github.vivchar.rendererrecyclerviewadapter.ViewStateProvider

class ViewBinder<M : Any> @JvmOverloads constructor(
        val layoutID: Int,
        val type: Class<M>,
        private val binder: Binder<M>,
        private val viewStateProvider: ViewStateProvider<M, ViewHolder>? = null
) {
    private val viewStates = HashMap<Int, ViewState<ViewHolder>>()

    fun interface Binder<M> {
        fun bindView(model: M, finder: ViewFinder, payloads: List<Any>)
    }

    internal fun bind(item: Any, holder: ViewHolder, payloads: List<Any>) {
        val model = type.cast(item)!!
        holder.model = model
        binder.bindView(model, holder.viewFinder, payloads)
        // a state is put back once, on the first bind after its row was recycled
        viewStateProvider?.let { viewStates.remove(it.createViewStateID(model))?.restore(holder) }
    }

    internal fun saveViewState(holder: ViewHolder) {
        val model = type.cast(holder.model ?: return)!!
        viewStateProvider?.let { viewStates[it.createViewStateID(model)] = it.createViewState(holder) }
    }
}
