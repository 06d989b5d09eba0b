/*
 * Builds one NewsItemContentFragment per pager position and hands each the delegate it reports to.
 * Each page's id comes from detailsNavigator at that position, or from the single contentId when
 * there is no navigator or it has no id there.
 */
package com.bellevia.ng.tax247.view.activity.news

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.bellevia.ng.tax247.view.activity.ContentDetailsContentDelegate
import com.bellevia.ng.tax247.view.utilities.ContentDetailsNavigator

class NewsContentPagerAdapter(fm: FragmentManager, private val detailsNavigator: ContentDetailsNavigator?) : FragmentStatePagerAdapter(fm) {
    var contentId: Long? = null
    var currentItemSetter: ContentDetailsContentDelegate? = null

    override fun getItem(position: Int): Fragment {
        var fragment = NewsItemContentFragment.newInstance()
        fragment.contentId = contentId
        fragment.currentItemSetter = currentItemSetter
        detailsNavigator?.let { pager ->
            pager.getContentAtPosition(position)?.let { id ->
                fragment.contentId = id
            }
        }

        return fragment
    }

    /**
     * currentItemSetter is a plain field, so it is set here again for fragments restored from
     * saved state, which getItem does not build.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        (item as? NewsItemContentFragment)?.currentItemSetter = currentItemSetter
        return item
    }

    /**
     * With a navigator this is its item count; otherwise it is one page if contentId is set, and
     * zero if not.
     */
    override fun getCount() = detailsNavigator?.let {
        it.getNumberOfItems()
    } ?: run {
        contentId?.let {
            1
        } ?: 0
    }

}
