/*
 * Sends a password change through OauthRepository and republishes the outcome on
 * onUpdateResponseReceived. The value is a Pair of a success flag and an optional message, which
 * PasswordResetDialogFragment observes.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.password

import androidx.lifecycle.ViewModel
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.OauthRepository
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.TranslatedNetError
import com.bellevia.ng.tax247.view.utilities.SingleLiveEventMultiObserver

class PasswordResetDialogFragmentViewModel : ViewModel() {

    private val oauthService = OauthRepository(APIFactory.oauthService)
    val onUpdateResponseReceived = SingleLiveEventMultiObserver<Pair<Boolean, String?>>()

    fun updateUserPassword(newPassword: String, currentPassword: String) {
        oauthService.changeUserPassword(newPassword, currentPassword) { t ->
            when (t) {
                is Tax247Result.Success -> onUpdateResponseReceived.postValue(Pair(true, t.data))
                is Tax247Result.Error -> {
                    // The message is the first translated error's text. It is null when the error
                    // list is null or empty, and the fragment then shows its default failure text.
                    val error = (t.wrappedError as TranslatedNetError).errors?.firstOrNull()?.message
                    onUpdateResponseReceived.postValue(Pair(false, error))
                }
            }
        }
    }
}
