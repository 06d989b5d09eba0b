/*
 * Hosts a personal income tax calculator with three parts: a cycling carousel of input cards, a
 * calculate button, and a result panel that replaces the input form. Card setup goes through a
 * shared PITManager, and the calculate button hands the current yearly or monthly flag to a
 * WebPitAdmin built on that same manager. The public methods showComputationContainer and
 * showCalculatedresult accept a PITResults and rebuild the result list from it. They then swap the
 * form container for the result container and clear formIsShowing. The close button or a back
 * press reverses that swap, and a toolbar item flips computeYearly between the yearly and monthly
 * modes.
 */
package com.bellevia.ng.tax247.view.activity.pit_calculator

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.PITBody
import com.bellevia.ng.tax247.data.model.PITResults
import com.bellevia.ng.tax247.utils.ResSpans
import com.bellevia.ng.tax247.utils.SpannableStringCreator
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.closeKeyboard
import com.bellevia.ng.tax247.view.activity.contentListing.BackPressedListener
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.pit_calculator.binders.CustomFormNumberEditTextViewBinder
import com.seldato.kformmaster.helper.FormBuildHelper
import com.seldato.kformmaster.model.BaseFormElement
import com.seldato.kformmaster.model.FormTextViewElement

class PITCalculatorFragment : BaseFragment(), BackPressedListener {

    /**
     * Set in onCreateOptionsMenu and null until then, so the ?. writes to it elsewhere do nothing
     * before the menu exists.
     */
    var computMenuItem: MenuItem? = null
    /**
     * This one instance is shared with WebPitAdmin and with setupCardForPosition, and its
     * disableColor is assigned in onCreateView.
     */
    private val manager = PITManager()
    private lateinit var horizontalInfiniteCycleViewPager: HorizontalInfiniteCycleViewPager
    private lateinit var adapter: PITGroupPagerAdapter
    private var menu: Menu? = null
    private lateinit var viewModel: PitcalculatorViewModel
    private lateinit var webpitadmin: WebPitAdmin
    /**
     * Holds the last result and body passed to showComputationContainer; each starts as an empty
     * default object.
     */
    private var mainresult: PITResults = PITResults()
    private var mainPITBody: PITBody = PITBody()
    /**
     * True means yearly mode. It is read on each calculate tap and flipped by the
     * pit_compute_method menu item.
     */
    private var computeYearly = true
    private lateinit var resultFormBuilder: FormBuildHelper
    /**
     * True while the input form is showing. populateResultIntoElement sets it false,
     * hideComputationContainer sets it true, and onBackPressedForListener reads it.
     */
    private var formIsShowing = true
    private var computationResult: PITResults? = null

    companion object {
        fun newInstance(): PITCalculatorFragment = PITCalculatorFragment()
    }

