/*
 * Holds the results of one personal income tax computation in mutable fields, with every amount
 * starting at zero.
 */
package com.bellevia.ng.tax247.data.model

class PITResults {
    var adjustedIncome = 0.0
    var childrenRelief = 0.0
    var consolidatedRelief = 0.0
    var dependentRelief = 0.0
    var duration: String? = null
    var freePay = 0.0
    var grossSalary = 0.0
    var netPay = 0.0
    var netPayableTax = 0.0
    var nhf = 0.0
    var payableTax = 0.0
    var pension = 0.0
    var taxCredit = 0.0
    var taxableIncome = 0.0
    var totalDeductions = 0.0
    /**
     * Defaults to a yearly basis with 12 months, but the two fields are set separately and nothing
     * here keeps them in step.
     */
    var yearly = true
    var numberOfMonths = 12
}
