/*
 * Checks the subscription screen opened from the drawer header, the refusal a free user gets for
 * global search, and the outcomes of a purchase: unpaid, funds transfer, cancelled and paid. The
 * BillingClient's storeProducts and ownedPurchases lists, which the tests fill, act as what the
 * store sells and holds. start signs in and waits for the dashboard, and openScreen then waits
 * until the screen's progress overlay is gone so the status containers are settled. purchase picks
 * the first product and answers the AlertDialog question, while dialog() skips AlertDialogs so it
 * reads only the app's own result dialogs. The paid test calls the billing repository's purchase
 * callback directly with a purchase the backend treats as paid.
 */
package com.bellevia.ng.tax247.subscription

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.bellevia.ng.tax247.AppTest
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.services.BillingRepositoryV2
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragment
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.subscription.SubscriptionDialogFragment
import com.bellevia.ng.tax247.view.viewmodel.BillingViewModel
import com.google.android.material.navigation.NavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest : AppTest() {

    private lateinit var main: MainApplicationActivity

    /** Each test says what the store sells; nothing the store holds outlives the test. */
    @Before
    @After
    fun emptyTheStore() {
        BillingClient.storeProducts.clear()
        BillingClient.ownedPurchases.clear()
    }

    /** The store knows the monthly plan only; the server lists the yearly one as well. */
    private fun storeSellsMonthly() {
        // P1M is the ISO 8601 period of one month, which the product row shows as "1 Month(s)".
        val price = ProductDetails.PricingPhase("NGN 2,000", 2_000_000_000, "P1M")
        BillingClient.storeProducts.add(ProductDetails("premium_monthly", BillingClient.ProductType.SUBS,
            "Premium monthly", "All content for a month",
            mutableListOf(ProductDetails.SubscriptionOfferDetails("offer-monthly", ProductDetails.PricingPhases(listOf(price))))))
    }

    private fun start(email: String) {
        signIn(email)
        main = Robolectric.buildActivity(MainApplicationActivity::class.java).setup().get()
        val host = main.supportFragmentManager.findFragmentById(R.id.main_nav_host_fragment)!!
        // The dashboard counts as shown once MainFragment is the nav host's primary navigation
        // fragment.
        waitFor("the dashboard") { host.childFragmentManager.primaryNavigationFragment is MainFragment }
    }

    /**
     * A safe cast yields null while the screen is absent, so waits can poll it.
     */
    private fun screen() = main.supportFragmentManager.findFragmentByTag(SubscriptionDialogFragment.TAG) as? SubscriptionDialogFragment
    private fun screenView(id: Int) = screen()!!.requireView().findViewById<View>(id)

    /** Starts the app, opens the drawer header's "view subscription" and waits for the status. */
    private fun openScreen(email: String) {
        start(email)
        main.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById<View>(R.id.viewSubscriptionText).performClick()
        // Before the view exists the let gives null, which == true turns into false, so the wait
        // keeps polling.
        waitFor("the subscription status") { screen()?.view?.let { screenView(R.id.progress_overlay).visibility == View.GONE } == true }
    }

    /**
     * Measuring and laying out at 1080 by 2000 pixels on each call makes the list create the child
     * views that childCount and getChildAt read.
     */
    private fun products(): RecyclerView = (screenView(R.id.subscriptionProductsRecyclerView) as RecyclerView).apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 2000)
    }

    /** Picks the first product, taps Purchase and answers the purchase question with [button]. */
    private fun purchase(button: Int) {
        waitFor("the products") { products().childCount > 0 }
        products().getChildAt(0).performClick()
        screenView(R.id.purchaseButton).performClick()
        waitFor("the purchase question") { question() != null }
        // BUTTON_POSITIVE takes the store flow and BUTTON_NEGATIVE the funds transfer, as the
        // tests below use them.
        question()!!.getButton(button).performClick()
    }

    private fun question() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
    /**
     * AlertDialogs are excluded so the purchase question is never taken for a result dialog.
     */
    private fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is AlertDialog }
    private fun dialogTexts() = dialog()?.let { textsOf(it.window!!.decorView) } ?: listOf()

    @Test
    fun drawerHeaderShowsTheFreeStatusAndTheProductsTheServerListsAndTheStoreKnows() {
        storeSellsMonthly()
        openScreen("sub-view@example.com")
        assertTrue(screenView(R.id.inactiveSubscriptionContainer).isShown)
        assertFalse(screenView(R.id.activeSubscriptionContainer).isShown)
        waitFor("the products") { products().childCount > 0 }
        assertEquals(listOf("Premium monthly", "NGN 2,000", "1 Month(s)", "All content for a month"), textsOf(products()))
    }

    @Test
    fun atStartAFreeUserIsRefusedPremiumFeaturesAndOffersThePurchase() {
        start("sub-gate@example.com")
        // At start the app has already asked the backend for content-type access and for the
        // products listed for google.
        assertTrue(backend.requests.any { it.contains("subscription/content-type/access") })
        assertTrue(backend.requests.any { it.contains("subscription/products?source=google") })
        // Caselaw needs PREMIUM, which the free user lacks.
        assertEquals(SubscriptionLevel.PREMIUM, UserPreferenceRepository.getInstance().getAccessLevelForContentType(ContentType.Caselaw))
        main.fab.performClick()
        waitFor("the refusal") { dialogTexts().contains("Subscription required") }
        assertTrue(dialogTexts().contains("A premium subscription is required to perform global search"))
        // The refusal's button opens the subscription screen, and no search sheet is added.
        dialog()!!.findViewById<TextView>(R.id.dialog_info_button).also { assertEquals("Purchase Subscription", it.text.toString()) }.performClick()
        waitFor("the subscription screen") { screen()?.view != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("search_fragment") == null)
    }

    @Test
    fun playStoreFlowIsAnsweredUnpaidAndTheScreenSaysSo() {
        storeSellsMonthly()
        openScreen("sub-unpaid@example.com")
        // The store flow returns without a paid purchase, so the screen shows its failure dialog.
        purchase(DialogInterface.BUTTON_POSITIVE)
        waitFor("the failure") { dialogTexts().contains("Purchase Failure") }
        assertTrue(dialogTexts().contains("Purchase subscription cancelled. please try again"))
        // != true accepts both a null subscription and an inactive one.
        assertTrue(UserPreferenceRepository.getInstance().userSubscription?.hasActiveSubscription != true)
    }

    @Test
    fun fundsTransferShowsTheTransferDetails() {
        storeSellsMonthly()
        openScreen("sub-transfer@example.com")
        // Choosing funds transfer shows the product and account details, and the purchase button
        // turns into CLOSE.
        purchase(DialogInterface.BUTTON_NEGATIVE)
        waitFor("the transfer details") { screenView(R.id.eft_container).isShown }
        assertEquals("Premium monthly", (screenView(R.id.eft_product_name) as TextView).text.toString())
        assertTrue((screenView(R.id.eft_product_description) as TextView).text.contains("Account Number\n0000000000"))
        assertEquals("CLOSE", (screenView(R.id.purchaseButton) as TextView).text.toString())
    }

    @Test
    fun aUserWhoCancelsThePurchaseQuestionStaysOnTheProducts() {
        storeSellsMonthly()
        openScreen("sub-cancel@example.com")
        waitFor("the products") { products().childCount > 0 }
        products().getChildAt(0).performClick()
        screenView(R.id.purchaseButton).performClick()
        waitFor("the purchase question") { question() != null }
        // Cancelling the question, rather than tapping a button, must leave the products shown and
        // start neither path.
        question()!!.cancel()
        waitFor("the question to close") { question() == null }
        assertTrue(screenView(R.id.subscriptionProductsRecyclerView).isShown)
        assertFalse(screenView(R.id.eft_container).isShown)
        assertTrue(dialog() == null || !dialogTexts().contains("Purchase Failure"))
    }

    @Test
    fun aPaidPurchaseIsAcknowledgedVerifiedAsNewAndTheStatusReloads() {
        storeSellsMonthly()
        openScreen("sub-paid@example.com")
        // Test code alone: the store charged this purchase, and the flow answers with it.
        val paid = Purchase("""{"orderId":"GPA.1","packageName":"com.bellevia.ng.tax247","productId":"premium_monthly",
            "purchaseTime":1,"purchaseState":0,"purchaseToken":"paid-token-1","autoRenewing":true,"acknowledged":false}""", "sig")
        BillingClient.ownedPurchases.add(paid)
        // The backend accepts this token as paid when the app verifies it.
        backend.paidPurchaseTokens.add("paid-token-1")
        // The repository is a private field of BillingViewModel and is read by reflection so its
        // purchase callback can be called.
        val repository = BillingViewModel::class.java.getDeclaredField("repository")
            .apply { isAccessible = true }.get(main.billingViewModel) as BillingRepositoryV2
        // Calls the callback with an OK result, as the store does after charging.
        repository.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK), listOf(paid))
        waitFor("the active plan") { screenView(R.id.activeSubscriptionContainer).isShown }
        // The app must acknowledge the purchase and verify it with the backend as a new one.
        assertTrue(paid.isAcknowledged)
        assertEquals("VERIFY_NEW", backend.purchaseActions.last())
        // The date shows as two digits, two digits and four digits joined by dashes.
        assertTrue((screenView(R.id.subscriptionDate) as TextView).text.matches(Regex("\\d\\d-\\d\\d-\\d{4}")))
        assertEquals(SubscriptionLevel.PREMIUM, UserPreferenceRepository.getInstance().getSubscriptionLevel())
    }
}
