/*
 * Stores the sections of a legislation, keyed by legislationId and ordered by sectionIndex. It
 * offers paged and observable lists, lookups by index, counts, deletes and an update stamp.
 * Subsection rows point at sections by id. For the same legislation,
 * SubSectionDao.deleteSubSectionsForLegislation must run before deleteSectionsForLegislation.
 */
package com.bellevia.ng.tax247.data.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.bellevia.ng.tax247.data.model.ActSection

@Dao
abstract class SectionDao : BaseDao<ActSection> {

    @Transaction
    @Query("SELECT * FROM sections WHERE legislationId = :legislationId ORDER BY sectionIndex ASC")
    abstract fun getSections(legislationId: Long): DataSource.Factory<Int, ActSection>

    /**
     * Matches on the column id, not the _id used by most other DAOs here.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE id = :id")
    abstract fun findById(id: Long): ActSection?

    @Transaction
    @Query("SELECT * FROM sections WHERE legislationId = :legislationId AND sectionIndex = :sectionIndex")
    abstract fun findByLegislationWithIndex(legislationId: Long, sectionIndex: Long): ActSection?

    @Transaction
    @Query("SELECT * FROM sections WHERE legislationId = :legislationId AND sectionIndex BETWEEN :lowerBound AND :higherBound ORDER BY sectionIndex ASC")
    abstract fun getSectionsWithinRange(legislationId: Long, lowerBound: Long, higherBound: Long): LiveData<List<ActSection>>

    /**
     * Room re-runs this query and re-emits the list whenever the sections table changes.
     */
    @Transaction
    @Query("SELECT * FROM sections WHERE legislationId = :legislationId ORDER BY sectionIndex ASC")
    abstract fun findByLegislationId(legislationId: Long): LiveData<List<ActSection>>

    /**
     * Leaves the subsections of the removed sections in place, so clear them through SubSectionDao
     * first.
     */
    @Query("DELETE FROM sections WHERE legislationId = :legislationId")
    abstract fun deleteSectionsForLegislation(legislationId: Long)

    @Query("DELETE FROM sections")
    abstract fun deleteAllSections()

    /**
     * Returns 0 when the legislation has no sections.
     */
    @Query("SELECT COUNT(id) FROM sections WHERE legislationId = :legislationId")
    abstract fun countSectionsForLegislation(legislationId: Long): Long

    @Query("SELECT MAX(lastUpdatedContentDate) FROM sections")
    abstract fun findLastContentDate(): List<Long>
}
