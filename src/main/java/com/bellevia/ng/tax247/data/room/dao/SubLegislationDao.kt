/*
 * Lists sub-legislations under a parent act by parentActId in name order, finds one by _id,
 * reports the newest update stamp and clears the table.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.SubLegislationItem

@Dao
abstract class SubLegislationDao : BaseDao<SubLegislationItem> {

    @Transaction
    @Query("DELETE FROM sub_legislations")
    abstract fun deleteAllSubLegislation()

    /**
     * An act with no children yields an empty list. Children come back sorted alphabetically by
     * name.
     */
    @Transaction
    @Query("SELECT * FROM sub_legislations WHERE parentActId = :legislationId ORDER BY name ASC")
    abstract fun findByLegislationId(legislationId: Long): List<SubLegislationItem>

    @Transaction
    @Query("SELECT * FROM sub_legislations WHERE _id = :id")
    abstract fun findById(id: Long): SubLegislationItem?

    @Query("SELECT MAX(lastUpdatedContentDate) FROM sub_legislations")
    abstract fun findLastContentDate(): List<Long>
}
