/*
 * Supplies the pages of a ViewPager from a list of featured content items. Each page inflates a
 * layout, shows the item's title, loads its image with Glide, and sends taps to the view model.
 * The inflated page view is itself the key object returned by instantiateItem, so isViewFromObject
 * compares by equality and destroyItem removes that same view. adapterData must be set before the
 * pager asks for pages, and the count stays zero while it is null.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.annotation.SuppressLint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.bumptech.glide.Glide
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel

class DashboardFeaturedContentAdapter(val viewModel: MainActivityViewModel) :
    PagerAdapter() {

    var adapterData : List<FeaturedContentItem>? = null

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
       return view == `object`
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val view = inflater.inflate(R.layout.dashboard_featured_content, null, false)
        // When adapterData is null the page is still inflated and added, but its title and image
        // are left unbound.
        val data = adapterData?.get(position)
        data?.let {

            val imageView = view.findViewById(R.id.featured_content_image) as ImageView
            val textView = view.findViewById(R.id.featured_content_text) as TextView
            textView.text = data.title
            // With no image URL the default drawable is loaded directly; the fallback also covers
            // a null model, and the placeholder shows while a remote image loads.
            val glide = data.imageUrl?.let { img ->
                Glide.with(view).load(Uri.parse(img))
            } ?: Glide.with(view).load(R.drawable.featured_content_def)

            glide
                .fallback(R.drawable.featured_content_def)
                .placeholder(R.drawable.featured_content_def)
                .into(imageView)
        }

        view.setOnClickListener {
            // The list is read again at tap time, so if adapterData has been replaced, the tap
            // reports whatever item now sits at this position.
            adapterData?.get(position)?.let {
                viewModel.onFeaturedContentSelected(it)
            }
        }

        container.addView(view)
        return view

    }

    override fun getCount(): Int {
        return adapterData?.size ?: 0
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    fun cleanup(){}
    fun attach(){}

}
