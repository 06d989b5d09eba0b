/*
 * Serves the legislations table to paged lists by name or view count, a search over name and
 * description, single lookups and the latest update stamp. It adds a full-table delete to
 * BaseDao's writes.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.LegislationItem

@Dao
abstract class LegislationDao : BaseDao<LegislationItem> {

    @Transaction
    @Query("DELETE FROM legislations")
    abstract fun deleteAllLegislation()

    @Transaction
    @Query("SELECT * FROM legislations ORDER BY name ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, LegislationItem>

    @Transaction
    @Query("SELECT * FROM legislations ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, LegislationItem>

    /**
     * Results come back in name order, not by relevance. A pattern such as '%income%' matches a
     * row when either name or description contains income.
     */
    @Transaction
    @Query("SELECT * FROM legislations WHERE LOWER(name) LIKE :text OR LOWER(description) LIKE :text ORDER BY name ASC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, LegislationItem>

    @Transaction
    @Query("SELECT * FROM legislations WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): LegislationItem?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM legislations")
    abstract fun findLastContentDate(): List<Long>
}
