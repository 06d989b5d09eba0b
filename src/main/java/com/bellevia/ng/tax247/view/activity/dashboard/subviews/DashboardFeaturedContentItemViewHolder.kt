/*
 * Hosts the featured content carousel inside a dashboard list row. bindDataToHolder does nothing
 * here, so content arrives only when prepareFeaturedContentCarosel is called. Each call builds a
 * fresh adapter around the given list and configures the UltraViewPager for horizontal,
 * auto-scrolling, depth-scaled paging.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.view.View

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.tmall.ultraviewpager.UltraViewPager
import com.tmall.ultraviewpager.transformer.UltraDepthScaleTransformer

class DashboardFeaturedContentItemViewHolder(val viewModel: MainActivityViewModel, view: View) :
    DashboardRecyclerItemViewHolder(view) {

    var pagerAdapter : DashboardFeaturedContentAdapter? = null

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {

    }

    fun prepareFeaturedContentCarosel(selectedFeatures: List<FeaturedContentItem>?) {
        // A new adapter is made on every call, so the pager always pages over the latest list
        // rather than an older one.
        pagerAdapter = DashboardFeaturedContentAdapter(viewModel)
        pagerAdapter?.adapterData = selectedFeatures

        itemView.findViewById<UltraViewPager>(R.id.featured_content_pager).apply {
            scrollMode = UltraViewPager.ScrollMode.HORIZONTAL//设置为水平方向滚动方式
            adapter = pagerAdapter!!//设置pageAdapter
            // For example, a pager 1080 px wide gets 540 px of content height, below the 800 px
            // cap set next.
            ratio = 2f //显示比例 内容宽度除以内容高度

            maxHeight = 800 //控件最大高度 单位 px

            setAutoMeasureHeight(true) //子视图高度自适应

            setAutoScroll(10000)//设置自动滚动的时间间隔

            setPageTransformer(false, UltraDepthScaleTransformer())//设置pageChange增加动画效果

        }
    }

}
