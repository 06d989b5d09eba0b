/*
 * Serves the caselaws table to paged lists in several orders, a text search, category filtering,
 * id lookup and a newest-update stamp. Each paged method returns a DataSource.Factory. The paging
 * library runs the query one page at a time and makes fresh sources when Room reports that the
 * table changed.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.CaselawItem

@Dao
abstract class CaselawDao : BaseDao<CaselawItem> {

    /**
     * Empties the whole table in one statement. Any open paged source over caselaws is
     * invalidated.
     */
    @Transaction
    @Query("DELETE FROM caselaws")
    abstract fun deleteAllCaseLaws()

    @Transaction
    @Query("SELECT * FROM caselaws")
    abstract fun getAllSortedByJudgementDate(): DataSource.Factory<Int, CaselawItem>

    @Transaction
    @Query("SELECT * FROM caselaws ORDER BY datePublished DESC")
    abstract fun getAllSortedByDatePublished(): DataSource.Factory<Int, CaselawItem>

    @Transaction
    @Query("SELECT * FROM caselaws ORDER BY title ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, CaselawItem>

    @Transaction
    @Query("SELECT * FROM caselaws ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, CaselawItem>

    /**
     * :text is the whole LIKE pattern, so the caller must supply the wildcards. For example,
     * '%vat%' matches any title or snippet containing vat, while plain 'vat' matches only a column
     * whose value is exactly that word.
     */
    @Transaction
    @Query("SELECT * FROM caselaws WHERE LOWER(title) LIKE :text OR LOWER(contentSnippet) LIKE :text ORDER BY datePublished DESC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, CaselawItem>

    @Query("SELECT * FROM caselaws WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): CaselawItem?

    @Query("SELECT * FROM caselaws WHERE categories = :category OR subCategories = :category")
    abstract fun getCaselawsInCategories(category: String): DataSource.Factory<Int, CaselawItem>

    /**
     * Latest lastUpdatedContentDate across the table, returned as a one-row list from the
     * aggregate.
     */
    @Query("SELECT MAX(lastUpdatedContentDate) FROM caselaws")
    abstract fun findLastContentDate(): List<Long>
}
