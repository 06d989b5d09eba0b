/*
 * Runs searches through a SearchRepository and exposes their results as LiveData. searchForQuery
 * fills searchResult, and searchLegislation fills legislationSearchResult while setting
 * searchIsRunning around the request. postValue is used throughout, so the repository callbacks
 * may arrive on any thread.
 */
package com.bellevia.ng.tax247.view.activity.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bellevia.ng.tax247.net.repository.SearchRepository
import com.bellevia.ng.tax247.net.request.LegislationSearchRequest
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchData
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean

class GlobalSearchViewModel : ViewModel() {

    private val repository = SearchRepository()

    val searchResult: MutableLiveData<List<SearchDataModelBean>> = MutableLiveData()
    val legislationSearchResult: MutableLiveData<AdvancedLegislationSearchData> = MutableLiveData()
    val searchIsRunning: MutableLiveData<Boolean> = MutableLiveData()
    fun searchForQuery(query:String){
        repository.performSearch(query){
            this@GlobalSearchViewModel.searchResult.postValue(this)
        }
    }

    fun searchLegislation(query: String, request: LegislationSearchRequest) {
        searchIsRunning.postValue(true)
        // The flag is cleared before the result is posted, so observers of searchIsRunning see the
        // search end just ahead of the new data.
        repository.performLegislationSearch(request, query){
            searchIsRunning.postValue(false)
            this@GlobalSearchViewModel.legislationSearchResult.postValue(this)
        }
    }
}
