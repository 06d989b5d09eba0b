// Stand-in for RendererRecyclerViewAdapter's older binder API (the only served version, 3.0.1, lacks it):
// finds views inside one row; rootView is the row itself.
package com.github.vivchar.rendererrecyclerviewadapter.binder

import android.view.View

class ViewFinder(val rootView: View) {
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> find(id: Int): T = rootView.findViewById<View>(id) as T
}
