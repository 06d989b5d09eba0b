// Stand-in for Gigamole's HorizontalInfiniteCycleViewPager: a ViewPager whose pages go round without
// end. The app's adapter is wrapped in one with many rounds of its pages; realItem is the current
// page's position in the app's adapter, and setCurrentItem(item) goes to that page the shorter way.
package com.gigamole.infinitecycleviewpager

import android.content.Context
import android.database.DataSetObserver
import android.os.Parcelable
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

/**
 * Pages here all keep their full size, with no scale transform, unlike the library's pager, which
 * scales the pages beside the centre one down around it.
 */
class HorizontalInfiniteCycleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        ViewPager(context, attrs) {

    private var realAdapter: PagerAdapter? = null

    val realItem: Int
        get() = realCount().let { if (it == 0) 0 else super.getCurrentItem() % it }

    private fun realCount() = realAdapter?.count ?: 0

    override fun setAdapter(adapter: PagerAdapter?) {
        realAdapter = adapter
        super.setAdapter(adapter?.let { CycleAdapter(it) })
        val count = realCount()
        if (count > 0) super.setCurrentItem(ROUNDS / 2 * count, false)
    }

    override fun setCurrentItem(item: Int) = setCurrentItem(item, true)

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        val count = realCount()
        if (count == 0) return super.setCurrentItem(item, smoothScroll)
        var delta = (item % count + count) % count - realItem
        if (delta > count / 2) delta -= count
        if (delta < -count / 2) delta += count
        super.setCurrentItem(super.getCurrentItem() + delta, smoothScroll)
    }

    /** Shows ROUNDS rounds of the real adapter's pages; page p is the real page p % count. */
    private class CycleAdapter(private val real: PagerAdapter) : PagerAdapter() {
        init {
            real.registerDataSetObserver(object : DataSetObserver() {
                override fun onChanged() = notifyDataSetChanged()
            })
        }

        private fun realPosition(position: Int) = position % real.count

        override fun getCount() = real.count * ROUNDS
        override fun isViewFromObject(view: android.view.View, obj: Any) = real.isViewFromObject(view, obj)
        override fun instantiateItem(container: ViewGroup, position: Int): Any = real.instantiateItem(container, realPosition(position))
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) = real.destroyItem(container, realPosition(position), obj)
        override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) = real.setPrimaryItem(container, realPosition(position), obj)
        override fun startUpdate(container: ViewGroup) = real.startUpdate(container)
        override fun finishUpdate(container: ViewGroup) = real.finishUpdate(container)
        override fun getItemPosition(obj: Any) = real.getItemPosition(obj).let { if (it == POSITION_NONE) it else POSITION_UNCHANGED }
        override fun getPageTitle(position: Int) = real.getPageTitle(realPosition(position))
        override fun getPageWidth(position: Int) = real.getPageWidth(realPosition(position))
        override fun saveState(): Parcelable? = real.saveState()
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) = real.restoreState(state, loader)
    }

    private companion object {
        const val ROUNDS = 1000
    }
}
