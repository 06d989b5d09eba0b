/*
 * Serves tax_treaties to paged lists by publication date, view count or title, a title-and-caption
 * search, id lookup, a full clear and the newest update stamp. All other writes come from BaseDao.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.TaxTreatyItem

@Dao
abstract class TaxTreatyDao : BaseDao<TaxTreatyItem> {

    @Transaction
    @Query("SELECT * FROM tax_treaties ORDER BY datePublished DESC")
    abstract fun getAllSortedByDatePublished(): DataSource.Factory<Int, TaxTreatyItem>

    @Transaction
    @Query("SELECT * FROM tax_treaties ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, TaxTreatyItem>

    @Transaction
    @Query("SELECT * FROM tax_treaties ORDER BY title ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, TaxTreatyItem>

    /**
     * The caller builds the full LIKE pattern. '%double%' hits treaties whose title or caption
     * contains double, while an empty pattern matches only empty columns.
     */
    @Transaction
    @Query("SELECT * FROM tax_treaties WHERE LOWER(title) LIKE :text OR LOWER(caption) LIKE :text ORDER BY datePublished DESC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, TaxTreatyItem>

    @Transaction
    @Query("SELECT * FROM tax_treaties WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): TaxTreatyItem?

    @Query("DELETE FROM tax_treaties")
    abstract fun deleteAllItems()

    /**
     * Aggregate row, which holds SQL NULL on an empty table.
     */
    @Query("SELECT MAX(lastUpdatedContentDate) FROM tax_treaties")
    abstract fun findLastContentDate(): List<Long>

}
