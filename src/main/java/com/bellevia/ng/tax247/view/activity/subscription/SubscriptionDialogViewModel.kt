/*
 * Fetches the current user's subscription and publishes it through
 * didReceiveNewSubscriptionInformation.
 */
package com.bellevia.ng.tax247.view.activity.subscription

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.net.repository.SubscriptionRepository
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.repository.UserPreferenceRepository

class SubscriptionDialogViewModel : ViewModel() {

    val subscrptionRepository = SubscriptionRepository()

    val didReceiveNewSubscriptionInformation: MutableLiveData<SubscriptionInformation> = MutableLiveData()


    fun fetchCurrentSubscription() {
        this.subscrptionRepository.getCurrentUserSubscription { result ->
            if (result is Tax247Result.Success) {

                val data = UserPreferenceRepository.getInstance().userSubscription
                this.didReceiveNewSubscriptionInformation.postValue(data)

            }
        }
    }
}