    override fun fragmentToolbarBuilder(): FragmentToolbar =
            FragmentToolbar.Builder()
                    .withId(R.id.toolbar)
                    .withTitleText("PIT Calculator")
                    .withMenu(R.menu.pit_calculator)
                    .onHomePressedDefaultAction()
                    .build()


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        manager.disableColor = ContextCompat.getColor(context!!, R.color.pit_disabled_color)
        // The builder is created once per view creation; each show method clears its elements and
        // re-attaches it to the result recycler.
        resultFormBuilder = FormBuildHelper(context!!)
        return inflater.inflate(R.layout.fragment_pitcalculator, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        horizontalInfiniteCycleViewPager = view.findViewById(R.id.hicvp)
        adapter = PITGroupPagerAdapter(this)
        horizontalInfiniteCycleViewPager.adapter = adapter

        // Receives the same manager that configures the cards, plus this fragment.
        webpitadmin = WebPitAdmin(manager, this)

        view.findViewById<Button>(R.id.pitCalculateButtonYearly).setOnClickListener {
            // The keyboard is closed before the calculation starts.
            activity?.let { it.closeKeyboard() }
            webpitadmin.initiatePITwebadmin(computeYearly)
        }

        view.findViewById<ImageButton>(R.id.pit_close).setOnClickListener {
            hideComputationContainer()
        }

        view.findViewById<ImageButton>(R.id.next_pager_btn).setOnClickListener {
            gotoNextPage()
        }

        view.findViewById<ImageButton>(R.id.previous_pager_btn).setOnClickListener {
            gotoPreviousPage()
        }

        // The result container starts hidden so that the input form is shown first.
        view.findViewById<ConstraintLayout>(R.id.computationResultContainer).visibility = View.GONE

        // Points at the toolbar toggle and is keyed by "pit_toggler" so the library shows it once
        // for that key. applicationToolbar!! throws if the toolbar is null at this point.
        BubbleShowCaseBuilder(activity!!) //Activity instance
                .title("Payment Cycle")
                .description("Tap to switch calculator mode between \"Compute Yearly\" and \"Compute Monthly\"")
                .backgroundColor(ContextCompat.getColor(context!!, R.color.PwCRose))
                .textColor(Color.BLACK)
                .titleTextSize(17) //integer (sp)
                .descriptionTextSize(15) //integer (sp)
                .targetView(applicationToolbar!!) //View to point out
                .showOnce("pit_toggler")
                .show() //Display the ShowCase
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        this.menu = menu
        // The item's label names the mode a tap would switch to, so it starts as "Compute Monthly"
        // to match computeYearly = true.
        menu.findItem(R.id.pit_compute_method)?.run {
            title = SpannableStringCreator()
                    .append("Compute Monthly",
                            ResSpans(context!!)
                                    .apply { color(R.color.colorPrimary) })
                    .toSpannableString()
            computMenuItem = this
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.pit_compute_method) {
            this.menu?.findItem(R.id.pit_compute_method)?.let { menuItem -> menuItem.title.contains("yearly", true) }
            // Example: with computeYearly true, a tap relabels the item "Compute Yearly", sets the
            // flag to false and shows the monthly-values prompt; the next tap reverses all three.
            if (computeYearly) {
                computMenuItem?.title = SpannableStringCreator()
                        .append("Compute Yearly",
                                ResSpans(context!!)
                                        .apply { color(R.color.colorPrimary) })
                        .toSpannableString()
                computeYearly = false
                view!!.findViewById<TextView>(R.id.compute_form_title).text = getString(R.string.enter_monthly_values)
            } else {
                computMenuItem?.title = SpannableStringCreator()
                        .append("Compute Monthly",
                                ResSpans(context!!)
                                        .apply { color(R.color.colorPrimary) })
                        .toSpannableString()
                computeYearly = true
                view!!.findViewById<TextView>(R.id.compute_form_title).text = getString(R.string.enter_annual_values)

            }
            // Returning true marks the toggle as handled, and any other item falls through to
            // super.
            true


        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Undoes the result view: the mode toggle becomes visible again and the form replaces the
     * result container.
     */
    private fun hideComputationContainer() {
        formIsShowing = true
        computMenuItem?.isVisible = true
        view!!.findViewById<ConstraintLayout>(R.id.computationResultContainer).visibility = View.GONE
        view!!.findViewById<ConstraintLayout>(R.id.pitComputationForm).visibility = View.VISIBLE
    }

    /**
     * Stores the result and body, then rebuilds the result list and hides the mode toggle so the
     * mode cannot change while a result is shown.
     */
    fun showComputationContainer(result: PITResults, pitBody: PITBody) {
        computMenuItem?.isVisible = false
        mainresult = result
        mainPITBody = pitBody
        val elements = mutableListOf<BaseFormElement<*>>()
        // The old rows are cleared first, otherwise rows from an earlier result would stay above
        // the new ones.
        resultFormBuilder.elements.clear()
        populateResultIntoElement(elements, mainresult)
        resultFormBuilder.attachRecyclerView(context!!, view!!.findViewById(R.id.pitResultRecycler))
        resultFormBuilder.addFormElements(elements)

        // isShown is true only when the form and all its ancestors are visible. If the result
        // panel is already up, only the rows and the period text refresh.
        if (view!!.findViewById<ConstraintLayout>(R.id.pitComputationForm).isShown) {
            view!!.findViewById<ConstraintLayout>(R.id.computationResultContainer).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.pitComputationForm).visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.periodValue).text = result.duration

    }

    /**
     * The back listener is cleared on pause and set again in onResume, so back presses reach this
     * fragment only while it is resumed.
     */
    override fun onPause() {
        super.onPause()
        (activity as? MainApplicationActivity)?.onBackPressedListener = null
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainApplicationActivity)?.onBackPressedListener = this
    }

