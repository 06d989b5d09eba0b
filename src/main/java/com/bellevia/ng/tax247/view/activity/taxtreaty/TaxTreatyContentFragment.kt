/*
 * Shows one tax treaty in a details screen. The fragment reads an optional "contentId" argument,
 * observes the view model's contentData and asks it to load that id. Each TaxTreatyItem that
 * arrives is drawn by updateContentWithData. Compared with the tax alert screen, this one also
 * fills in the signing, enforcement and effective dates, showing "Nil" where a date is missing.
 * The observer is bound to viewLifecycleOwner, so updates stop once the view is destroyed.
 */
package com.bellevia.ng.tax247.view.activity.taxtreaty

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.model.TaxTreatyItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

class TaxTreatyContentFragment : ContentDetailsFragment() {
    companion object {
        fun newInstance(): TaxTreatyContentFragment =
            TaxTreatyContentFragment()
    }

    /**
     * Set in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TaxTreatyContentViewModel

    /**
     * Uses the TaxTreaty label as the toolbar title and the shared details menu.
     */
    override fun fragmentToolbarBuilder(): FragmentToolbar =
        FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(ContentType.TaxTreaty.label())
            .withMenu(R.menu.default_content_details_menu)
            .onHomePressedDefaultAction()
            .build()

    /** contentId for this item */
    var contentId: Long? = null

    /**
     * The "as? Long" cast yields null for a missing or non-Long argument, and then no load is
     * requested.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Get the content id, if it exists
        contentId = arguments?.getSerializable("contentId") as? Long

        return inflater.inflate(
            R.layout.fragment_tax_treaty_content,
            container,
            false
        )
    }


    /**
     * The observer is registered before the load request, so the posted result reaches this
     * screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(TaxTreatyContentViewModel::class.java)

        // Create the observer which updates the UI.
        val nameObserver = Observer<Tax247ContentBase?> { newContent ->
            newContent?.let {
                // Null values and content that is not a TaxTreatyItem are ignored.
                if (it is TaxTreatyItem) {
                    updateContentWithData(content = it)
                }
            }
        }

        // Observe the LiveData, passing in the view's LifecycleOwner and the observer.
        viewModel.contentData.observe(viewLifecycleOwner, nameObserver)

        // Without an id the screen keeps its inflated layout.
        contentId?.let {
            viewModel.findContentById(contentId = it)
        }
    }

    /**
     * A false result from the base class stops the update before any view changes. Content of
     * another type still returns true without drawing anything.
     */
    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        val result = super.updateContentWithData(content)
        if (!result) {
            return result
        }

        (content as? TaxTreatyItem)?.let { item ->
            requireView().findViewById<ProgressBar>(R.id.progress_taxtreaty).visibility = View.GONE
            val description : CharSequence? = item.getContentDisplayText()
            // Category labels are joined with " | ", so "A" and "B" give "A | B". No categories
            // give an empty string.
            val catStr : String = item.getContentCategories().map { cat -> cat.label }.joinToString(separator = " | ")

            requireView().findViewById<TextView>(R.id.content_details_type).text = catStr

            // The label colour changes only when TaxTreaty has a colour resource.
            ContentType.TaxTreaty.colorResource()?.let{
                requireView().findViewById<TextView>(R.id.content_details_type).setTextColor(ContextCompat.getColor(requireContext(),it))
            }

            requireView().findViewById<TextView>(R.id.content_details_title).text = item.title

            // Each treaty date starts as "Nil" and is replaced only when the item supplies that
            // date, formatted as "dd-MM-yyyy".
            var effectivedate:CharSequence  = "Nil"
            var signeddate:CharSequence = "Nil"
            var enforcedDate:CharSequence = "Nil"

            item.getEnforcementDate()?.let{
                enforcedDate = DateFormat.format("dd-MM-yyyy", it)

            }
            item.getTaxTreatyEffectiveDate()?.let{
                effectivedate = DateFormat.format("dd-MM-yyyy", it)
            }
            item.getSigningDate()?.let{
                signeddate = DateFormat.format("dd-MM-yyyy", it)
            }

            // Unlike the three treaty dates, the modification date is written only when present,
            // so a missing one leaves the layout's text rather than "Nil".
            item.getItemModificationDate()?.let{
                requireView().findViewById<TextView>(R.id.content_details_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }

            // These three fields are written on every update, so a date missing from new content
            // shows "Nil" instead of a value left over from earlier content.
            requireView().findViewById<TextView>(R.id.content_details_signed_date).text = signeddate
            requireView().findViewById<TextView>(R.id.content_details_enforced_date).text = enforcedDate
            requireView().findViewById<TextView>(R.id.content_details_effected_date).text = effectivedate
            // The body and the style from getWebViewStyle are loaded as HTML, because the MIME
            // type is null, with about:blank as the base, because the base URL is null.
            description?.let { desc->
                val page = desc.toString()
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null,
                    page + getWebViewStyle(requireContext()),null,"UTF-8",null)
            }
        }
        return true
    }
}
