/*
 * Builds the three sections of the personal income tax form and gives each section's elements
 * their starting values. addGroupFormItems sends each constant to its own private builder. Each
 * builder creates its elements in a fixed order, seeds every value from
 * manager.getDefaultValueForElement, and passes the element to manager.addElementToListOfElements
 * together with the group. After the form is filled, getTotalValueFromForm adds up the numeric
 * entries. The two check helpers read the Relief checkboxes back out of a group item's form
 * builder.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.model.FormCheckBoxElement

/**
 * position is the section's index, and groupForPosition turns an index back into a constant.
 */
enum class PITGroup(val position: Int) {
    EarnedIncome(0), UnEarnedIncome(1), Relief(2);

    companion object {

        /**
         * Only 0 and 1 are matched exactly. Any other value, such as 2, 7 or -1, falls through to
         * Relief, so an out-of-range index never throws.
         */
        fun groupForPosition(position: Int): PITGroup {
            return when (position) {
                0 -> EarnedIncome
                1 -> UnEarnedIncome
                else -> Relief
            }
        }
    }

    /**
     * The when has no else branch, so it must stay exhaustive: adding a constant forces a new
     * title here.
     */
    fun getTitle(): String {
        return when (this) {
            EarnedIncome -> "Earned Income (Gross)"
            UnEarnedIncome -> "Unearned Income (Gross)"
            Relief -> "Reliefs, Allowances & Exempt Income"
        }
    }

    /**
     * Each builder hands its elements to manager one at a time, in the order they are created. How
     * they end up in elements depends on addElementToListOfElements, so calling this twice for the
     * same list may add a group's items twice.
     */
    fun addGroupFormItems(manager: PITManager, elements: MutableList<BaseFormElement<*>>) {
        when (this) {
            EarnedIncome -> formItemsForEarnedIncome(manager, elements)

            UnEarnedIncome -> formItemsForUnEarnedIncome(manager, elements)

            Relief -> formItemsForRelief(manager, elements)
        }
    }

    /**
     * Relief builds two true/false checkboxes (NHF, pension) first, then nine numeric fields. The
     * checkbox keys are later read back by nhfContributionIsChecked and pensionIsChecked.
     */
    private fun formItemsForRelief(manager: PITManager, elements: MutableList<BaseFormElement<*>>) {
        // Inside apply, this is the element, so the group is passed as this@PITGroup. Inside the
        // also lambda there is no receiver, so this is the PITGroup itself.
        FormCheckBoxElement<Boolean>(PITDataProvider.KEY_RELIEF_NHF)
            .apply {
                title = "NHF contribution"
                // The as? cast turns a missing default, or one that is not a Boolean, into null
                // instead of throwing, which leaves the checkbox with no value.
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? Boolean
                // Checking the box stores true and unchecking it stores false, so the element's
                // value is always a Boolean once the user has touched it.
                checkedValue = true
                unCheckedValue = false
            }.also { manager.addElementToListOfElements(elements, it, this) }

        FormCheckBoxElement<Boolean>(PITDataProvider.KEY_RELIEF_PENSION)
            .apply {
                title = "Pension Contribution"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? Boolean
                checkedValue = true
                unCheckedValue = false
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_ADDITIONAL_PENSION)
            .apply {
                title = "Additional Pension Contribution"
                hint = "Enter value"
                // Numeric fields take their defaults as String. A default stored as a number, such
                // as 5000.0, fails the as? String cast and leaves the field empty.
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_CHILD_ALLOWANCE)
            .apply {
                title = "Child Allowance"
                // This field and the dependent-relative field below hold a count, not an amount,
                // but they are still numeric elements and are included in getTotalValueFromForm.
                hint = "No. of children"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_DEPENDENT_RELATIVE)
            .apply {
                title = "Dependent Relative Allowance"
                hint = "No. of dependents"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_LIFE_ASSURANCE_PREMIUM)
            .apply {
                title = "Life Assurance Premium"
                hint = "Enter value"
                // Life Assurance Premium is the only relief field that sets required to false
                // explicitly; the others keep whatever the element type starts with.
                required = false
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_HEALTH_INSURANCE_SCHEME)
            .apply {
                title = "NHIS Contribution"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_OTHERS)
            .apply {
                title = "Others"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_WITHHOLD_SUFFERED)
            .apply {
                title = "Total Withholding Tax suffered"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_INTEREST_ON_MORTGAGE)
            .apply {
                title = "Interest on Mortgage"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_RELIEF_OTHER_TAX_CREDITS)
            .apply {
                title = "Other Tax Credit"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }
    }

