/*
 * Supplies one LegislationSectionGroupFragment per page of a legislation, taking the page count
 * and titles from a LegislationNavData built from the current LegislationItem. getItem packs each
 * page's section bounds, the legislation contentId and the page position into the fragment's
 * arguments. instantiateItem gives the shared view model to each fragment the pager returns.
 * updateLegislation swaps in new nav data and tells the pager to refresh.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.LegislationNavData

class LegislationPagerAdapter(fragmentManager: FragmentManager, legislation: LegislationItem, val viewModel: LegislationDetailsViewModel?) :
    FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Replaced whole by updateLegislation; getCount, getItem and getPageTitle all read whichever
     * instance is current.
     */
    var legislationNavData: LegislationNavData
    var legislation: LegislationItem? = null

    init {
        this.legislation = legislation
        legislationNavData = LegislationNavData(legislation)
    }

    override fun getCount(): Int {
        // The nav data's page total is narrowed to Int, since the pager counts pages as Int.
        return legislationNavData.getTotalNumberOfPages().toInt()
    }

    /**
     * The bounds travel in the arguments Bundle, but viewModel is a plain field, so it is set here
     * and again in instantiateItem for fragments restored from saved state.
     */
    override fun getItem(position: Int): Fragment {
        // The grouping's bounds decide which range of sections the page shows and filters on.
        val grp = legislationNavData.createGroupingForPage(position)
        return LegislationSectionGroupFragment().apply {
            this.viewModel = this@LegislationPagerAdapter.viewModel
            this.arguments = Bundle().apply {
                this.putLong(LegislationSectionGroupFragment.BUNDLE_KEY_SECTION_START_INDEX, grp.lowerBound)
                this.putLong(LegislationSectionGroupFragment.BUNDLE_KEY_SECTION_END_INDEX, grp.higherBound)
                // Safe to unwrap: init and updateLegislation both assign from non-null parameters.
                this.putLong(LegislationSectionGroupFragment.BUNDLE_KEY_LEGISLATION_ID, legislation!!.contentId)
                this.putInt(LegislationSectionGroupFragment.BUNDLE_KEY_PAGER_INDEX, position)
            }
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        (item as? LegislationSectionGroupFragment)?.viewModel = viewModel
        return item
    }

    fun updateLegislation(legislation: LegislationItem) {
        // cleanup runs on the outgoing nav data before it is dropped.
        legislationNavData.cleanup()
        this.legislation = legislation
        legislationNavData = LegislationNavData(legislation)
        // Makes the pager re-read getCount and the page titles for the new legislation.
        notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Builds the grouping again for the same position, so the title matches the bounds getItem
        // used.
        val grp = legislationNavData.createGroupingForPage(position)
        return grp.getTitle()
    }
}
