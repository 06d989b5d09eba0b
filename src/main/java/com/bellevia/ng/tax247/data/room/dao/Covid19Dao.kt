/*
 * Feeds the covid_19 table to paged lists by publication date or view count, a text search, id
 * lookups and the latest update stamp. Writes are inherited from BaseDao.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.Covid19Item

@Dao
abstract class Covid19Dao: BaseDao<Covid19Item> {

    @Transaction
    @Query("SELECT * FROM covid_19 ORDER BY publicationDate DESC")
    abstract fun getAllSortedByPublicationDate(): DataSource.Factory<Int, Covid19Item>

    @Transaction
    @Query("SELECT * FROM covid_19 ORDER BY viewCount DESC")
    abstract fun getAllSortedByViewCount(): DataSource.Factory<Int, Covid19Item>

    /**
     * Removes every row at once. Paged sources built from this table are invalidated afterwards.
     */
    @Query("DELETE FROM covid_19")
    abstract fun deleteAllItems()

    /**
     * Matches :text against title or caption and orders hits newest publication first. For
     * example, '%relief%' returns rows that mention relief in either column.
     */
    @Transaction
    @Query("SELECT * FROM covid_19 WHERE LOWER(title) LIKE :text OR LOWER(caption) LIKE :text ORDER BY publicationDate DESC")
    abstract fun searchForContent(text: String): DataSource.Factory<Int, Covid19Item>

    @Transaction
    @Query("SELECT * FROM covid_19 WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): Covid19Item?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM covid_19")
    abstract fun findLastContentDate(): List<Long>

}