    /**
     * Unearned income has six numeric fields and no checkboxes, each seeded the same way as the
     * earned-income fields.
     */
    private fun formItemsForUnEarnedIncome(manager: PITManager, elements: MutableList<BaseFormElement<*>>) {
        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_RENTAL)
            .apply {
                title = "Rental Income"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_INTEREST_RECEIVED_GROSS)
            .apply {
                title = "Interest Received (Gross)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_ROYALTY_TRADEMARK)
            .apply {
                title = "Royalty/Patent/Trademark (Gross)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_DIVIDEND)
            .apply {
                title = "Dividend (Gross)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_DIRECTOR_FEE)
            .apply {
                title = "Director's Fees (Gross)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_UNEARNED_OTHERS)
            .apply {
                title = "Other Income"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }
    }

    /**
     * Earned income has seven numeric fields. The last two, Other Allowance and Trade / Business
     * Profit, are marked as not required.
     */
    private fun formItemsForEarnedIncome(manager: PITManager, elements: MutableList<BaseFormElement<*>>) {
        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_BASIC_ALLOWANCE)
            .apply {
                title = "Basic Salary"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_TRANSPORT)
            .apply {
                title = "Transport Allowance"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_HOUSING)
            .apply {
                title = "Housing Allowance"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_BENEFIT_IN_KIND_ACCOMODATION)
            .apply {
                title = "BIK (Rent on accommodation)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_BENEFIT_IN_KIND_OTHERS)
            .apply {
                title = "BIK (OTHERS)"
                hint = "Enter value"
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_OTHER_INCOME)
            .apply {
                title = "Other Allowance"
                hint = "Enter value"
                required = false
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }

        CustomFormNumberEditTextElement(PITDataProvider.KEY_EARNED_TRADE_PROFIT)
            .apply {
                title = "Trade / Business Profit"
                hint = "Enter value"
                required = false
                value = manager.getDefaultValueForElement(this@PITGroup, key) as? String
            }.also { manager.addElementToListOfElements(elements, it, this) }
    }

    /**
     * This adds up every CustomFormNumberEditTextElement in the helper, whatever group it came
     * from. Checkboxes and other element types count as 0.0, and so does a null valueAsNumber.
     * Example: a Relief form with additional pension 5000, two children and everything else blank
     * totals 5002.0, because the child count is added like an amount.
     */
    fun getTotalValueFromForm(formBuildHelper: FormBuildHelper): Double {
        return formBuildHelper.elements.sumByDouble {
            (it as? CustomFormNumberEditTextElement)?.valueAsNumber ?: 0.0
        }
    }

    /**
     * The decision rests on groupItem.group, not on this constant. For a non-Relief item it
     * returns false without touching the form. For a Relief item, the form must already hold a
     * FormCheckBoxElement under KEY_RELIEF_NHF; otherwise the non-null cast throws.
     */
    fun nhfContributionIsChecked(groupItem: PITGroupItem): Boolean {
        if (groupItem.group == Relief) {
            return (groupItem.formBuilder.getFormElement(PITDataProvider.KEY_RELIEF_NHF) as FormCheckBoxElement<*>)
                    .isChecked
        }
        return false
    }

    /**
     * This works like nhfContributionIsChecked but for KEY_RELIEF_PENSION. A non-Relief item gives
     * false, and a Relief form without the pension checkbox makes the cast throw.
     */
    fun pensionIsChecked(groupItem: PITGroupItem): Boolean {
        if (groupItem.group == Relief) {
            return (groupItem.formBuilder.getFormElement(PITDataProvider.KEY_RELIEF_PENSION) as FormCheckBoxElement<*>)
                    .isChecked
        }
        return false
    }
}
