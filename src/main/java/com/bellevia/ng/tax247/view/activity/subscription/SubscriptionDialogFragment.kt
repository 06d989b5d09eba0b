/*
 * Shows a full-screen dialog that fetches the user's subscription state and then shows either the
 * expiry date of an active subscription or a list of products to buy. Products come from the
 * activity-scoped BillingViewModel into the adapter. Tapping one stores it in selectedProduct,
 * which enables the purchase button. Purchasing first asks for a payment type: one answer starts
 * an in-app purchase, the other swaps the list for bank-transfer instructions. Purchase results
 * are logged for reporting, and a later subscription-purchase response triggers a refetch while a
 * loading overlay covers the view until fresh subscription information arrives.
 */
package com.bellevia.ng.tax247.view.activity.subscription

import android.os.Bundle
import android.text.format.DateFormat
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.net.response.Tax247Result
import com.bellevia.ng.tax247.net.response.WrappedError
import com.bellevia.ng.tax247.net.response.models.SubscriptionProduct
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.utils.ResSpans
import com.bellevia.ng.tax247.utils.SpannableStringCreator
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.mainapp.MainApplicationActivity
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.viewmodel.BillingViewModel

import java.util.Date

/**
 * Full-screen dialog for viewing the subscription status and purchasing a subscription
 */
class SubscriptionDialogFragment : DialogFragment() {
    companion object {
        var TAG: String = "FullScreenDialog"

        /**
         * @return An instance of the dialog fragment
         */
        fun newInstance(): SubscriptionDialogFragment = SubscriptionDialogFragment()
    }

    /**
     * Supplies subscription information; it is assigned in onActivityCreated, so it must not be
     * read before that.
     */
    private lateinit var viewModel: SubscriptionDialogViewModel
    private var tracker: SelectionTracker<Long>? = null
    /**
     * When true, showLoadingOverlay only updates the overlay text and leaves its visibility alone;
     * hideLoadingOverlay resets it to false.
     */
    var isShowingModal = false

    private lateinit var billingViewModel: BillingViewModel

