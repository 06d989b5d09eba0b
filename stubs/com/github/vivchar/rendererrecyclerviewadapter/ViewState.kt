// Stand-in for RendererRecyclerViewAdapter's older binder API (the only served version, 3.0.1, lacks it):
// a row's view state, taken from the holder when the row is recycled and put back when its model is
// bound again; the provider names the state of each model and takes it from a holder.
package com.github.vivchar.rendererrecyclerviewadapter

interface ViewState<VH : ViewHolder> {
    fun restore(holder: VH)
}

interface ViewStateProvider<M, VH : ViewHolder> {
    fun createViewStateID(model: M): Int
    fun createViewState(holder: VH): ViewState<VH>
}
