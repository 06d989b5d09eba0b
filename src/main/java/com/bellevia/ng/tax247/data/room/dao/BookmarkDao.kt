/*
 * Reads bookmark rows from user_bookmarks for paged display, single lookups and newest-update
 * stamps, and takes its writes from BaseDao. Most queries filter by userId, which keeps one user's
 * bookmarks apart from another's. findById and findLastContentDate are the exceptions and read
 * across all users.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.Bookmark
import com.bellevia.ng.tax247.data.room.sub_data.BookmarkData

@Dao
abstract class BookmarkDao : BaseDao<Bookmark> {

    @Transaction
    @Query("SELECT * FROM user_bookmarks WHERE userId = :userId")
    abstract fun loadAllBookmarksForUser(userId: String): DataSource.Factory<Int, BookmarkData>

    /**
     * Returns this user's rows whose _id differs from DEFAULT_ID. Kotlin interpolation splices
     * that value into the SQL text at compile time, so it must stay a compile-time constant.
     */
    @Transaction
    @Query("SELECT * FROM user_bookmarks WHERE userId = :userId AND _id != '$DEFAULT_ID'")
    abstract fun findUnsyncedBookmarks(userId: String): List<Bookmark>

    @Transaction
    @Query("SELECT * FROM user_bookmarks WHERE _id = :id AND userId = :userId LIMIT 1")
    abstract fun findByIdAndUser(id: String, userId: String): Bookmark?

    @Transaction
    @Query("SELECT * FROM user_bookmarks WHERE _id = :id LIMIT 1")
    abstract fun findById(id: String): Bookmark?

    @Transaction
    @Query("SELECT MAX(lastUpdatedDate) FROM user_bookmarks WHERE userId = :userId")
    abstract fun findLastContentDateByUserId(userId: String): List<Long>

    /**
     * Unlike findLastContentDateByUserId, this takes MAX over every user's rows. The list carries
     * the single aggregate row.
     */
    @Query("SELECT MAX(lastUpdatedDate) FROM user_bookmarks")
    abstract fun findLastContentDate(): List<Long>

}
