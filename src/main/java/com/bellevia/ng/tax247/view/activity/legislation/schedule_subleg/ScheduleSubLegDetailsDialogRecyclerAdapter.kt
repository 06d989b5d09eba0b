/*
 * Lists a dialog's act references. Once a reference is tapped, the adapter marks it selected and
 * appends one extra details row after the list that shows that reference. Plain rows use
 * ScheduleSubLegDetailsDialogViewHolder with a click callback, and the details row uses
 * ScheduleSubLegDetailsDialogViewHolderDetails. Every selection change calls notifyDataSetChanged,
 * so the row count, the row types and the highlight refresh together.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

class ScheduleSubLegDetailsDialogRecyclerAdapter (private val references:List<ActReference>, private val viewModel: LegislationDetailsViewModel):
    RecyclerView.Adapter<ScheduleSubLegDetailsDialogViewHolder> (
    ){
    companion object {
        const val TYPE_DETAILS = 0
        const val TYPE_ITEM = 1
    }

    /**
     * Null means no details row is shown; it is set from a plain row's click callback.
     */
    var selectedReference: ActReference? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ScheduleSubLegDetailsDialogViewHolder {
        val holder: ScheduleSubLegDetailsDialogViewHolder
        if(viewType== TYPE_DETAILS){
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_reference_display, parent, false)
            holder= ScheduleSubLegDetailsDialogViewHolderDetails(view, viewModel)
        }else{
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_reference, parent, false)
            holder= ScheduleSubLegDetailsDialogViewHolder(view, viewModel = viewModel)
            // Tapping another row moves the selection, and the details row then shows that
            // reference.
            holder.onClickListener = { reference ->
                selectedReference = reference
                notifyDataSetChanged()
            }
        }
        return holder
    }

    private fun getReferenceAt(position: Int): ActReference {
        return references.get(normalizePosition(position))
    }

    private fun normalizePosition(position: Int): Int {
        if(position< references.size){
            return position
        } else {
            return position + 1
        }
    }

    /**
     * Example: with 3 references and one selected there are 4 rows, with positions 0–2 as items
     * and position 3 as details.
     */
    override fun getItemCount(): Int {
        if(selectedReference==null){
            return references.size
        }else {
            return references.size + 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        if(selectedReference==null){
            return TYPE_ITEM
        }else{
            if(position<references.size){
                return TYPE_ITEM
            }
            else {
                return TYPE_DETAILS
            }
        }
    }

    override fun onBindViewHolder(
        holder: ScheduleSubLegDetailsDialogViewHolder,
        position: Int
    ) {
        if(getItemViewType(position)== TYPE_DETAILS){
            if(selectedReference!=null){
                holder.bindDataToHolder(selectedReference!!)

            }
        } else {
            // Item rows sit below references.size, so the position indexes the list directly.
            val theReference = getReferenceAt(position)
            // The flag tells the holder whether this row is the selected one.
            holder.bindDataToHolder(theReference, theReference==selectedReference)
        }
    }
}
