/*
 * Declares a ViewModel subclass that adds no state or behavior.
 */
package com.bellevia.ng.tax247.view.activity.dashboard

import androidx.lifecycle.ViewModel

class MainViewFragmentModel : ViewModel()
