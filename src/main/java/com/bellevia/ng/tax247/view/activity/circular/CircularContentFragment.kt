/*
 * Shows one circular item by reading its id from the fragment arguments, asking a view model to
 * load it, and filling the agency, title, date and HTML body views when the loaded item arrives.
 * onCreateView must run before onActivityCreated, because it sets contentId, which the lookup
 * needs. Data reaches the screen only through the view model's contentData LiveData, which feeds
 * updateContentWithData. Any posted value that is not a CircularItem is silently ignored.
 */
package com.bellevia.ng.tax247.view.activity.circular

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
import com.bellevia.ng.tax247.data.model.CircularItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

class CircularContentFragment : ContentDetailsFragment() {

    companion object {
        fun newInstance() = CircularContentFragment()
    }

    var contentId: Long? = null
    private lateinit var viewModel: CircularContentViewModel

    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.Builder().withId(R.id.toolbar).withTitleText(ContentType.Circular.label())
            .withMenu(R.menu.default_content_details_menu).onHomePressedDefaultAction().build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The id is stored as a Serializable. If it is missing or not a Long, contentId stays null
        // and onActivityCreated starts no lookup.
        contentId = arguments?.getSerializable("contentId") as? Long
        return inflater.inflate(R.layout.fragment_circular_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(CircularContentViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so the
        // requireView calls in updateContentWithData are not reached without a view.
        viewModel.contentData.observe(viewLifecycleOwner, Observer {
            (it as? CircularItem)?.let { item ->
                updateContentWithData(item)
            }
        })
        contentId?.let {
            viewModel.findContentById(it)
        }
    }

    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        // The superclass decides whether the content may be shown. When it returns false, none of
        // the views below are touched and false is passed on.
        val result = super.updateContentWithData(content)
        if (!result) {
            return result
        }
        (content as? CircularItem)?.let { item ->
            requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE
            val displayText = item.getContentDisplayText()
            requireView().findViewById<TextView>(R.id.content_details_type).text = item.regulatoryAgency
            // The colour is only applied when the content type defines one. Otherwise the layout's
            // default text colour stays.
            ContentType.Circular.colorResource()?.let {
                requireView().findViewById<TextView>(R.id.content_details_type)
                    .setTextColor(ContextCompat.getColor(requireContext(), it))
            }
            requireView().findViewById<TextView>(R.id.content_details_title).text = item.title
            // With no modification date, the date view keeps its previous text. A date is shown as
            // a two-digit day and month, then a four-digit year, separated by dashes.
            item.getItemModificationDate()?.let {
                requireView().findViewById<TextView>(R.id.content_details_date)
                    .text = DateFormat.format("dd-MM-yyyy", it)
            }
            if (displayText != null) {
                val webViewStyle = getWebViewStyle(requireContext())
                // The style markup is appended after the item's HTML. With a null base URL and a
                // null MIME type, the WebView treats the string as text/html.
                val htmlString = displayText.toString() + webViewStyle
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(
                    null,
                    htmlString,
                    null,
                    "UTF-8",
                    null
                )
            }
        }
        // Returns true once the superclass accepts the content, even if it was not a CircularItem
        // and nothing here changed.
        return true
    }

}