    /**
     * Does the same as showComputationContainer, except it keeps no copy of the result and leaves
     * the mode toggle visible.
     */
    fun showCalculatedresult(result: PITResults) {
        val elements = mutableListOf<BaseFormElement<*>>()
        resultFormBuilder.elements.clear()
        populateResultIntoElement(elements, result)
        resultFormBuilder.attachRecyclerView(context!!, view!!.findViewById(R.id.pitResultRecycler))
        resultFormBuilder.addFormElements(elements)

        if (view!!.findViewById<ConstraintLayout>(R.id.pitComputationForm).isShown) {
            view!!.findViewById<ConstraintLayout>(R.id.computationResultContainer).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.pitComputationForm).visibility = View.GONE
        }
        view!!.findViewById<TextView>(R.id.periodValue).text = result.duration

    }

    /**
     * Four rows are always added: Gross Salary, Taxable Income, Tax Due and Total Deductions. Free
     * Pay, NHF, Pension and Tax Credit appear only when they are above zero. Example: freePay 0,
     * nhf 0, pension 500 and taxCredit 0 give five rows.
     */
    private fun populateResultIntoElement(elements: MutableList<BaseFormElement<*>>, pitResults: PITResults) {
        // Setting this flag here means any path that shows results also makes a back press return
        // to the form.
        formIsShowing = false

        elements.add(FormTextViewElement().apply {
            title = "Gross Salary"
            value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.grossSalary.toString())
        })

        // A zero or negative value omits the row entirely rather than showing a zero.
        if (pitResults.freePay > 0) {
            elements.add(FormTextViewElement().apply {
                title = "Free Pay"
                value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.freePay.toString())
            })
        }

        elements.add(FormTextViewElement().apply {
            title = "Taxable Income"
            value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.taxableIncome.toString())
        })

        // Tax Due and Total Deductions use the primary colour for both title and value, which sets
        // them apart from the other rows.
        elements.add(FormTextViewElement().apply {
            titleTextColor = resources.getColor(R.color.colorPrimary)
            valueTextColor = resources.getColor(R.color.colorPrimary)

            title = "Tax Due"
            value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.netPayableTax.toString())
        })

        if (pitResults.nhf > 0) {
            elements.add(FormTextViewElement().apply {
                title = "NHF contribution"
                value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.nhf.toString())
            })
        }

        if (pitResults.pension > 0) {
            elements.add(FormTextViewElement().apply {
                title = "Pension"
                value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.pension.toString())
            })
        }

        elements.add(FormTextViewElement().apply {
            titleTextColor = resources.getColor(R.color.colorPrimary)
            valueTextColor = resources.getColor(R.color.colorPrimary)

            title = "Total Deductions"
            value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.totalDeductions.toString())
        })

        if (pitResults.taxCredit > 0) {
            elements.add(FormTextViewElement().apply {
                title = "Tax Credit"
                value = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.taxCredit.toString())
            })
        }

        // Net pay is written straight to its own text view outside the list, so it changes even
        // though the list holds no net pay row.
        view!!.findViewById<TextView>(R.id.user_net_pay).text = CustomFormNumberEditTextViewBinder.formatAsNumber(pitResults.netPay.toString())

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(PitcalculatorViewModel::class.java)
    }

    /**
     * Card setup for a position is passed to the shared manager.
     */
    fun setupCardForPosition(cardView: CardView, position: Int) {
        manager.setupForCardItem(cardView, position)
    }

    private fun gotoNextPage(){
        // Wraps forward: with four cards and realItem 3, the next position is 4, which is reset to
        // 0.
        var nextPosition = horizontalInfiniteCycleViewPager.realItem + 1
        if(nextPosition >= adapter.count){
            nextPosition = 0
        }
        horizontalInfiniteCycleViewPager.setCurrentItem(nextPosition, true)
    }

    private fun gotoPreviousPage(){
        // Wraps backward: with four cards and realItem 0, -1 becomes count - 1, which is 3.
        var previousPosition = horizontalInfiniteCycleViewPager.realItem - 1
        if(previousPosition < 0){
            previousPosition = adapter.count - 1
        }
        horizontalInfiniteCycleViewPager.setCurrentItem(previousPosition, true)
    }

    /**
     * When a result is showing, the press returns to the form and is consumed with true. Otherwise
     * it returns false and the activity handles the back press.
     */
    override fun onBackPressedForListener(): Boolean {
        if(!formIsShowing){
            hideComputationContainer()
            return true
        }
        return false
    }
}
