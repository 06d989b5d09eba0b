/*
 * Reads featured_content as a paged list ordered newest update first, and as a small observable
 * dashboard set. It also looks rows up by id, with or without featuredType, and reports the latest
 * update stamp.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.FeaturedContentItem

@Dao
abstract class FeaturedContentDao : BaseDao<FeaturedContentItem> {

    @Transaction
    @Query("SELECT * FROM featured_content ORDER BY lastUpdatedContentDate DESC")
    abstract fun getAllSortedByDate(): DataSource.Factory<Int, FeaturedContentItem>

    /**
     * Room re-emits this LiveData whenever featured_content changes. LIMIT 6 caps the dashboard at
     * six rows.
     */
    @Transaction
    @Query("SELECT * FROM featured_content LIMIT 6")
    abstract fun getDashboardFeaturedContent(): LiveData<List<FeaturedContentItem>>

    /**
     * Requires both id and featuredType to match, so an _id stored only under another featuredType
     * returns null.
     */
    @Transaction
    @Query("SELECT * FROM featured_content WHERE _id = :id AND featuredType = :featuredType LIMIT 1")
    abstract fun findByTypeAndId(id: Long, featuredType: String): FeaturedContentItem?

    @Transaction
    @Query("SELECT * FROM featured_content WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): FeaturedContentItem?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM featured_content")
    abstract fun findLastContentDate(): List<Long>

}
