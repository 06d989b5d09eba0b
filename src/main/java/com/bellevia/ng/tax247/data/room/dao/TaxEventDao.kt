/*
 * Reads tax_events by title, as a paged source or a plain list, or limited to a due-date window.
 * It also finds events by id, clears the table and reports the newest update stamp.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.TaxEventItem

@Dao
abstract class TaxEventDao : BaseDao<TaxEventItem> {

    @Transaction
    @Query("SELECT * FROM tax_events ORDER BY title ASC")
    abstract fun getAllSortedByTitle(): DataSource.Factory<Int, TaxEventItem>

    /**
     * BETWEEN includes both ends, so start 100 and end 200 return events due at 100 and at 200. A
     * start above end returns nothing.
     */
    @Transaction
    @Query("SELECT * FROM tax_events WHERE dueDate BETWEEN :start AND :end ORDER BY title ASC")
    abstract fun getAllEventsBetween(start: Long, end: Long): DataSource.Factory<Int, TaxEventItem>

    @Transaction
    @Query("SELECT * FROM tax_events ORDER BY title ASC")
    abstract fun getAllByTitle(): List<TaxEventItem>

    @Transaction
    @Query("SELECT * FROM tax_events WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): TaxEventItem?

    @Query("DELETE FROM tax_events")
    abstract fun deleteAllItems()

    /**
     * One aggregate row. It holds SQL NULL when tax_events is empty.
     */
    @Query("SELECT MAX(lastUpdatedContentDate) FROM tax_events")
    abstract fun findLastContentDate(): List<Long>

}
