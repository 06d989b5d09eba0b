/*
 * Shows one tax alert in a details screen. onCreateView reads the optional "contentId" argument
 * and inflates the layout. onActivityCreated creates the view model, observes its contentData,
 * then asks it to load that id. Each TaxalertItem that arrives is drawn by updateContentWithData,
 * which goes on only when the base class's own update returns true. The observer is bound to
 * viewLifecycleOwner, so LiveData stops sending updates once the view is destroyed.
 */
package com.bellevia.ng.tax247.view.activity.taxalert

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
import com.bellevia.ng.tax247.data.model.TaxalertItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

class TaxalertContentFragment : ContentDetailsFragment() {
    companion object {
        fun newInstance(): TaxalertContentFragment =
            TaxalertContentFragment()
    }

    /**
     * Set in onActivityCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TaxalertContentViewModel

    /**
     * Uses the Taxalert label as the toolbar title and the shared details menu.
     */
    override fun fragmentToolbarBuilder() : FragmentToolbar =
        FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(ContentType.Taxalert.label())
            .withMenu(R.menu.default_content_details_menu)
            .onHomePressedDefaultAction()
            .build()

    /** contentId for this item */
    var contentId: Long? = null

    /**
     * The "as? Long" cast gives null when the argument is missing or not a Long, and then
     * onActivityCreated requests nothing.
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // Get the content id, if it exists
        contentId = arguments?.getSerializable("contentId") as? Long

        return inflater.inflate(
            R.layout.fragment_taxalert_content,
            container,
            false
        )
    }


    /**
     * The observer is attached before findContentById is called, so a result posted by the view
     * model reaches this screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(TaxalertContentViewModel::class.java)

        // Create the observer which updates the UI.
        val nameObserver = Observer<Tax247ContentBase?> { newContent ->
            newContent?.let {
                // Null values and content of any other type are skipped, so only a tax alert is
                // drawn here.
                if (it is TaxalertItem) {
                    updateContentWithData(content = it)
                }
            }
        }

        // Observe the LiveData, passing in the view's LifecycleOwner and the observer.
        viewModel.contentData.observe(viewLifecycleOwner, nameObserver)

        // Without an id no load starts, and the layout stays as inflated.
        contentId?.let {
            viewModel.findContentById(contentId = it)
        }
    }

    /**
     * A false result from the base class stops the update before any view is touched. Content that
     * is not a TaxalertItem still returns true, although nothing is drawn.
     */
    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        val result = super.updateContentWithData(content)
        if (!result) {
            return result
        }

        (content as? TaxalertItem)?.let { item ->
            requireView().findViewById<ProgressBar>(R.id.progress_alert).visibility = View.GONE

            // Category labels are joined with " | ", so labels "A" and "B" give "A | B". An empty
            // list gives an empty string.
            val catStr : String = item.getContentCategories().map { cat -> cat.label }.joinToString(separator = " | ")

            val description : CharSequence? = item.getContentDisplayText()

            requireView().findViewById<TextView>(R.id.content_details_type).text = catStr

            // The label colour changes only when the content type has a colour resource; otherwise
            // the layout's colour stays.
            ContentType.Taxalert.colorResource()?.let{
                requireView().findViewById<TextView>(R.id.content_details_type).setTextColor(ContextCompat.getColor(requireContext(),it))
            }

            requireView().findViewById<TextView>(R.id.content_details_title).text = item.title


            // The date line is set only when a modification date exists, so a missing date leaves
            // the layout's text. The "dd-MM-yyyy" pattern pads the day and month to two digits.
            item.getItemModificationDate()?.let{
                requireView().findViewById<TextView>(R.id.content_details_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }

            // The style from getWebViewStyle is appended after the body text. A null MIME type
            // makes WebView treat the data as HTML, and a null base URL loads it as about:blank.
            description?.let { desc->
                val page = desc.toString()
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null,
                    page + getWebViewStyle(requireContext()),null,"UTF-8",null)
            }
        }
        return true
    }

}
