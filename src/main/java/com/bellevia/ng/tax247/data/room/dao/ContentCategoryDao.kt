/*
 * Looks up categories of one type in position order, either as a paged source or as a plain list,
 * and looks them up by id. Both type queries use the same SQL. Changing the ordering in one
 * without the other makes the paged and unpaged views disagree.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.ContentCategory

@Dao
abstract class ContentCategoryDao : BaseDao<ContentCategory> {

    @Transaction
    @Query("SELECT * FROM categories WHERE type = :type ORDER BY position ASC")
    abstract fun getPageContentCategoryByType(type: String): DataSource.Factory<Int, ContentCategory>

    @Transaction
    @Query("SELECT * FROM categories WHERE type = :type ORDER BY position ASC")
    abstract fun findByCategoryType(type: String): List<ContentCategory>

    @Query("SELECT * FROM categories WHERE _id = :id LIMIT 1")
    abstract fun findById(id: String): ContentCategory?

}
