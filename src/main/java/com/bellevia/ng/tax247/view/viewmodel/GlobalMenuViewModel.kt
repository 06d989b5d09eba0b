/*
 * Base view model that asks the UI to show or hide a loading modal through LiveData, and refreshes
 * the stored user profile from the OAuth repository.
 */
package com.bellevia.ng.tax247.view.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.OauthRepository
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.repository.UserPreferenceRepository

open class GlobalMenuViewModel: ViewModel() {

    protected val oauthService = OauthRepository(APIFactory.oauthService)
    val didRequestShowLoadingModal: MutableLiveData<Pair<String?, String?>> = MutableLiveData()
    val didRequestHideLoadingModal: MutableLiveData<Void> = MutableLiveData()

    fun showLoadingModal(title: String? = null, message: String? = null) {
        // postValue allows calls from any thread. Observers receive the title and message as a
        // pair, and either may be null.
        didRequestShowLoadingModal.postValue(Pair(title, message))
    }

    fun hideLoadingModal() {
        // The posted value is always null; observers react to the update itself rather than its
        // content.
        didRequestHideLoadingModal.postValue(null)
    }

    fun updateUserProfile() {
        // Only a Success with non-null data updates UserPreferenceRepository; every other result
        // is ignored.
        this.oauthService.getUserProfile { result ->
            when(result) {
                is Tax247Result.Success -> {
                    result.data
                        ?.let {
                            UserPreferenceRepository.getInstance().updateUserProfile(it)
                        }
                }
                else -> {
                }
            }
        }
    }
}
