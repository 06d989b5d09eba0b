/*
 * Carries relief and tax-credit inputs mapped to JSON: two booleans mark whether NHF and pension
 * contributions apply, and every other field is an amount that defaults to zero.
 */
package com.bellevia.ng.tax247.data.model

import com.squareup.moshi.Json

/**
 * Each Json name repeats its property name, so renaming a Kotlin property here leaves the JSON
 * keys unchanged.
 */
class PitRelief(@field:Json(name = "nhfContribution") var nhfContribution: Boolean = false, @field:Json(name = "pensionContribution") var pensionContribution: Boolean = false, @field:Json(name = "additionalPensionContribution") var additionalPensionContribution: Double = 0.0, @field:Json(name = "childAllowance") var childAllowance: Double = 0.0, @field:Json(name = "dependentRelativeAllowance") var dependentRelativeAllowance: Double = 0.0, @field:Json(name = "lifeAssurancePremium") var lifeAssurancePremium: Double = 0.0, @field:Json(name = "healthInsuranceScheme") var healthInsuranceScheme: Double = 0.0, @field:Json(name = "otherRelief") var otherRelief: Double = 0.0, @field:Json(name = "totalWithholdingTaxSuffered") var totalWithholdingTaxSuffered: Double = 0.0, @field:Json(name = "interestOnMortgage") var interestOnMortgage: Double = 0.0, @field:Json(name = "otherTaxCredits") var otherTaxCredits: Double = 0.0)
