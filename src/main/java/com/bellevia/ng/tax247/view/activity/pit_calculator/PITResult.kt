/*
 * Holds the figures of one personal income tax result and converts each amount between yearly and
 * monthly when it is read. initialYearlyChoice records which period the stored values are in, and
 * yearly picks the period to return. Every Double getter and numberOfMonths compares the two, then
 * divides by 12, multiplies by 12, or returns the value as stored. Setters are the defaults, so
 * values must be written in the initialYearlyChoice period. Flipping yearly later changes what
 * every getter returns without touching the stored fields.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

class PITResult {
    /**
     * Four cases, shared by every amount below. Stored yearly and shown yearly returns the field.
     * Stored yearly and shown monthly divides, so 1,200,000 reads 100,000. Stored monthly and
     * shown yearly multiplies, so 100,000 reads 1,200,000. Stored and shown monthly returns the
     * field.
     */
    var grossSalary: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }
        }



    /**
     * Label comes from yearly alone, so it names the period the getters currently return, not the
     * one the values were stored in.
     */
    val duration: String
        get() {
            if (yearly) {
                return "Yearly"
            } else {
                return "Monthly"
            }
        }

    var yearly: Boolean = true // else monthly
    /**
     * Period the stored fields were set in: true for yearly, false for monthly. The getters
     * compare it with yearly and scale only when the two differ.
     */
    var initialYearlyChoice: Boolean = true

    /**
     * Reading a value after yearly has been flipped and assigning it back stores the scaled
     * figure, which the getter then scales a second time. Write only figures in the
     * initialYearlyChoice period.
     */
    var freePay: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }
        }

    /**
     * Int field, so the monthly case uses integer division. The default 12 stored yearly reads 1
     * when yearly is false, and stored monthly it reads 144 when yearly is true. A stored value
     * below 12 reads 0 in the dividing case.
     */
    var numberOfMonths: Int = 12
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }
        }

    var totalDeductions: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }
        }

    var adjustedIncome: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var taxableIncome: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    /**
     * Same scaling as the other amounts; for example, payableTax stored monthly as 25,000 reads
     * 300,000 once yearly is set true.
     */
    var payableTax: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var taxCredit: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var netPayableTax: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var dependentRelief: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var pension: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var childrenRelief: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var nhf: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    var consolidatedRelief: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

    /**
     * netPay follows the same rule. Stored yearly at 3,000,000, it reads 250,000 with yearly
     * false, as a Double with no rounding.
     */
    var netPay: Double = 0.0
        get() {
            if (initialYearlyChoice) {
                if (yearly) {
                    return field
                } else {
                    return field / 12
                }
            } else {
                if (yearly) {
                    return field * 12
                } else {
                    return field

                }
            }

        }

}
