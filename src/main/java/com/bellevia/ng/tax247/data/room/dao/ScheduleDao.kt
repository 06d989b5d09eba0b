/*
 * Reads schedules tied to a legislation through sourceId, single schedules by _id and the latest
 * update stamp, and can clear the table.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.ScheduleItem

@Dao
abstract class ScheduleDao : BaseDao<ScheduleItem> {

    @Transaction
    @Query("DELETE FROM schedules")
    abstract fun deleteAllSchedule()

    /**
     * Returns an empty list, not null, when no schedule has this sourceId.
     */
    @Transaction
    @Query("SELECT * FROM schedules WHERE sourceId = :legislationId")
    abstract fun findByLegislationId(legislationId: Long): List<ScheduleItem>

    @Transaction
    @Query("SELECT * FROM schedules WHERE _id = :id LIMIT 1")
    abstract fun findById(id: Long): ScheduleItem?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM schedules")
    abstract fun findLastContentDate(): List<Long>

}
