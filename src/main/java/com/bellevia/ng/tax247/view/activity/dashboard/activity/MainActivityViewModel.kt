/*
 * Holds the dashboard activity's state and turns logout, subscription, push token, biometric and
 * featured-content requests into LiveData events or callbacks. Network work goes through the OAuth
 * and subscription repositories and the oauthService calls. Their async results are handed back
 * with postValue, so observers get them on the main thread. Search results and text are kept here
 * as plain fields for the view to reuse.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.activity

import android.text.Editable

import androidx.lifecycle.MutableLiveData

import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.data.model.FeaturedContentItem
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.OauthRepository
import com.bellevia.ng.tax247.net.repository.SubscriptionRepository
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.view.utilities.SingleLiveEventMultiObserver
import com.bellevia.ng.tax247.view.viewmodel.GlobalMenuViewModel

class MainActivityViewModel : GlobalMenuViewModel() {

  companion object {
    var TAG: String = "MainActivityViewModel"
      private set
  }

  val repository = OauthRepository(APIFactory.oauthService)

  val registerFingerprint: MutableLiveData<Boolean> = MutableLiveData()
  val onLoggedOut = MutableLiveData<Boolean>()
  val onRequestSubscriptionScreen = SingleLiveEventMultiObserver<Boolean>()
  val didRequestLogout = MutableLiveData<Boolean>()
  val didReceiveNewSubscriptionInformation = MutableLiveData<SubscriptionInformation>()
  val subscrptionRepository = SubscriptionRepository()
  val didCompleteLogout = MutableLiveData<Boolean>()

  // Search data
  var cachedSearchResult: List<SearchDataModelBean>? = null
  var cachedSearchText: Editable? = null

  // Featured content selection
  var didSelectFeaturedContent: ((FeaturedContentItem) -> Unit)? = null

  fun requestLogout() {
    // Only signals the request to observers; the actual logout happens in logoutUser.
    didRequestLogout.postValue(true)
  }

  fun logoutUser() {
    oauthService.logoutUser {

      /**
       * Broadcast the completion of the user's logout request
       */
      didCompleteLogout.postValue(true)
      // Both completion events receive true, so observers of either one learn that logout
      // finished.
      onLoggedOut.postValue(true)
    }
  }

  fun fetchCurrentSubscription() {
    subscrptionRepository.getCurrentUserSubscription { result ->
      when (result) {
        is Tax247Result.Success -> {
          // The Success payload is not read; the posted value comes from the stored user
          // subscription in UserPreferenceRepository, while every other result posts nothing.
          didReceiveNewSubscriptionInformation.postValue(UserPreferenceRepository.instance.userSubscription)
        }
        else -> {}
      }
    }
  }

  fun requestSubscriptionScreen() {
    this.onRequestSubscriptionScreen.postValue(true)
  }

  fun registerFCMToken(token: String) {
    repository.registerFirebaseToken(token)
  }

  fun onFeaturedContentSelected(featuredContent: FeaturedContentItem) {
    // Does nothing while no handler is assigned to didSelectFeaturedContent.
    didSelectFeaturedContent?.invoke(featuredContent)
  }
  fun biometricRegistration(biometricsRegistrationRequest: BiometricsRegistrationRequest, callback: (WrappedError?, Any?) -> Unit){
    oauthService.registerBiometric(biometricsRegistrationRequest){
      result ->
      when (result) {
        is Tax247Result.Success -> {
          // A Success result posts its data to registerFingerprint, and an Error result goes to
          // the callback with null as the second argument.
          registerFingerprint.postValue(result.data)
        }
        is Tax247Result.Error -> {
          callback.invoke(result.wrappedError, null)
        }
      }
    }
  }

}
