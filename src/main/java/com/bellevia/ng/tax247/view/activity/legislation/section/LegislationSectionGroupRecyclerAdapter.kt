/*
 * Binds a list of ActSection to rows and marks the row at activeIndex as active. updateData
 * replaces the whole list and rebinds every row. getItemAt returns null past the end, so such
 * positions bind nothing. Attach and detach events pass through to the holder, which receives this
 * adapter when it appears.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

class LegislationSectionGroupRecyclerAdapter(val viewModel: LegislationDetailsViewModel?) : RecyclerView.Adapter<LegislationSectionViewHolder>() {

    /**
     * Null before the first updateData, which makes the item count 0.
     */
    private var dataList: List<ActSection>? = null
    /**
     * Starts at 0, so the first row shows as active until the fragment moves it and notifies both
     * rows.
     */
    var activeIndex: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LegislationSectionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.legislation_section_group_holder, parent, false)
        return LegislationSectionViewHolder(view, viewModel)
    }


    fun updateData(data: List<ActSection>) {
        dataList = data
        // There is no diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    fun getItemAt(index: Int): ActSection? {
        // Returns null both when no data is loaded and when index is at or past the end.
        val list = dataList ?: return null
        if (index < list.size) {
            return list[index]
        }
        return null
    }

    private fun isActiveIndex(index: Int): Boolean {
        return activeIndex == index
    }


    override fun onBindViewHolder(holder: LegislationSectionViewHolder, position: Int) {
        getItemAt(position)?.let {
            // The active flag is computed at bind time, so any change to activeIndex needs
            // notifyItemChanged on the affected rows.
            holder.bindView(position, it, isActiveIndex(position))
        }
    }

    fun scrollToSubsectionPosition(subSectionIndex: Long?) {

    }

    override fun onViewAttachedToWindow(holder: LegislationSectionViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Hands the holder this adapter each time its row comes on screen.
        holder.onAppear(this)
    }

    override fun onViewDetachedFromWindow(holder: LegislationSectionViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.onDisappear()
    }

}
