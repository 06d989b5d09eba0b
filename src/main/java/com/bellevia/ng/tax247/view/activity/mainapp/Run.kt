/*
 * Runs a block once, after the given milliseconds, on the calling thread's looper.
 */
package com.bellevia.ng.tax247.view.activity.mainapp

import android.os.Handler

internal class Run {
  companion object {
    fun after(delay: Long, process: () -> Unit) {
      Handler().postDelayed(process, delay)
    }
  }
}
