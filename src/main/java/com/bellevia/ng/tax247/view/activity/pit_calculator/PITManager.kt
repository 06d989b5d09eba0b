/*
 * Computes a personal income tax estimate from form cards grouped as earned income, unearned
 * income and relief. Each card position gets one cached PITGroupItem, and its element changes are
 * copied into defaultValues so a re-bound card can restore them. Setting numberOfMonths or calling
 * compute runs recomputeItems, which reads the groups whose cards exist into the cached totals and
 * relief fields. The getter chain then derives adjustable income, free pay, taxable income and
 * banded tax from those cached fields, so getters return stale figures until a recompute runs.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import android.widget.Button
import androidx.cardview.widget.CardView
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement
import kotlin.math.max

class PITManager {

    /**
     * Rates and caps shared by every instance; they can only be changed from inside this class.
     */
    companion object {
        var NHF_PERCENT = 2.5
            private set
        var PENSION_PERCENT = 0.08
            private set
        var MAX_CHILD_ALLOWANCE = 10000.0
            private set
        var MAX_NUM_OF_CHILDREN = 4.0
            private set
        var MAX_DEPENDENT_ALLOWANCE = 4000.0
            private set
        var MAX_NUM_OF_DEPENDENT = 2.0
            private set
    }

    /**
     * Every assignment triggers a full recompute, because consolidation relief is prorated by this
     * month count.
     */
    var numberOfMonths = 12.0
        set(months) {
            field = months
            recomputeItems()
        }
    var defaultTextColor: Int? = null
    var disableColor: Int? = null
    var button: Button? = null
    /**
     * Read once when the manager is constructed, so a later change in subscription state is not
     * seen by this instance.
     */
    val hasActiveSubscription = UserPreferenceRepository.instance.getSubscriptionIsActive()

    /**
     * Keyed by card position; lookups use PITGroup.position to find a group's item.
     */
    private val formItems = mutableMapOf<Int, PITGroupItem>()
    /**
     * Per group, maps element tag to the last value reported by that group's change listener.
     */
    private val defaultValues = mutableMapOf<PITGroup, MutableMap<Int, Any?>>()

    var totalEarnedIncome = 0.0
    var totalUnEarnedIncome = 0.0

    fun getTotalIncome() = totalEarnedIncome + totalUnEarnedIncome
    fun getOtherAllowableDeductions() = PITDataProvider.getSumOfValuesForTags(
            this,
            PITGroup.UnEarnedIncome,
            listOf(PITDataProvider.KEY_UNEARNED_INTEREST_RECEIVED_GROSS, PITDataProvider.KEY_UNEARNED_ROYALTY_TRADEMARK,
                    PITDataProvider.KEY_UNEARNED_DIVIDEND)
    )

    var consolidationRelief = 0.0
    var nhfContribution = 0.0
    var pensionContribution = 0.0
    var childContribution = 0.0
    var dependentContribution = 0.0

    var totalWithholdingSuffered = 0.0
    var otherTaxCredits = 0.0

    /**
     * Net tax payable is part of the sum, so the deductions are NHF, health insurance, net tax and
     * pension.
     */
    fun getTotalDeductions() = nhfContribution +
            PITDataProvider.getSumOfValuesForTags(this, PITGroup.Relief, listOf(PITDataProvider.KEY_RELIEF_HEALTH_INSURANCE_SCHEME)) +
            getNetTaxPayable() + pensionContribution

    fun getAdjustableIncome() = getTotalIncome() - getOtherAllowableDeductions()

    /**
     * Adds four relief form fields to the five relief amounts cached by the last recompute.
     */
    fun getFreePay(): Double {
        val donations = PITDataProvider.computeValueForFields(this, mapOf(PITGroup.Relief to listOf(PITDataProvider.KEY_RELIEF_LIFE_ASSURANCE_PREMIUM,
                PITDataProvider.KEY_RELIEF_HEALTH_INSURANCE_SCHEME, PITDataProvider.KEY_RELIEF_OTHERS,
                PITDataProvider.KEY_RELIEF_INTEREST_ON_MORTGAGE)))
        return donations + consolidationRelief + nhfContribution + pensionContribution + childContribution + dependentContribution
    }

    fun getGrossTaxableIncome() = getAdjustableIncome() - getFreePay()

    /**
     * Example: taxable income 700,000 gives 300,000×0.07 + 300,000×0.11 + 100,000×0.15 = 69,000. A
     * taxable income of exactly zero skips every band and returns 0.
     */
    fun getPayableTax(): Double {
        // 1% of adjustable income applies when gross taxable income is negative
        var result = getAdjustableIncome() * 0.01
        var taxableIncome = getGrossTaxableIncome()
        if (taxableIncome < 0) return result
        result = 0.0
        // Progressive bands as (band width, rate)
        val taxBand = listOf(300000.0 to 0.07, 300000.0 to 0.11, 500000.0 to 0.15, 500000.0 to 0.19,
                1600000.0 to 0.21, Double.POSITIVE_INFINITY to 0.24)
        // The last band has infinite width, so any remainder past 3,200,000 is taxed at 24%.
        for ((amount, taxPercent) in taxBand) {
            val value: Double = if (amount > taxableIncome) taxableIncome else amount
            if (taxableIncome > 0) {
                result += taxPercent * value
                // The full band width is subtracted, so the remainder turns negative in the band
                // that uses it up, and the guard above skips every later band.
                taxableIncome -= amount
            }
        }
        return result
    }

    /**
     * Ten percent of the same three unearned-income tags that getOtherAllowableDeductions sums.
     */
    fun getWitholdingOnFrankedInterest() = PITDataProvider.getSumOfValuesForTags(
            this,
            PITGroup.UnEarnedIncome,
            listOf(PITDataProvider.KEY_UNEARNED_INTEREST_RECEIVED_GROSS, PITDataProvider.KEY_UNEARNED_ROYALTY_TRADEMARK,
                    PITDataProvider.KEY_UNEARNED_DIVIDEND)
    ) * 0.1

    fun getTotalTaxPayable() = getPayableTax() + getWitholdingOnFrankedInterest()
    /**
     * Both subtracted amounts come from relief form fields cached by recomputeItems.
     */
    fun getNetTaxPayable() = getTotalTaxPayable() - (otherTaxCredits + totalWithholdingSuffered)

    /**
     * The first bind builds the item and its listener. Later binds reattach the existing item, so
     * the form state survives view recycling.
     */
    fun setupForCardItem(cardView: CardView, position: Int) {
        var groupItem = formItems[position]
        if (groupItem == null) {
            groupItem = PITGroupItem()
            groupItem.setupGroup(this, cardView, position)
            // The group's stored values start empty only when its item is first created.
            defaultValues[groupItem.group] = mutableMapOf()
            groupItem.changedListener = { change, _, item ->
                change?.elements?.forEach {
                    defaultValues[item.group]?.set(it.tag, it.value)
                }
            }
            formItems[position] = groupItem
        } else {
            groupItem.reattachToView(this, cardView)
        }
    }

    fun getDefaultValueForElement(group: PITGroup, elementTag: Int): Any? {
        return defaultValues[group]?.get(elementTag)
    }

    /**
     * Each block runs only if that group's card has been set up; otherwise the previous totals
     * stay. The income totals must come before computeConsolidation, which reads
     * getAdjustableIncome.
     */
    private fun recomputeItems() {
        formItems[PITGroup.EarnedIncome.position]?.let { earned ->
            val total = PITGroup.EarnedIncome.getTotalValueFromForm(earned.formBuilder)
            val others = PITDataProvider.getSumOfValuesForTags(this, PITGroup.EarnedIncome,
                    listOf(PITDataProvider.KEY_EARNED_BENEFIT_IN_KIND_OTHERS))
            // Benefit-in-kind "others" counts at 5%. For example, a total of 1,000,000 with
            // 200,000 others gives 800,000 + 10,000 = 810,000.
            totalEarnedIncome = if (others > 0) total - others + (others * 0.05) else total
        }
        formItems[PITGroup.UnEarnedIncome.position]?.let { _ ->
            totalUnEarnedIncome = PITDataProvider.getSumOfValuesForTagsExcept(this, PITGroup.UnEarnedIncome, listOf())
        }
        formItems[PITGroup.Relief.position]?.let { relief ->
            computeConsolidation(relief)
            computeNHFContribution(relief)
            computePensionContribution(relief)
            computeChildContribution(relief)
            computeDependentContribution(relief)
            totalWithholdingSuffered = PITDataProvider.getSumOfValuesForTags(this, PITGroup.Relief,
                    listOf(PITDataProvider.KEY_RELIEF_WITHHOLD_SUFFERED))
            otherTaxCredits = PITDataProvider.getSumOfValuesForTags(this, PITGroup.Relief,
                    listOf(PITDataProvider.KEY_RELIEF_OTHER_TAX_CREDITS))
        }
    }

    fun getFormBuilderForGroup(group: PITGroup): FormBuildHelper? {
        return formItems[group.position]?.formBuilder
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseFormElement<*>> getFormItemWithTag(group: PITGroup, tag: Int): T? {
        // Any exception thrown while looking up the element yields null instead.
        return try {
            getFormBuilderForGroup(group)?.getFormElement<T>(tag)
        } catch (e: Exception) {
            null
        }
    }

    private fun computeConsolidation(item: PITGroupItem) {
        consolidationRelief = 0.0
        val adjustedIncome = getAdjustableIncome()
        if (adjustedIncome > 0) {
            // This is 20% of adjusted income plus the larger of 1% and 200,000 prorated by month.
            // For 3,000,000 over 12 months: 600,000 + max(30,000, 200,000) = 800,000.
            consolidationRelief = 0.2 * adjustedIncome + max(max(0.01 * adjustedIncome, (numberOfMonths * 200000) / 12), 0.0)
        }
    }

    private fun computeNHFContribution(item: PITGroupItem) {
        nhfContribution = 0.0
        if (PITGroup.Relief.nhfContributionIsChecked(item)) {
            val basicAllowance = PITDataProvider.getBasicAllowance(this)
            // NHF_PERCENT is held as a percentage (2.5) and divided by 100, while PENSION_PERCENT
            // is already a fraction.
            nhfContribution = (NHF_PERCENT / 100) * basicAllowance
        }
    }

    private fun computePensionContribution(item: PITGroupItem) {
        pensionContribution = 0.0
        // The additional pension is always read, but it only counts when pension is checked.
        val additionalPension = PITDataProvider.computeValueForFields(this,
                mapOf(PITGroup.Relief to listOf(PITDataProvider.KEY_RELIEF_ADDITIONAL_PENSION)))
        if (item.group.pensionIsChecked(item)) {
            pensionContribution = PITDataProvider.getBasicPensionBase(this) * PENSION_PERCENT + additionalPension
        }
    }

    private fun computeChildContribution(item: PITGroupItem) {
        childContribution = 0.0
        val childRelief = PITDataProvider.getSumOfValuesForTags(this, PITGroup.Relief,
                listOf(PITDataProvider.KEY_RELIEF_CHILD_ALLOWANCE))
        // Below 5, each child is worth 10,000/4 = 2,500, so 4 children give 10,000. From 5 upward
        // the result is capped at 10,000.
        childContribution = if (childRelief < 5) {
            (MAX_CHILD_ALLOWANCE / MAX_NUM_OF_CHILDREN) * childRelief
        } else {
            MAX_CHILD_ALLOWANCE
        }
    }

    private fun computeDependentContribution(item: PITGroupItem) {
        dependentContribution = 0.0
        val dependentRelief = PITDataProvider.getSumOfValuesForTags(this, PITGroup.Relief,
                listOf(PITDataProvider.KEY_RELIEF_DEPENDENT_RELATIVE))
        // Below 3, each dependent is worth 4,000/2 = 2,000, so 2 give 4,000. From 3 upward the
        // result is capped at 4,000.
        dependentContribution = if (dependentRelief < 3) {
            (MAX_DEPENDENT_ALLOWANCE / MAX_NUM_OF_DEPENDENT) * dependentRelief
        } else {
            MAX_DEPENDENT_ALLOWANCE
        }
    }

    /**
     * Recomputes before reading any getter and then invokes the callback synchronously.
     * grossSalary here is adjustable income, so netPay is adjustable income minus total
     * deductions.
     */
    fun compute(yearly: Boolean, callback: (result: PITResult) -> Unit) {
        recomputeItems()
        val result = PITResult()
        val grossSalary = getAdjustableIncome()
        val payableTax = getPayableTax()
        val totalDeductions = getTotalDeductions()

        result.initialYearlyChoice = yearly
        result.yearly = yearly
        result.numberOfMonths = numberOfMonths.toInt()
        result.grossSalary = grossSalary
        result.taxableIncome = getGrossTaxableIncome()
        result.adjustedIncome = getAdjustableIncome()
        result.freePay = getFreePay()
        result.payableTax = payableTax
        result.netPayableTax = getNetTaxPayable()
        result.consolidatedRelief = consolidationRelief
        result.nhf = nhfContribution
        result.pension = pensionContribution
        result.childrenRelief = childContribution
        result.dependentRelief = dependentContribution
        result.taxCredit = otherTaxCredits
        result.totalDeductions = totalDeductions
        result.netPay = grossSalary - totalDeductions

        callback.invoke(result)
    }

    /**
     * The element is always added. Premium fields are disabled and given a hint only when there is
     * no active subscription.
     */
    fun addElementToListOfElements(elements: MutableList<BaseFormElement<*>>, element: BaseFormElement<*>, group: PITGroup) {
        elements.add(element)
        if (hasActiveSubscription) {
            return
        }
        if (PITDataProvider.premiumFields[group]?.contains(element.tag) == true) {
            element.setEnabled(false)
            element.setHint("Subscription required")
            element.setTitleTextColor(disableColor)
        }
    }
}
