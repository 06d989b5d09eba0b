/*
 * Backs the bookmark and highlight list screens: the companion picks the subclass that matches a
 * PreferenceType from the fragment's ViewModel store, and that subclass fills preferenceData when
 * it is built. Deleting an entry runs on a background thread and goes to the datasource that
 * matches the given type.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bellevia.ng.tax247.data.BookmarkDatasource
import com.bellevia.ng.tax247.data.HighlightDatasource
import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.BookmarkPreferenceViewModel
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.HighlightPreferenceViewModel
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceType

import org.jetbrains.anko.doAsync

open class PreferenceListingViewModel : ViewModel() {

    open fun getItemTitle() = "Preferences"

    /**
     * Each subclass must assign this in its init block; reading it on a bare base instance throws
     * UninitializedPropertyAccessException.
     */
    lateinit var preferenceData: LiveData<PagedList<PreferenceData>>

    fun deletePreference(preference: PreferenceData, preferenceType: PreferenceType?) {
        // Anko's doAsync runs the removal on a background thread, so the datasource call never
        // blocks the UI.
        doAsync {
            when (preferenceType) {
                PreferenceType.Bookmark -> {
                    val articleId = preference.itemId
                    // A null itemId is passed as an empty string rather than skipping the call.
                    BookmarkDatasource.instance.removeBookmark(articleId ?: "", true, true)
                }
                PreferenceType.Highlight -> {
                    val highlightId = preference.itemId
                    HighlightDatasource.instance.removeHighlight(highlightId ?: "", true)
                }
                // With no type given there is no datasource to call, so nothing is deleted.
                null -> {}
            }
        }
    }

    companion object {
        fun getViewModelForType(
            fragment: BottomSheetDialogFragment,
            preferenceType: PreferenceType
        ): PreferenceListingViewModel {
            return when (preferenceType) {
                // Scoped to the fragment, so repeated calls with the same fragment return the same
                // instance and its existing paged list.
                PreferenceType.Bookmark -> ViewModelProviders.of(fragment).get(BookmarkPreferenceViewModel::class.java)
                PreferenceType.Highlight -> ViewModelProviders.of(fragment).get(HighlightPreferenceViewModel::class.java)
            }
        }

    }

}
