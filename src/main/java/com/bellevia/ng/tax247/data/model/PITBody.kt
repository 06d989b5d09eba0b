/*
 * Groups earned income, unearned income and relief inputs with a flag for yearly computation.
 */
package com.bellevia.ng.tax247.data.model

class PITBody {
  var earnedIncome: PitEarned? = null
  var unearnedIncome: PitUnearned? = null
  var relief: PitRelief? = null
  var yearlyComputation: Boolean = false
}
