/*
 * Serves taxalerts to paged lists by publication date, view count or title, a title-and-caption
 * search, id lookup, a full clear and the newest update stamp. Other writes come from BaseDao.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.TaxalertItem

@Dao
abstract class TaxalertDao : BaseDao<TaxalertItem> {

    @Transaction
    @Query("SELECT * FROM taxalerts ORDER BY datePublished DESC")
    abstract fun getAllSortedByDatePublished(): DataSource.Factory<Int, TaxalertItem>

    @Transaction
    @Query("SELECT * FROM taxalerts ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, TaxalertItem>

    @Transaction
    @Query("SELECT * FROM taxalerts ORDER BY title ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, TaxalertItem>

    /**
     * :text is used as the whole LIKE pattern. For example, '%penalty%' returns alerts mentioning
     * penalty in the title or caption, newest first.
     */
    @Transaction
    @Query("SELECT * FROM taxalerts WHERE LOWER(title) LIKE :text OR LOWER(caption) LIKE :text ORDER BY datePublished DESC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, TaxalertItem>

    @Transaction
    @Query("SELECT * FROM taxalerts WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): TaxalertItem?

    @Query("DELETE FROM taxalerts")
    abstract fun deleteAllItems()

    /**
     * Returns the single MAX row over every alert. On an empty table that row is SQL NULL.
     */
    @Query("SELECT MAX(lastUpdatedContentDate) FROM taxalerts")
    abstract fun findLastContentDate(): List<Long>

}
