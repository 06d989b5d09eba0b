/*
 * Gives the highlight list its data: a paged LiveData of the current user's highlights, read from
 * the local Room DAO 20 rows per page. It also asks HighlightDatasource for fresh highlights in
 * the background.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark.data

import androidx.paging.LivePagedListBuilder

import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.data.room.PreferenceDatabase
import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.PreferenceListingViewModel

import org.jetbrains.anko.doAsync

class HighlightPreferenceViewModel : PreferenceListingViewModel() {


    override fun getItemTitle() = "My Highlights"

    init {
        // The map { it } widens the DAO's factory to PreferenceData for the base field, and a null
        // userId falls back to "0".
        preferenceData = LivePagedListBuilder<Int, PreferenceData>(
            PreferenceDatabase.getInstance().highlightDao().loadAllHighlightsForUser(
                UserPreferenceRepository.instance.userId
                    ?: "0"
            ).map<PreferenceData> { it }, 20
        ).build()
        doAsync {
            HighlightDatasource.instance.fetchFreshHighlights()
        }
    }

}
