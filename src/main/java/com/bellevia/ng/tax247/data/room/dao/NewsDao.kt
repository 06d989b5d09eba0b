/*
 * Supplies news rows as paged lists in three orders, a search over title, caption and linkedTags,
 * observable dashboard listings, id lookup and the latest update stamp. The dashboard methods
 * return LiveData of BasicContentListing. Room fills only the columns that type declares and
 * re-runs the query whenever news changes.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.ContentCategory
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.room.sub_data.BasicContentListing

@Dao
abstract class NewsDao : BaseDao<NewsItem> {

    @Transaction
    @Query("SELECT * FROM news ORDER BY datePublished DESC")
    abstract fun getAllSortedByDatePublished(): DataSource.Factory<Int, NewsItem>

    @Transaction
    @Query("SELECT * FROM news ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, NewsItem>

    @Transaction
    @Query("SELECT * FROM news ORDER BY title ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, NewsItem>

    /**
     * linkedTags is searched as one text column, so '%tax%' also matches a row whose tag text
     * merely contains tax inside a longer word. Hits are ordered newest publication first.
     */
    @Transaction
    @Query("SELECT * FROM news WHERE LOWER(title) LIKE :text OR LOWER(caption) LIKE :text OR LOWER(linkedTags) LIKE :text ORDER BY datePublished DESC")
    abstract fun searchForNews(text: String): DataSource.Factory<Int, NewsItem>

    /**
     * Clears the whole table, which invalidates every paged source over news.
     */
    @Transaction
    @Query("DELETE FROM news")
    abstract fun deleteAllItems()

    /**
     * Keeps the 30 most recently published items. For example, with 45 rows stored, the 15 oldest
     * are left out.
     */
    @Transaction
    @Query("SELECT * FROM news ORDER BY datePublished DESC LIMIT 30")
    abstract fun getNewsItemsForDashboard(): LiveData<List<BasicContentListing>>

    @Transaction
    @Query("SELECT * FROM news WHERE :category LIKE categories")
    abstract fun getNewsItemsForDashboardInCategories(category: List<ContentCategory>): LiveData<List<BasicContentListing>>

    @Query("SELECT * FROM news WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): NewsItem?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM news")
    abstract fun findLastContentDate(): List<Long>

}
