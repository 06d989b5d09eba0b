/*
 * Feeds case-law lists to the UI through the inherited contentData, one paged source at a time:
 * all items by judgement date, a category filter, items by view count, or a text search. Each
 * switching method detaches the other sources before attaching its own, so only the chosen stream
 * posts pages. categoryData separately mirrors paged case-law categories. Pages hold 20 items, and
 * each DAO factory is mapped to Tax247ContentBase so all streams share one type.
 */
package com.bellevia.ng.tax247.data.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.ContentCategoryType
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.utils.enums.ContentType

class CaselawContentViewModel : ContentTypeViewModel() {

    /** LiveData **/
    var allContentData: LiveData<PagedList<Tax247ContentBase>> =
            LivePagedListBuilder(AppDatabase.getInstance().caseLawDao().getAllSortedByJudgementDate().map<Tax247ContentBase> { it },
                    20).build()
    var searchItems: LiveData<PagedList<Tax247ContentBase>>? = null
    var recentItems: LiveData<PagedList<Tax247ContentBase>>? = null
    private var categoryItems: LiveData<PagedList<Tax247ContentBase>>? = null

    var categoryContent : LiveData<PagedList<ContentCategory>> =
            LivePagedListBuilder(AppDatabase.getInstance().contentCategoryDao().getPageContentCategoryByType(ContentCategoryType.Caselaw.type), 20).build()


    override fun getContentType(): ContentType {
        return ContentType.Caselaw
    }

    /**
     * Property initializers run before this block in declaration order, so allContentData and
     * categoryContent already exist when they are attached.
     */
    init {

        contentData = MediatorLiveData()
        categoryData = MediatorLiveData()

        contentData.addSource(allContentData) { list ->

            contentData.postValue(list)
        }

        categoryData.addSource(categoryContent) { list ->

            categoryData.postValue(list)
        }
    }

    override fun loadContentForCategory(category: ContentCategory) {

        // Removing a source that is not attached does nothing, so every other stream can be
        // cleared without tracking which one is active.
        contentData.removeSource(allContentData)
        categoryItems?.let { contentData.removeSource(it) }

        if (searchItems != null) {

            contentData.removeSource(searchItems!!)

            searchItems = null
        }

        if (recentItems != null) {

            contentData.removeSource(recentItems!!)

            recentItems = null
        }

        // Wraps the id in % wildcards for a LIKE-style substring match, e.g. category id 12
        // becomes "%12%".
        val query =
                "%${category.categoryId}%"

        val dataSourceFactory =
                AppDatabase.getInstance().caseLawDao().getCaselawsInCategories(
                        query)

        val liveContentData =
                LivePagedListBuilder(dataSourceFactory.map<Tax247ContentBase> { it }, 20).build()

        // Kept so a later switch can detach this stream.
        categoryItems = liveContentData

        contentData.addSource(liveContentData) { list ->

            contentData.postValue(list)
        }
    }

    override fun getRecentContent() {

        contentData.removeSource(allContentData)
        categoryItems?.let { contentData.removeSource(it) }

        // The view-count stream is built only while recentItems is null and is reused otherwise;
        // the other switching methods reset it to null.
        if (recentItems == null) {

            val dataSourceFactory = AppDatabase.getInstance().caseLawDao().getAllSortedByViewCount()

            recentItems = LivePagedListBuilder(dataSourceFactory.map<Tax247ContentBase> { it }, 20).build()
        }

        if (searchItems != null) {

            contentData.removeSource(searchItems!!)

            searchItems = null
        }

        // MediatorLiveData rejects re-adding an attached source with a different observer, so the
        // reused stream is removed before the new lambda is added.
        contentData.removeSource(recentItems!!)

        contentData.addSource(recentItems!!) { list ->

            contentData.postValue(list)
        }
    }

    override fun reloadAllContent() {

        categoryItems?.let { contentData.removeSource(it) }

        if (recentItems != null) {

            contentData.removeSource(recentItems!!)

            recentItems = null
        }

        if (searchItems != null) {

            contentData.removeSource(searchItems!!)

            searchItems = null
        }

        // Same reason as in getRecentContent: allContentData may still be attached, and adding it
        // again with a new observer would throw.
        contentData.removeSource(allContentData)


        contentData.addSource(allContentData) { list ->

            contentData.postValue(list)
        }
    }

    override fun search(inputText: String) {

        contentData.removeSource(allContentData)
        categoryItems?.let { contentData.removeSource(it) }

        if (searchItems != null) {

            contentData.removeSource(searchItems!!)

            searchItems = null
        }

        if (recentItems != null) {

            contentData.removeSource(recentItems!!)

            recentItems = null
        }

        // For example, the input tax becomes "%tax%", so the search matches values containing that
        // text.
        val query =
                "%$inputText%"

        val dataSourceFactory = AppDatabase.getInstance().caseLawDao().searchForContent(query)

        searchItems = LivePagedListBuilder(dataSourceFactory.map<Tax247ContentBase> { it }, 20).build()

        contentData.addSource(searchItems!!) { list ->

            contentData.postValue(list)
        }
    }
}
