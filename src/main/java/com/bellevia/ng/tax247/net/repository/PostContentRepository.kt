/*
 * Sends a PIT calculation request through the inherited API-call helper and hands the result to
 * the given fragment. The progress dialog is dismissed on both success and error; on success,
 * isRecalculated picks which fragment method shows the result.
 */
package com.bellevia.ng.tax247.net.repository

import android.app.ProgressDialog
import com.bellevia.ng.tax247.data.model.PITBody
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.routing.PostcontentRoute
import com.bellevia.ng.tax247.view.activity.pit_calculator.PITCalculatorFragment

class PostContentRepository(private val api: PostcontentRoute) : BaseNetRepository() {

  fun calculatePIt(
    pitBody: PITBody,
    pitCalculatorFragment: PITCalculatorFragment,
    progressDialog: ProgressDialog,
    isRecalculated: Boolean
  ) {
    // The default overload delivers this callback on the main thread, so the dialog and fragment
    // calls run there.
    makeAPICall(call = {
      api.calculatePitYearly(pitBody)
    }, callback = {
      if (it is Tax247Result.Success) {
        if (progressDialog.isShowing) {
          progressDialog.dismiss()
        }
        // If the body or its result is null, the dialog still closes but the fragment is not
        // called.
        val pitResult = it.data?.result
        pitResult?.let {
          if (isRecalculated) {
            pitCalculatorFragment.showCalculatedresult(it)
          } else {
            pitCalculatorFragment.showComputationContainer(it, pitBody)
          }
        }

      } else if (it is Tax247Result.Error) {
        if (progressDialog.isShowing) {
          progressDialog.dismiss()
        }
      }
    })
  }
}
