/*
 * Drives the personal income tax calculator end to end. A user is signed in, the main activity is
 * built with Robolectric, and the calculator is opened from the drawer. Amounts are typed into
 * form rows found by their titles, and Compute is tapped. The result panel is then read back as
 * one flat list: the period, each result row's label and value, and net pay. That list is compared
 * with figures worked out by hand. Form and result rows live in RecyclerViews, which create child
 * views only for the laid-out area, so helpers lay them out tall before searching or reading.
 */
package com.bellevia.ng.tax247.pit

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.pit_calculator.PITCalculatorFragment
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PITCalculatorTest : AppTest() {

    /**
     * Set by openCalculator; every other helper reads it, so each test must open the calculator
     * first.
     */
    private lateinit var main: FragmentActivity

    /** Signs [email] in, starts the main screen and opens the calculator from the drawer. */
    private fun openCalculator(email: String) {
        signIn(email)
        main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        // The host's primary navigation fragment is its current destination, so this waits for the
        // dashboard before using the drawer.
        waitFor("the dashboard") { host.childFragmentManager.primaryNavigationFragment is MainFragment }
        // Fires the drawer's calculator item as a tap would, without opening the drawer.
        main.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.app_bar_pit, 0)
        waitFor("the calculator") { host.childFragmentManager.primaryNavigationFragment is PITCalculatorFragment }
    }

    /** Lays [recycler] out tall enough for all its rows, as on a long screen. */
    private fun laidOut(recycler: RecyclerView) = recycler.apply {
        // A 4000-pixel height makes the RecyclerView bind every row, since childCount counts only
        // bound rows.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
    }

    /** The form row titled [title] on any of the cards. */
    private fun row(title: String): View {
        val pager = main.findViewById<ViewGroup>(R.id.hicvp)
        // Each pager child is a card with its own form list, searched in order.
        for (card in (0 until pager.childCount).map { pager.getChildAt(it) }) {
            val recycler = laidOut(card.findViewById(R.id.pitGroupFormHolder))
            for (i in 0 until recycler.childCount) {
                val item = recycler.getChildAt(i)
                // The first title match wins, so a title repeated on two cards always resolves to
                // the earlier card.
                if (item.findViewById<TextView>(R.id.formElementTitle)?.text?.toString() == title) return item
            }
        }
        throw AssertionError("no row $title")
    }

    private fun enter(title: String, amount: String) {
        row(title).findViewById<EditText>(R.id.formElementValue).setText(amount)
    }

    /**
     * Checkbox rows reuse the formElementValue id that text rows use for their field.
     */
    private fun tick(title: String) = row(title).findViewById<CheckBox>(R.id.formElementValue).performClick()

    /** Taps Compute and waits for the answer to be shown. */
    private fun compute() {
        main.findViewById<View>(R.id.pitCalculateButtonYearly).performClick()
        val result = main.findViewById<View>(R.id.computationResultContainer)
        // The container turning visible is the sign that the asynchronous computation has
        // finished.
        waitFor("the result") { result.visibility == View.VISIBLE }
        // Laid out tall so that shown() sees every result row, not just the first screenful.
        laidOut(main.findViewById(R.id.pitResultRecycler))
    }

    /** The texts of the result panel's rows, and the period and net pay beside them. */
    private fun shown(): List<String> = listOf(main.findViewById<TextView>(R.id.periodValue).text.toString()) +
            textsOf(main.findViewById(R.id.pitResultRecycler)) + main.findViewById<TextView>(R.id.user_net_pay).text.toString()

    @Test
    fun computesTheYearlyTaxOfTheAmountsEntered() {
        openCalculator("pit-yearly@example.com")
        enter("Basic Salary", "3000000")
        enter("Housing Allowance", "1000000")
        enter("Transport Allowance", "500000")
        // Counts children, so the relief is 2 × 2,500 = 5,000.
        enter("Child Allowance", "2")
        tick("NHF contribution")
        tick("Pension Contribution")
        compute()

        // Income 4,500,000; reliefs: 20% + 200,000 consolidated, NHF 2.5% of basic, pension 8% of
        // basic + housing + transport, 2,500 a child; tax 7/11/15/19% bands, then 21% of 1,360,000.
        assertEquals(listOf("Yearly", "Gross Salary", "4,500,000", "Free Pay", "1,540,000",
                "Taxable Income", "2,960,000", "Tax Due", "509,600", "NHF contribution", "75,000",
                "Pension", "360,000", "Total Deductions", "944,600", "3,555,400"), shown())
    }

    @Test
    fun monthlyAmountsGiveAMonthlyResult() {
        openCalculator("pit-monthly@example.com")
        val menu = main.findViewById<Toolbar>(R.id.toolbar).menu
        val switch = menu.findItem(R.id.pit_compute_method)
        // The menu item names the mode it switches to, so its title flips once the mode has
        // changed.
        assertEquals("Compute Monthly", switch.title.toString())
        menu.performIdentifierAction(R.id.pit_compute_method, 0)
        assertEquals("Compute Yearly", switch.title.toString())
        assertEquals("Enter monthly values", main.findViewById<TextView>(R.id.compute_form_title).text.toString())

        enter("Basic Salary", "100000")
        enter("Transport Allowance", "50000")
        compute()

        // 1,800,000 a year, 560,000 consolidated relief; tax on 1,240,000 is 155,600 a year.
        assertEquals(listOf("Monthly", "Gross Salary", "150,000", "Free Pay", "46,666.67",
                "Taxable Income", "103,333.33", "Tax Due", "12,966.67", "Total Deductions", "12,966.67",
                "137,033.33"), shown())
    }

    @Test
    fun aFreeUserHasThePremiumFieldsDisabledAndAnEmptyFormComputesOnZeros() {
        openCalculator("pit-free@example.com")
        // Every income and relief row listed here needs a subscription; a FREE user gets them
        // disabled with a hint.
        for (title in listOf("Trade / Business Profit", "Rental Income", "Interest Received (Gross)",
                "Royalty/Patent/Trademark (Gross)", "Dividend (Gross)", "Director's Fees (Gross)", "Other Income",
                "Additional Pension Contribution", "Life Assurance Premium", "NHIS Contribution", "Others",
                "Total Withholding Tax suffered", "Other Tax Credit")) {
            val field = row(title).findViewById<EditText>(R.id.formElementValue)
            assertFalse(title, field.isEnabled)
            assertEquals("Subscription required", field.hint.toString())
        }
        // These rows must stay editable for the same user.
        for (title in listOf("Basic Salary", "Other Allowance", "Child Allowance", "Interest on Mortgage")) {
            assertTrue(title, row(title).findViewById<EditText>(R.id.formElementValue).isEnabled)
        }

        compute()
        // An empty form still computes; the expected list has no Free Pay, NHF or Pension rows,
        // and every figure is 0.
        assertEquals(listOf("Yearly", "Gross Salary", "0", "Taxable Income", "0", "Tax Due", "0",
                "Total Deductions", "0", "0"), shown())
    }
}