    /**
     * Each view getter looks its view up again on every access through requireView, so touching
     * any of them before onCreateView returns or after the view is destroyed throws
     * IllegalStateException.
     */
    private val subscription_close get() = requireView().findViewById<View>(R.id.subscription_close)
    private val purchaseButton get() = requireView().findViewById<Button>(R.id.purchaseButton)
    private val eft_container get() = requireView().findViewById<View>(R.id.eft_container)
    private val eft_product_name get() = requireView().findViewById<TextView>(R.id.eft_product_name)
    private val eft_product_cost get() = requireView().findViewById<TextView>(R.id.eft_product_cost)
    private val eft_product_description get() = requireView().findViewById<TextView>(R.id.eft_product_description)
    private val activeSubscriptionContainer get() = requireView().findViewById<View>(R.id.activeSubscriptionContainer)
    private val inactiveSubscriptionContainer get() = requireView().findViewById<View>(R.id.inactiveSubscriptionContainer)
    private val subscriptionProductsRecyclerView get() = requireView().findViewById<RecyclerView>(R.id.subscriptionProductsRecyclerView)
    private val subscriptionDate get() = requireView().findViewById<TextView>(R.id.subscriptionDate)
    private val progress_overlay get() = requireView().findViewById<View>(R.id.progress_overlay)
    private val overlayLoadingHeader get() = requireView().findViewById<TextView>(R.id.overlayLoadingHeader)
    private val overlayLoadingDesc get() = requireView().findViewById<TextView>(R.id.overlayLoadingDesc)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_subscription_dialog, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the full-screen style before the dialog is built; onStart also stretches the
        // window to match the parent.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        subscription_close.setOnClickListener {
            dismiss()
        }
        // Adapter clicks go through the selectedProduct setter, which also enables the purchase
        // button.
        adapter.itemClickedListener = {
            selectedProduct = it
        }
        // The same button serves as CLOSE while transfer details are shown, and in that state it
        // only returns to the list. Otherwise it starts a purchase for the current selection, and
        // it does nothing when none is selected.
        purchaseButton.setOnClickListener {
            if (eft_container.visibility == View.VISIBLE) {
                hideElectronicTransfer()
            } else {
                selectedProduct?.let { product ->
                    purchaseProduct(product)
                }
            }
        }
        // Both status containers start hidden behind the overlay until
        // onSubscriptionInformationReceived decides which one to show.
        showLoadingOverlay("Fetching subscription status")
        activeSubscriptionContainer.visibility = View.GONE
        inactiveSubscriptionContainer.visibility = View.GONE
        subscriptionProductsRecyclerView.adapter = adapter
        subscriptionProductsRecyclerView.layoutManager = LinearLayoutManager(context)
        subscriptionProductsRecyclerView.setHasFixedSize(false)
        eft_product_description.movementMethod = ScrollingMovementMethod()
        // Starts in list mode, which also sets the button label to PURCHASE.
        hideElectronicTransfer()
        setupTracker()
    }

    override fun onStart() {
        super.onStart()
        // The window layout is set here because the dialog and its window only exist once the
        // dialog has been created.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SubscriptionDialogViewModel::class.java)
        val activity = activity

        // The billing view model is scoped to the hosting activity, so products and purchase
        // results are shared with it. It is only assigned when the host is
        // MainApplicationActivity, and the observers below read it unconditionally, so this dialog
        // relies on being hosted there.
        if (activity is MainApplicationActivity) {
            billingViewModel = ViewModelProviders.of(activity).get(BillingViewModel::class.java)
        }

        viewModel.didReceiveNewSubscriptionInformation.observe(this, Observer {
            onSubscriptionInformationReceived(it)
        })

        billingViewModel.products.observe(this, Observer { products ->
            productListReceived(products)
        })

        // selectedProduct is read when the result arrives, so the reported product is whatever is
        // selected at that moment.
        billingViewModel.onPurchaseResponse.observe(this, Observer {
            when (it) {
                is Tax247Result.Success -> {
                    subscriptionPurchasedStatus(true, selectedProduct, null)
                    // On success the overlay stays up with a validation message; it is cleared
                    // only when non-null subscription information comes back.
                    showLoadingOverlay("Validating purchase", "please wait while we validate your purchase")
                }
                is Tax247Result.Error -> {
                    subscriptionPurchasedStatus(false, selectedProduct, it.wrappedError)
                    val activity = this@SubscriptionDialogFragment.activity
                    if (activity is Tax247Activity) {
                        activity.showErrorMessage(it.wrappedError, "Purchase Failure", "We could not initiate your purchase at the moment")
                    }
                }
            }
        })

        // A completed subscription purchase refetches the subscription so the dialog can switch to
        // the active view.
        billingViewModel.onSubscriptionPurchaseResponse.observe(this, Observer {
            showLoadingOverlay("Updating subscription status")
            viewModel.fetchCurrentSubscription()
        })

        // Initial fetch; its result reaches onSubscriptionInformationReceived through the observer
        // registered above.
        viewModel.fetchCurrentSubscription()
        AppReportingParam().logEvent(AppReportingEvent.displayed_subscription_info)
    }

    /**
     * After the user acknowledges the error, the overlay is shown again and the subscription is
     * refetched. Nothing is shown when the host is not a Tax247Activity.
     */
    private fun showErrorMessageAndReload(message: String) {
        val activity = activity
        if (activity is Tax247Activity) {
            activity.showErrorMessage(null, "Purchase failure", message, "Ok") {
                showLoadingOverlay("Fetching subscription status")
                viewModel.fetchCurrentSubscription()
            }
        }
    }

    /**
     * Setting this before the view exists throws, because the setter reaches the purchase button
     * through requireView.
     */
    var selectedProduct: SubscriptionProduct? = null
        set(value) {
            field = value
            purchaseButton.isEnabled = value != null
        }

    /**
     * Builds the transfer instructions as one styled span string, with labels in the news-title
     * appearance, key phrases in bold and the contact address coloured. It then swaps the product
     * list for this panel and relabels the button CLOSE.
     */
    private fun showElectronicTransfer(product: SubscriptionProduct) {
        eft_product_name.text = product.label
        eft_product_cost.text = product.getProductPrice()
        eft_product_description.text = SpannableStringCreator()
                .append("Bank\n",
                        ResSpans(requireContext()).apply { appearance(R.style.DashboardNewsTitle) })
                .append("Access Bank plc\n\n")
                .append("Account Name\n",
                        ResSpans(requireContext()).apply { appearance(R.style.DashboardNewsTitle) })
                .append("Example Tax Advisers Ltd\n\n")
                .append("Account Number\n",
                        ResSpans(requireContext()).apply { appearance(R.style.DashboardNewsTitle) })
                .append("0000000000\n\n\n")
                .append("Once payment has been made, kindly forward your ")
                .append("proof of payment",
                        ResSpans(requireContext()).apply { appearance(R.style.ContentTypeBasicBold) })
                .append(" and ")
                .append("details",
                        ResSpans(requireContext()).apply { appearance(R.style.ContentTypeBasicBold) })
                .append(" (First Name, Last Name and Email address) to ")
                .append("payments@tax-firm.example",
                        ResSpans(requireContext()).apply {
                            click { }
                            color(R.color.colorPrimary)
                        })
                .append(" to enable us setup your account.")
                .toSpannableString()
        eft_container.visibility = View.VISIBLE
        subscriptionProductsRecyclerView.visibility = View.GONE
        purchaseButton.text = "CLOSE"
    }

    /**
     * Reverses showElectronicTransfer: the product list returns and the button goes back to
     * starting purchases.
     */
    private fun hideElectronicTransfer() {
        eft_container.visibility = View.GONE
        subscriptionProductsRecyclerView.visibility = View.VISIBLE
        purchaseButton.text = "PURCHASE"
    }

    private fun purchaseProduct(product: SubscriptionProduct) {
        // A positive answer starts in-app billing and a negative one shows the transfer panel. The
        // current time in milliseconds is used as the fragment tag, so calls made in different
        // milliseconds get distinct tags.
        AskPurchaseTypeQuestion(positiveCallback = {
            billingViewModel.makePurchase(requireActivity(), product)
        }, negativeCallback = {
            showElectronicTransfer(product)
        }).show(requireFragmentManager(), System.currentTimeMillis().toString())
    }

    /**
     * A null mainMessage clears the header text; the description defaults to Please wait.
     */
    fun showLoadingOverlay(mainMessage: String? = null, description: String = "Please wait") {
        if (!isShowingModal) {
            progress_overlay.visibility = View.VISIBLE
        }
        overlayLoadingHeader.text = mainMessage
        overlayLoadingDesc.text = description
    }

    fun hideLoadingOverlay() {
        isShowingModal = false
        progress_overlay.visibility = View.GONE
    }

    /**
     * Created with the fragment rather than the view, so its click listener and submitted list
     * outlive a recreated view.
     */
    val adapter = SubscriptionProductAdapter()

    private fun productListReceived(products: List<SubscriptionProduct>) {
        // Replaces the list contents; any earlier selection in selectedProduct is not cleared
        // here.
        adapter.submitList(products)
    }

    /**
     * This is used to handle changes to the subscription information
     */
    private fun onSubscriptionInformationReceived(subscription: SubscriptionInformation?) {
        // Null information leaves the overlay up and both containers unchanged.
        if (subscription != null) {
            if (subscription.hasActiveSubscription) {
                hideLoadingOverlay()
                activeSubscriptionContainer.visibility = View.VISIBLE
                inactiveSubscriptionContainer.visibility = View.GONE
                subscription.let {
                    // A missing expiry falls back to the current time, so today's date is
                    // displayed.
                    val expiry = it.subscriptionExpiry ?: Date().time
                    // DateFormat.format renders the epoch milliseconds as day, month and
                    // four-digit year separated by dashes.
                    subscriptionDate.setText(DateFormat.format("dd-MM-yyyy", expiry))
                }
            } else {
                hideLoadingOverlay()
                displaySubscriptionPurchase()
            }
        }
    }

    private fun displaySubscriptionPurchase() {
        // Purchase stays disabled until a product is tapped again, even if an earlier selection is
        // still stored in selectedProduct.
        purchaseButton.isEnabled = false
        activeSubscriptionContainer.visibility = View.GONE
        inactiveSubscriptionContainer.visibility = View.VISIBLE
    }

    private fun setupTracker() {

    }

    private fun subscriptionPurchasedStatus(purchaseState: Boolean, product: SubscriptionProduct?, error: WrappedError?) {
        if (purchaseState) {
            // A missing price value is reported as 0. With no product at all, no success event is
            // logged.
            val value: Number = product?.getProductPriceValue() ?: 0
            product?.let {
                AppReportingParam()
                        .addParameter(AppReportingParamName.product_code, it.sku ?: "")
                        .addParameter(AppReportingParamName.product_name, it.getProductLabel())
                        .addParameter(AppReportingParamName.purchase_value, value)
                        .logEvent(AppReportingEvent.subscription_purchased)
            }
        } else {
            // One parameter set is logged under two events, one specific to the purchase failure
            // and one for generic request errors.
            val param = AppReportingParam()
                    .error(error, "Failed to perform purchase of subscription")
            param.logEvent(AppReportingEvent.subscription_purchase_failure)
            param.logEvent(AppReportingEvent.request_error)
        }
    }
}
