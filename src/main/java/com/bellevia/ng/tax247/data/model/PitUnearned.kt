/*
 * Carries unearned income amounts mapped to JSON by field name, each defaulting to zero.
 */
package com.bellevia.ng.tax247.data.model

import com.squareup.moshi.Json

/**
 * otherIncome uses the same JSON key as PitEarned's field, but the two classes are separate.
 */
class PitUnearned(@field:Json(name = "rentalIncome") var rentalIncome: Double = 0.0, @field:Json(name = "interestReceivedGross") var interestReceivedGross: Double = 0.0, @field:Json(name = "royaltyTrademark") var royaltyTrademark: Double = 0.0, @field:Json(name = "dividend") var dividend: Double = 0.0, @field:Json(name = "directorFee") var directorFee: Double = 0.0, @field:Json(name = "otherIncome") var otherIncome: Double = 0.0)
