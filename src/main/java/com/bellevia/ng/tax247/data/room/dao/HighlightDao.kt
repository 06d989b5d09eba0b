/*
 * Mirrors BookmarkDao for user_highlights: paged loading per user, lookups per user and across
 * users, and newest-update stamps. Queries that take userId keep one user's highlights apart from
 * another's.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.Highlight
import com.bellevia.ng.tax247.data.room.sub_data.HighlightData

@Dao
abstract class HighlightDao : BaseDao<Highlight> {

    @Transaction
    @Query("SELECT * FROM user_highlights WHERE userId = :userId")
    abstract fun loadAllHighlightsForUser(userId: String): DataSource.Factory<Int, HighlightData>

    /**
     * Returns this user's rows whose _id is not DEFAULT_ID. The value is baked into the SQL string
     * through Kotlin interpolation.
     */
    @Transaction
    @Query("SELECT * FROM user_highlights WHERE userId = :userId AND _id != '$DEFAULT_ID'")
    abstract fun findUnsyncedHighlight(userId: String): List<Highlight>

    /**
     * Returns null when the id exists only under another userId.
     */
    @Transaction
    @Query("SELECT * FROM user_highlights WHERE _id = :id AND userId = :userId LIMIT 1")
    abstract fun findByIdAndUser(id: String, userId: String): Highlight?

    @Transaction
    @Query("SELECT * FROM user_highlights WHERE _id = :id LIMIT 1")
    abstract fun findById(id: String): Highlight?

    @Transaction
    @Query("SELECT MAX(lastUpdatedDate) FROM user_highlights WHERE userId = :userId")
    abstract fun findLastContentDateByUserId(userId: String): List<Long>

    /**
     * Aggregates over all users, unlike the per-user variant above it. The list holds the single
     * MAX row.
     */
    @Query("SELECT MAX(lastUpdatedDate) FROM user_highlights")
    abstract fun findLastContentDate(): List<Long>

}
