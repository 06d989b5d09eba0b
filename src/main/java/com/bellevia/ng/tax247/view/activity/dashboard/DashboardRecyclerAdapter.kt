/*
 * Feeds a dashboard RecyclerView with two fixed header rows, the featured carousel at position 0
 * and the news type selector at position 1, followed by one row per news item. The adapter acts as
 * its own LifecycleOwner so it can observe the news LiveData. Observation is created in init,
 * starts when the adapter is attached to a RecyclerView and ends with destroy on detach. Each
 * emitted list replaces newsItems and redraws every row. Recycler positions map to list indices by
 * subtracting offsetCount. As a ContentDetailsNavigator it steps currentNewsIndex backward and
 * forward through that list and returns item ids.
 */
package com.bellevia.ng.tax247.view.activity.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.bellevia.ng.tax247.view.activity.dashboard.subviews.DashboardFeaturedContentItemViewHolder
import com.bellevia.ng.tax247.view.activity.dashboard.subviews.DashboardNewsItemContentViewHolder
import com.bellevia.ng.tax247.view.activity.dashboard.subviews.DashboardNewsTypeSelectorContentViewHolder
import com.bellevia.ng.tax247.view.activity.dashboard.subviews.DashboardRecyclerItemViewHolder
import com.bellevia.ng.tax247.view.utilities.ContentDetailsNavigator

