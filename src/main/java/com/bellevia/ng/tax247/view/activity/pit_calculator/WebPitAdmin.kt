/*
 * Gathers the PIT calculator's form entries through pitManager, packs them into a PITBody and
 * passes that body, the fragment and a progress dialog to the repository's calculatePIt. A fresh
 * run goes from initiatePITwebadmin to getAllValues to calculatevalues. yearlyandmonthlyswitch
 * instead takes a body it is given and reuses its earned, relief and unearned parts under a new
 * yearlyComputation flag. Each path opens a non-cancelable dialog before sending and never closes
 * it itself.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import android.app.ProgressDialog

import com.bellevia.ng.tax247.data.model.PITBody
import com.bellevia.ng.tax247.data.model.PitEarned
import com.bellevia.ng.tax247.data.model.PitRelief
import com.bellevia.ng.tax247.data.model.PitUnearned
import com.bellevia.ng.tax247.net.APIFactory
import com.bellevia.ng.tax247.net.repository.PostContentRepository
import com.seldato.kformmaster.model.FormCheckBoxElement

/**
 * Keeps the manager that owns the calculator's form groups and the fragment whose context builds
 * the dialogs; the fragment is passed on with every compute request.
 */
class WebPitAdmin (private var pitManager: PITManager,private var pitCalculatorFragment: PITCalculatorFragment){

    /**
     * One repository per instance, built from APIFactory.contentauth; both compute paths send
     * their bodies through it.
     */
    protected val contentservice = PostContentRepository(APIFactory.contentauth)

  /**
   * Entry point for a fresh calculation; yearly ends up unchanged as the body's yearlyComputation
   * flag.
   */
  fun initiatePITwebadmin(yearly: Boolean){
      getAllValues(yearly)
  }


    private fun getAllValues(yearly: Boolean){
        // The dialog is shown and made non-cancelable before the form is read. This method never
        // dismisses it; the dialog travels with the body to calculatePIt.
        val progressDialog = ProgressDialog(pitCalculatorFragment.context)
        progressDialog.isIndeterminate
        progressDialog.setMessage("Please wait...")
        progressDialog.show()
        progressDialog.setCancelable(false)

        // Every amount starts at 0.0 and each checkbox flag at false, so a field the form lacks is
        // sent as zero or unchecked rather than left out.
        var basicAllowance: Double = 0.0
        var benefitInKindAccommodation: Double = 0.0
        // Nullable type, though the elvis below always leaves a number in it.
        var tradeProfit: Double? = 0.0
        var otherIncome: Double = 0.0
        var benefitInKindOthers: Double = 0.0
        var transport: Double = 0.0
        var housing: Double = 0.0
        var rental: Double = 0.0
        var directorFee: Double = 0.0
        var dividend: Double = 0.0
        var interestReceivedGross: Double = 0.0
        var unearnedOthers = 0.0
        var royaltyTrademark = 0.0
        var pensionChecked = false
        var nhfChecked = false
        var withholdSuffered = 0.0
        var others = 0.0
        var healthInsuranceScheme = 0.0
        var additionalPension = 0.0
        var childAllowance = 0.0
        var dependentRelative = 0.0
        var lifeAssurancePremium = 0.0
        var otherTaxCredits = 0.0
        var interestOnMortgage = 0.0

        // Each lookup asks pitManager for the element tagged with the key inside its group. A null
        // element or a null valueAsNumber falls through the elvis to 0.0.
        val customBasicAllowance: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_BASIC_ALLOWANCE)

        basicAllowance = customBasicAllowance?.valueAsNumber ?: 0.0

