// Stand-in for RendererRecyclerViewAdapter's older binder API (the only served version, 3.0.1, lacks it):
// a RecyclerView adapter showing a list of models, each row inflated and bound by the view binder
// registered for the model's class.
package com.github.vivchar.rendererrecyclerviewadapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder

open class RendererRecyclerViewAdapter : RecyclerView.Adapter<ViewHolder>() {
    private val binders = ArrayList<ViewBinder<*>>()
    private var items: List<Any> = emptyList()

    fun registerRenderer(binder: ViewBinder<*>) {
        binders.add(binder)
    }

    fun setItems(items: List<Any>) {
        this.items = ArrayList(items)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val model = items[position]
        var index = binders.indexOfFirst { it.type == model.javaClass }
        if (index < 0) index = binders.indexOfFirst { it.type.isInstance(model) }
        check(index >= 0) { "No view binder registered for ${model.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ViewHolder(LayoutInflater.from(parent.context).inflate(binders[viewType].layoutID, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        binders[holder.itemViewType].bind(items[position], holder, payloads)
    }

    override fun onViewRecycled(holder: ViewHolder) {
        binders[holder.itemViewType].saveViewState(holder)
    }
}
