// Stand-in for RendererRecyclerViewAdapter's older binder API (the only served version, 3.0.1, lacks it):
// the row holder; its ViewFinder looks views up in the row, and it remembers the model it shows.
package com.github.vivchar.rendererrecyclerviewadapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder

open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val viewFinder = ViewFinder(itemView)
    internal var model: Any? = null
}