        val customBenefitInKindAccommodation: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_BENEFIT_IN_KIND_ACCOMODATION)

        benefitInKindAccommodation = customBenefitInKindAccommodation?.valueAsNumber ?: 0.0

        val customTradeProfit: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_TRADE_PROFIT)

        tradeProfit = customTradeProfit?.valueAsNumber ?: 0.0

        val customOtherIncome: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_OTHER_INCOME)

        otherIncome = customOtherIncome?.valueAsNumber ?: 0.0

        val customEarnedBenefitInKindOthers: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_BENEFIT_IN_KIND_OTHERS)

        benefitInKindOthers = customEarnedBenefitInKindOthers?.valueAsNumber ?: 0.0

        val customEarnedTransport: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_TRANSPORT)

        transport = customEarnedTransport?.valueAsNumber ?: 0.0

        val customEarnedHousing: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.EarnedIncome, PITDataProvider.KEY_EARNED_HOUSING)

        housing = customEarnedHousing?.valueAsNumber ?: 0.0

        // From here the lookups use the UnEarnedIncome group, and from the pension checkbox on
        // they use the Relief group.
        val customUnearnedRental: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_RENTAL)

        rental = customUnearnedRental?.valueAsNumber ?: 0.0

        val customUnearnedDirectorFee: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_DIRECTOR_FEE)

        directorFee = customUnearnedDirectorFee?.valueAsNumber ?: 0.0

        val customUnearnedDividend: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_DIVIDEND)

        dividend = customUnearnedDividend?.valueAsNumber ?: 0.0

        val customUnearnedInterestReceivedGross: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_INTEREST_RECEIVED_GROSS)

        interestReceivedGross = customUnearnedInterestReceivedGross?.valueAsNumber ?: 0.0

        val customUnearnedOthers: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_OTHERS)

        unearnedOthers = customUnearnedOthers?.valueAsNumber ?: 0.0

        val customUnearnedRoyaltyTrademark: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.UnEarnedIncome, PITDataProvider.KEY_UNEARNED_ROYALTY_TRADEMARK)

        royaltyTrademark = customUnearnedRoyaltyTrademark?.valueAsNumber ?: 0.0

        // Checkboxes are fetched through the Relief group's form builder. The cast to a nullable
        // FormCheckBoxElement lets a missing builder or element become null and then false, while
        // a non-null element of another type makes the cast throw.
        val pensionCheckBox =
                pitManager.getFormBuilderForGroup(PITGroup.Relief)
                        ?.getFormElement(PITDataProvider.KEY_RELIEF_PENSION) as FormCheckBoxElement<*>?

        pensionChecked = pensionCheckBox?.isChecked ?: false


        val nhfCheckBox =
                pitManager.getFormBuilderForGroup(PITGroup.Relief)
                        ?.getFormElement(PITDataProvider.KEY_RELIEF_NHF) as FormCheckBoxElement<*>?

        nhfChecked = nhfCheckBox?.isChecked ?: false


        val customReliefWithHoldSuffered: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_WITHHOLD_SUFFERED)

        withholdSuffered = customReliefWithHoldSuffered?.valueAsNumber ?: 0.0



        val customReliefOthers: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_OTHERS)

        others = customReliefOthers?.valueAsNumber ?: 0.0




        val customHealthInsuranceScheme: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_HEALTH_INSURANCE_SCHEME)

        healthInsuranceScheme = customHealthInsuranceScheme?.valueAsNumber ?: 0.0


        val customAdditionalPension: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_ADDITIONAL_PENSION)

        additionalPension = customAdditionalPension?.valueAsNumber ?: 0.0



        val customChildAllowance: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_CHILD_ALLOWANCE)

        childAllowance = customChildAllowance?.valueAsNumber ?: 0.0


        val customDependentRelative: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_DEPENDENT_RELATIVE)

        dependentRelative = customDependentRelative?.valueAsNumber ?: 0.0


        val customLifeAssurancePremium: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_LIFE_ASSURANCE_PREMIUM)

        lifeAssurancePremium = customLifeAssurancePremium?.valueAsNumber ?: 0.0


        val customOtherTaxCredits: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_OTHER_TAX_CREDITS)

        otherTaxCredits = customOtherTaxCredits?.valueAsNumber ?: 0.0


        val customInterestOnMortgage: CustomFormNumberEditTextElement?
                = pitManager.getFormItemWithTag(PITGroup.Relief, PITDataProvider.KEY_RELIEF_INTEREST_ON_MORTGAGE)

        interestOnMortgage = customInterestOnMortgage?.valueAsNumber ?: 0.0


        // Constructor arguments are positional, so their order here must match each model's
        // parameter order. PitRelief takes nhfChecked before pensionChecked, the reverse of the
        // order they were read in.
        var pitearned: PitEarned = PitEarned(basicAllowance, transport, housing, benefitInKindAccommodation, benefitInKindOthers, otherIncome, tradeProfit)
        var pitrelief: PitRelief = PitRelief(nhfChecked, pensionChecked, additionalPension,  childAllowance, dependentRelative, lifeAssurancePremium, healthInsuranceScheme, others, withholdSuffered, interestOnMortgage, otherTaxCredits)
        var pitunearned: PitUnearned = PitUnearned(rental, interestReceivedGross, royaltyTrademark, dividend, directorFee, unearnedOthers)


       // Parts are attached to an empty PITBody by property assignment, and yearlyComputation
       // carries the caller's yearly argument unchanged.
       var pitBody: PITBody = PITBody()
        pitBody.earnedIncome = pitearned
        pitBody.relief = pitrelief
        pitBody.unearnedIncome = pitunearned
        pitBody.yearlyComputation = yearly

                calculatevalues(pitBody, pitCalculatorFragment, progressDialog)
    }

    /**
     * Sends the body with false as the last argument, where yearlyandmonthlyswitch passes true.
     * The fragment and the open dialog go along with the body.
     */
    fun calculatevalues(pitBody: PITBody, pitCalculatorFragment: PITCalculatorFragment, progressDialog: ProgressDialog){
        contentservice.calculatePIt(pitBody, pitCalculatorFragment, progressDialog, false)
    }

    /**
     * Recomputes an existing body for another period. It sets a new yearlyComputation flag and
     * sends the result with true as the last argument.
     */
    fun yearlyandmonthlyswitch(initialYearlyChoice: Boolean, yearlySelected: Boolean, pitBody: PITBody){

        // Same non-cancelable dialog as in getAllValues, handed to calculatePIt and not dismissed
        // here.
        val progressDialog = ProgressDialog(pitCalculatorFragment.context)
        progressDialog.isIndeterminate
        progressDialog.setMessage("Please wait...")
        progressDialog.show()
        progressDialog.setCancelable(false)

        // A new body is built rather than editing pitBody, so the caller's flag stays as it was.
        // The three parts are the same object references, not copies, so later changes to them
        // show in both bodies.
        var switchedBody: PITBody = PITBody()

        switchedBody.earnedIncome = pitBody.earnedIncome
        switchedBody.relief = pitBody.relief
        switchedBody.unearnedIncome = pitBody.unearnedIncome

        // If initialYearlyChoice is true, the flag is false whatever yearlySelected is. Otherwise
        // both branches amount to yearlySelected: false/true gives true and false/false gives
        // false.
        if (initialYearlyChoice){
            switchedBody.yearlyComputation = false
        }else{
            if(yearlySelected){
                switchedBody.yearlyComputation = yearlySelected
            }else{
                switchedBody.yearlyComputation = false
            }
        }
        // True as the last argument sets this path apart from calculatevalues, which passes false.
        contentservice.calculatePIt(switchedBody, pitCalculatorFragment, progressDialog, true)
    }

}
