/*
 * Supplies a ViewPager with one card per PITGroup value and leaves each card's setup to the
 * fragment.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.PagerAdapter
import com.bellevia.ng.tax247.R

class PITGroupPagerAdapter constructor(val fragment: PITCalculatorFragment) : PagerAdapter() {

    /**
     * Throws if the fragment has no context when the adapter is built.
     */
    val mLayoutInflater: LayoutInflater = LayoutInflater.from(fragment.context!!)

    /**
     * instantiateItem returns the card itself as the page key.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = PITGroup.values().size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = mLayoutInflater.inflate(R.layout.pit_item, container, false) as CardView
        fragment.setupCardForPosition(view, position)

        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun getItemPosition(obj: Any): Int {
        // Makes notifyDataSetChanged recreate every page through setupCardForPosition.
        return POSITION_NONE
    }
}
