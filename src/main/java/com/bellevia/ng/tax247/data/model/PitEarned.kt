/*
 * Carries earned income amounts as fields mapped to JSON, each defaulting to zero, and stays open
 * so other classes can extend it.
 */
package com.bellevia.ng.tax247.data.model

import com.squareup.moshi.Json

open class PitEarned(@field:Json(name = "basicAllowance") var basicAllowance: Double = 0.0, @field:Json(name = "transport") var transport: Double = 0.0, @field:Json(name = "housing") var housing: Double = 0.0, @field:Json(name = "benefitInKindAccomodation") var benefitInKindAccomodation: Double = 0.0, @field:Json(name = "benefitInKindOthers") var benefitInKindOthers: Double = 0.0, @field:Json(name = "otherIncome") var otherIncome: Double = 0.0, @field:Json(name = "tradeProfit") var tradeProfit: Double = 0.0)
