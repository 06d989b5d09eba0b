/*
 * Reads the subsections of a section, ordered by sectionIndex, as a paged source, as LiveData or
 * as a plain list. It deletes them per section, per legislation or all at once, and reports the
 * newest update stamp.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.ActSubSection

@Dao
abstract class SubSectionDao : BaseDao<ActSubSection> {

    @Transaction
    @Query("SELECT * FROM subsections WHERE sectionId = :sectionId ORDER BY sectionIndex ASC")
    abstract fun getSubSectionsFor(sectionId: Long): DataSource.Factory<Int, ActSubSection>

    @Transaction
    @Query("SELECT * FROM subsections WHERE id = :id")
    abstract fun findById(id: Long): ActSubSection?

    @Transaction
    @Query("SELECT * FROM subsections WHERE sectionId = :sectionId ORDER BY sectionIndex ASC")
    abstract fun findSubsectionsForSection(sectionId: Long): LiveData<List<ActSubSection>>

    /**
     * Plain-list twin of findSubsectionsForSection. It runs once and returns straight away. Room
     * rejects such blocking calls on the main thread unless that check is disabled.
     */
    @Transaction
    @Query("SELECT * FROM subsections WHERE sectionId = :sectionId ORDER BY sectionIndex ASC")
    abstract fun getSubsectionsForSection(sectionId: Long): List<ActSubSection>

    @Query("DELETE FROM subsections WHERE sectionId = :sectionId")
    abstract fun deleteSubSectionsForSection(sectionId: Long)

    /**
     * Finds section ids through the sections table, so it works only while those sections still
     * exist. For example, take legislation 7 with sections 10 and 11: the subsections of 10 and 11
     * are removed. If the sections were deleted first, the subquery is empty and nothing is
     * removed.
     */
    @Query("DELETE FROM subsections WHERE sectionId IN (SELECT DISTINCT id FROM sections WHERE legislationId = :legislationId)")
    abstract fun deleteSubSectionsForLegislation(legislationId: Long)

    @Query("DELETE FROM subsections")
    abstract fun deleteAllSubsections()

    @Query("SELECT MAX(lastUpdatedContentDate) FROM subsections")
    abstract fun findLastContentDate(): List<Long>
}
