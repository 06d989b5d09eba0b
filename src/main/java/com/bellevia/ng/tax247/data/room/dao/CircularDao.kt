/*
 * Reads the circulars table for paged lists by publication date or view count, a title-and-caption
 * search, single lookups and the newest update stamp. Writes come from BaseDao, plus a full-table
 * delete.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.CircularItem

@Dao
abstract class CircularDao : BaseDao<CircularItem> {

    @Transaction
    @Query("SELECT * FROM circulars ORDER BY publicationDate DESC")
    abstract fun getAllSortedByPublicationDate(): DataSource.Factory<Int, CircularItem>

    @Transaction
    @Query("SELECT * FROM circulars ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, CircularItem>

    /**
     * The caller's :text is the entire LIKE pattern, so '%levy%' finds rows where either column
     * contains levy. Results come back newest publication first.
     */
    @Transaction
    @Query("SELECT * FROM circulars WHERE LOWER(title) LIKE :text OR LOWER(caption) LIKE :text ORDER BY publicationDate DESC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, CircularItem>

    @Transaction
    @Query("SELECT * FROM circulars WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): CircularItem?

    @Query("DELETE FROM circulars")
    abstract fun deleteAllItems()

    /**
     * Yields one aggregate row. On an empty table that row is SQL NULL.
     */
    @Query("SELECT MAX(lastUpdatedContentDate) FROM circulars")
    abstract fun findLastContentDate(): List<Long>

}
