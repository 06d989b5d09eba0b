/*
 * Drives a four-tab news category selector. The first tab is fixed as "All News", and the other
 * three are labelled from up to three News categories loaded from the database on a background
 * thread. Tapping a tab sets activatedIndex, whose setter moves the activated state to that tab's
 * bar. The tab then reports its category (null for All News) and index through
 * newsTypeSelectionChange. The owner must assign that callback; until it does, taps only move the
 * highlight.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.view.View
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.ContentCategoryType
import com.bellevia.ng.tax247.data.room.AppDatabase

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class DashboardNewsTypeSelectorContentViewHolder(view: View) :
    DashboardRecyclerItemViewHolder(view) {

    var item_1 = itemView.findViewById<TextView>(R.id.news_category_1)
    var item_2 = itemView.findViewById<TextView>(R.id.news_category_2)
    var item_3 = itemView.findViewById<TextView>(R.id.news_category_3)
    var item_4 = itemView.findViewById<TextView>(R.id.news_category_4)

    var item_1_bar = itemView.findViewById<View>(R.id.news_category_1_bar)
    var item_2_bar = itemView.findViewById<View>(R.id.news_category_2_bar)
    var item_3_bar = itemView.findViewById<View>(R.id.news_category_3_bar)
    var item_4_bar = itemView.findViewById<View>(R.id.news_category_4_bar)

    /**
     * item_1 is left out, so index 0 here lines up with the first loaded category.
     */
    val listOfViews = listOf<TextView>(item_2, item_3,item_4)

    /**
     * This starts on item_1_bar to match the activation done in init, so the first switch clears
     * it.
     */
    var currentActiveBar: View? = item_1_bar

    var newsCategory : List<ContentCategory>? = null

    init {
        item_1.isActivated = true
        item_1_bar.isActivated = true


        // newsCategory stays null until the query returns. Until then, taps on tabs 2 to 4 only
        // move the bar and report nothing.
        doAsync {
            newsCategory =
                AppDatabase.getInstance().contentCategoryDao().findByCategoryType(ContentCategoryType.News.type)
            // With fewer than three categories, the remaining views keep their layout text.
            // The labels are set on the main thread, which alone may touch the views.
            uiThread {
            newsCategory?.take(3)?.let {
                listOfViews.forEachIndexed {index, textView ->
                    if (index < (newsCategory?.size ?: 0)) {
                        textView.text = newsCategory?.get(index)?.label
                    }
                }
            }
            }
        }

        with(item_1) {
            text = "All News"
            setOnClickListener {
                activatedIndex = 0
                onCategorySelected(null, activatedIndex)
            }
        }
        item_2.setOnClickListener {
            activatedIndex = 1
            // Each tab needs at least as many loaded categories as its position among the three.
            // With two loaded, tapping tab 4 highlights it but reports nothing.
            if((newsCategory?.size ?: 0)>=1) {
                newsCategory?.get(0)?.let{
                    onCategorySelected(it, activatedIndex)
                }
            }
        }
        item_3.setOnClickListener {
            activatedIndex = 2
            if((newsCategory?.size ?: 0)>=2) {
                newsCategory?.get(1)?.let {
                    onCategorySelected(it, activatedIndex)
                }
            }
        }
        item_4.setOnClickListener {
            activatedIndex = 3
            if((newsCategory?.size ?: 0)>=3) {
                newsCategory?.get(2)?.let {
                    onCategorySelected(it, activatedIndex)
                }
            }
        }

    }

    /**
     * The null initializer sets the field directly without calling the setter. Only the click
     * listeners assign it afterwards.
     */
    var activatedIndex: Int? = null
        set(value) {
            field = value
            // The previous bar is cleared before the new one is chosen. A null value or one
            // outside 0 to 3 keeps currentActiveBar as it was, and that bar is then turned back
            // on.
            currentActiveBar?.isActivated = false
            when (value) {
                0 -> {
                    currentActiveBar = item_1_bar
                }
                1 -> {
                    currentActiveBar = item_2_bar
                    item_1_bar.isActivated = false
                }
                2 -> {
                    currentActiveBar = item_3_bar
                    item_1_bar.isActivated = false
                }
                3 -> {
                    currentActiveBar = item_4_bar
                }
            }
            currentActiveBar?.isActivated = true
        }

    /**
     * The callback receives the tapped ContentCategory, or null for All News, and the tab index
     * from 0 to 3.
     */
    var newsTypeSelectionChange : ((Any?, Int?) -> Unit)? = null

    //Index is optional
    private fun onCategorySelected(category: ContentCategory? ,index: Int?) {
        // When no callback is assigned, the selection is dropped without effect.
        newsTypeSelectionChange?.invoke(category, index)
    }
}
