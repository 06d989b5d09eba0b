/*
 * ViewModel subclass with no state or methods of its own.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import androidx.lifecycle.ViewModel

class PitcalculatorViewModel : ViewModel() {
}