class DashboardRecyclerAdapter
(
    newsResult: LiveData<List<BasicContentListing>>?

): RecyclerView.Adapter<DashboardRecyclerItemViewHolder>(), LifecycleOwner, ContentDetailsNavigator
{

    // View type codes returned by getItemViewType and switched on when creating and binding
    // holders.
    companion object
    {
        const val VIEW_TYPE_FEATURED_CONTENT = 1
        const val VIEW_TYPE_NEWS_TYPE = 2
        const val VIEW_TYPE_NEWS_LIST = 3
    }
    var contentSelectedListener: ((baseVm: Any?) -> Unit)? = null
    private var newsItems:  List<BasicContentListing>? = null
    private var newsResult: LiveData<List<BasicContentListing>>? = null
    var newsTypeSelectionChange: ((baseVm: Any?, newsTypePosition: Int?) -> Unit)? = null
    // Passed to the next news type selector holder that is created, then cleared so later holders
    // do not receive it.
    var activatedIndex: Int? = null
    // Index into newsItems, not a recycler position, of the selected news item; null means none
    // and is reported as -1 by getCurrentItemIndex.
    var currentNewsIndex: Int? = null
    var featuredContents: List<FeaturedContentItem>? = null
        set(value)
        {
            field = value
            // The carousel always sits at position 0, so only that row is rebound.
            this.notifyItemChanged(0)
        }
    // Rows placed before the news items: featured content and news type selector
    val offsetCount: Int
        get() = 2
    var tracker: SelectionTracker<Long>? = null
    lateinit var mainActivityViewModel: MainActivityViewModel

    // Drives LiveData delivery; LiveData only dispatches while this lifecycle is at least STARTED.
    private val lifecycleRegistry = LifecycleRegistry( this )

    private val observer: Observer<List<BasicContentListing>> = object: Observer<List<BasicContentListing>>
        {
            override fun onChanged( t: List<BasicContentListing> )
            {
                newsItems = t
                // The new list may differ in any way, so every row is refreshed rather than
                // individual positions.
                notifyDataSetChanged()
            }
    }

    init
    {
        // Header rows use their position as id and news rows use the item id, as computed in
        // getItemId.
        setHasStableIds( true )
        this.newsResult = newsResult
        // Moves to CREATED before the observer is registered; delivery still waits for ON_START on
        // attach.
        lifecycleRegistry.handleLifecycleEvent( Lifecycle.Event.ON_CREATE )
        attachObserver()
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onAttachedToRecyclerView( recyclerView: RecyclerView )
    {
        super.onAttachedToRecyclerView(recyclerView)
        lifecycleRegistry.handleLifecycleEvent( Lifecycle.Event.ON_START )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    {
        super.onDetachedFromRecyclerView(recyclerView)
        // Reaching DESTROYED makes LiveData drop the observer tied to this lifecycle.
        lifecycleRegistry.handleLifecycleEvent( Lifecycle.Event.ON_DESTROY )
    }

    // Recycler position 2 maps to list index 0, and position 5 maps to index 3.
    fun normalizeDatabaseIndex( recyclerIndex: Int ): Int = ( recyclerIndex - offsetCount )
    fun getItem( index: Int ): BasicContentListing?
    {
        val  normalizedIndex =  normalizeDatabaseIndex( index )
        // Yields null while no list has arrived or when the index runs past the end of the list.
        return if( newsItems != null && normalizedIndex < newsItems!!.size )
            newsItems!![ normalizedIndex ]
        else
            null
        }
    // With no list only the two headers show; five news items give 7 rows.
    override fun getItemCount(): Int = if( newsItems == null ) offsetCount else offsetCount + newsItems!!.size
    override fun getItemViewType(position: Int): Int
    {
        if( offsetCount > 0 )
        {
            if (position == 0)
                return VIEW_TYPE_FEATURED_CONTENT
            if (position == 1)
                return VIEW_TYPE_NEWS_TYPE
        }
        return VIEW_TYPE_NEWS_LIST
    }

    // Position 1 gives id 1, while position 3 gives the id of newsItems[1].
    override fun getItemId(position: Int): Long = if( position >= offsetCount ) getItem(position)!!.id else position.toLong()

    override fun onCreateViewHolder( parent: ViewGroup, viewType: Int ): DashboardRecyclerItemViewHolder
    {
        val vh: DashboardRecyclerItemViewHolder
        if( viewType == VIEW_TYPE_FEATURED_CONTENT )
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_featured_content_wrapper, parent, false)
            vh = DashboardFeaturedContentItemViewHolder( mainActivityViewModel, view )
        }
        else if( viewType == VIEW_TYPE_NEWS_TYPE )
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_news_type_selector, parent, false)
            vh = DashboardNewsTypeSelectorContentViewHolder( view )
            vh.newsTypeSelectionChange = this.newsTypeSelectionChange
            vh.activatedIndex = this.activatedIndex
            this.activatedIndex = null
        }
        else
        {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.dashboard_news_item, parent, false)
            vh = DashboardNewsItemContentViewHolder( view )
            // Converts the row's recycler position to a list index before storing it, then
            // forwards the view model to contentSelectedListener.
            vh.onSelectedListener = { baseVm: Any?, index: Int? ->
                if( index != null )
                    currentNewsIndex = normalizeDatabaseIndex( index )
                contentSelectedListener?.invoke( baseVm )
            }
        }
        return vh
    }
    override fun onBindViewHolder( holder: DashboardRecyclerItemViewHolder, position: Int)
    {
        val viewType = getItemViewType(position)
        if( viewType == VIEW_TYPE_FEATURED_CONTENT )
        {
            ( holder as? DashboardFeaturedContentItemViewHolder )?.prepareFeaturedContentCarosel( featuredContents )
        }
        else if( viewType != VIEW_TYPE_NEWS_TYPE )
        {
            val item = getItem( position )
            // The row is shown as current when its list index equals currentNewsIndex.
            val normalizedIndex =  normalizeDatabaseIndex( position )
            ( holder as? DashboardNewsItemContentViewHolder )?.bindDataToHolder(item, position, currentNewsIndex == normalizedIndex )
        }
    }
    private fun attachObserver()
    {
        // Observes against this adapter's own lifecycle rather than a fragment or activity.
        this.newsResult?.observe( this, observer )
    }

    fun cleanup()
    {
        this.newsResult?.removeObserver( observer )
        this.newsResult = null
    }

    override fun getCurrentItemIndex(): Int
    {
        return this.currentNewsIndex?:-1
    }

    override fun hasPreviousItem(): Boolean
    {
        // Index 0 or the -1 "none" value both mean there is no previous item.
        return getCurrentItemIndex() > 0
    }
    override fun hasNextItem(): Boolean
    {
        val currentIndex = getCurrentItemIndex()
        // With 5 items, index 3 has a next item and index 4 does not.
        return currentIndex >= 0 && currentIndex < newsItems!!.size-1
    }
    override fun getNextContent(): Long?
    {
        return if( hasNextItem() )
        {
            val currentIndex = getCurrentItemIndex()
            if( (currentIndex+1) < newsItems!!.size )
            {
                // Advances the stored index before returning the id, so repeated calls walk
                // forward one item at a time.
                this.currentNewsIndex = currentIndex+1
                newsItems?.get(currentIndex+1)?.id
            }
            else
                null
        }
        else
            null
    }
    override fun getContentAtPosition( position: Int ): Long?
    {
        // Takes a list index, not a recycler position, so no offset is subtracted here.
        return  if(position < newsItems!!.size) newsItems?.get(position)?.id else null
    }
    override fun getPreviousContent(): Long?
    {
        return if( hasPreviousItem() )
                {
            val currentIndex = getCurrentItemIndex()
            if( currentIndex-1 >= 0 && !newsItems!!.isNullOrEmpty() )
            {
                // Moves the stored index back one, mirroring getNextContent.
                this.currentNewsIndex = currentIndex-1
                newsItems?.get(currentIndex-1)?.id
            }
            else
                null
        }
        else
            null
    }

    override fun getNumberOfItems(): Int
    {
        // Counts only news items and excludes the two header rows; returns 0 before any list
        // arrives.
        return this.newsItems?.size ?: 0
    }
}
