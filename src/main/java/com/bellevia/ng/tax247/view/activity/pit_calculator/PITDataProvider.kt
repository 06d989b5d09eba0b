/*
 * Defines integer tags for PIT form fields in each PITGroup, plus helpers that read numbers from a
 * PITManager's forms. Tags repeat across groups (101 is both an earned and a relief key), so every
 * lookup pairs a tag with its group. A missing element or empty value counts as 0.0.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

class PITDataProvider {

    companion object {
        val KEY_EARNED_BASIC_ALLOWANCE = 100
        val KEY_EARNED_TRANSPORT = 101
        val KEY_EARNED_HOUSING = 102
        val KEY_EARNED_BENEFIT_IN_KIND_ACCOMODATION = 104
        val KEY_EARNED_OTHER_INCOME = 105
        val KEY_EARNED_TRADE_PROFIT = 106
        val KEY_EARNED_BENEFIT_IN_KIND_OTHERS = 107

        val KEY_RELIEF_NHF = 101
        val KEY_RELIEF_PENSION = 102
        val KEY_RELIEF_CHILD_ALLOWANCE = 103
        val KEY_RELIEF_DEPENDENT_RELATIVE = 104
        val KEY_RELIEF_LIFE_ASSURANCE_PREMIUM = 105
        val KEY_RELIEF_HEALTH_INSURANCE_SCHEME = 106

        val KEY_RELIEF_OTHERS = 107
        val KEY_RELIEF_WITHHOLD_SUFFERED = 108
        val KEY_RELIEF_OTHER_TAX_CREDITS = 109

        val KEY_RELIEF_ADDITIONAL_PENSION = 110

        val KEY_RELIEF_INTEREST_ON_MORTGAGE = 111


        var KEY_UNEARNED_RENTAL = 100
        var KEY_UNEARNED_INTEREST_RECEIVED_GROSS = 101

        var KEY_UNEARNED_ROYALTY_TRADEMARK = 102
        var KEY_UNEARNED_DIVIDEND = 103
        var KEY_UNEARNED_DIRECTOR_FEE = 104
        var KEY_UNEARNED_OTHERS = 105

        /**
         * These lists hold the key values taken when the companion initialises, so reassigning a
         * var key later leaves them unchanged.
         */
        var premiumFields = mapOf(Pair(PITGroup.EarnedIncome, listOf(KEY_EARNED_TRADE_PROFIT)), Pair(PITGroup.Relief, listOf(KEY_RELIEF_HEALTH_INSURANCE_SCHEME, KEY_RELIEF_OTHERS, KEY_RELIEF_WITHHOLD_SUFFERED, KEY_RELIEF_OTHER_TAX_CREDITS, KEY_RELIEF_ADDITIONAL_PENSION, KEY_RELIEF_LIFE_ASSURANCE_PREMIUM)), Pair(PITGroup.UnEarnedIncome, listOf(PITDataProvider.KEY_UNEARNED_RENTAL, PITDataProvider.KEY_UNEARNED_INTEREST_RECEIVED_GROSS, PITDataProvider.KEY_UNEARNED_ROYALTY_TRADEMARK, PITDataProvider.KEY_UNEARNED_DIVIDEND, PITDataProvider.KEY_UNEARNED_DIRECTOR_FEE, PITDataProvider.KEY_UNEARNED_OTHERS)))

        fun getBasicAllowance(manager: PITManager): Double {
            val item: CustomFormNumberEditTextElement? = manager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_BASIC_ALLOWANCE)
            return item?.valueAsNumber ?: 0.0
        }

        fun getBasicPensionBase(manager: PITManager): Double {
            // The pension base is basic plus housing plus transport: for example, 100 + 50 + 20
            // gives 170.
            return getSumOfValuesForTags(manager, PITGroup.EarnedIncome, listOf(PITDataProvider.KEY_EARNED_BASIC_ALLOWANCE, PITDataProvider.KEY_EARNED_HOUSING, PITDataProvider.KEY_EARNED_TRANSPORT))
        }

        fun getSumOfValuesForTags(manager: PITManager, group: PITGroup, tags: List<Int>): Double {
            // A null element passes the nullable cast and adds 0.0, but an element of another type
            // throws ClassCastException.
            return tags.map { manager.getFormItemWithTag(group, it) as CustomFormNumberEditTextElement? }.map { it?.valueAsNumber ?: 0.0 }.sum()
        }

        fun getSumOfValuesForTagsExcept(manager: PITManager, group: PITGroup, except: List<Int>): Double {
            // Without a form builder for the group there is no total, so the result is 0.0.
            val formBuilder = manager.getFormBuilderForGroup(group)

            if (formBuilder != null) {
                val total = group.getTotalValueFromForm(formBuilder)

                // The group's form total minus the excepted tags: for example, a total of 500 with
                // excepted values 100 and 50 gives 350.
                return total - except.map { manager.getFormItemWithTag(group, it) as CustomFormNumberEditTextElement? }.map { it?.valueAsNumber ?: 0.0 }.sum()
            }
            return 0.0
        }

        fun computeValueForFields(manager: PITManager, items: Map<PITGroup, List<Int>>): Double {
            // This adds the per-group sums, and a group mapped to no list contributes 0.0.
            return items.keys.map { group -> getSumOfValuesForTags(manager, group, items[group] ?: listOf()) }.sum()
        }

    }
}
