/*
 * Shows one COVID-19 content item: it reads an id from the fragment arguments, asks the view model
 * to find it, and fills the detail views when the view model's live data emits a Covid19Item.
 * onCreateView sets contentId before onActivityCreated uses it. The observer is registered before
 * the lookup starts, so the result posted by the view model is delivered to it.
 */
package com.bellevia.ng.tax247.view.activity.covid_19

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
import com.bellevia.ng.tax247.data.model.Covid19Item
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

class Covid19ContentFragment : ContentDetailsFragment() {
    var contentId: Long? = null
    private lateinit var viewModel: Covid19ContentViewModel

    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.Builder()
            .withId(R.id.toolbar)
            .withTitleText(ContentType.Covid_19.label())
            .withMenu(R.menu.default_content_details_menu)
            .onHomePressedDefaultAction()
            .build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The safe cast means a missing argument, or one that is not a Long, leaves contentId
        // null, and then no lookup is made.
        contentId = arguments?.getSerializable("contentId") as? Long
        return inflater.inflate(R.layout.fragment_covid19_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(Covid19ContentViewModel::class.java)
        // Bound to the view's lifecycle, so updates stop once the view is destroyed; emitted
        // values that are not a Covid19Item are ignored.
        viewModel.contentData.observe(viewLifecycleOwner, Observer { result ->
            (result as? Covid19Item)?.let {
                updateContentWithData(it)
            }
        })

        contentId?.let {
            this.viewModel.findContentById(it)
        }
    }

    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        // If the base class rejects the content, nothing is shown and false is returned; otherwise
        // true is returned even when the content is not a Covid19Item.
        if (!super.updateContentWithData(content))
            return false
        (content as? Covid19Item)?.let { item ->
            requireView().findViewById<ProgressBar>(R.id.progress_circular).visibility = View.GONE

            // Category labels are joined with a spaced pipe, so labels A and B give "A | B".
            val contentType = item.getContentCategories().map { it.label }.joinToString(" | ")
            val contentText = item.getContentDisplayText()

            requireView().findViewById<TextView>(R.id.content_details_type).text = contentType
            ContentType.Covid_19.colorResource()?.let {
                requireView().findViewById<TextView>(R.id.content_details_type).setTextColor(ContextCompat.getColor(requireContext(), it))
            }
            requireView().findViewById<TextView>(R.id.content_details_title).text = item.title
            // A null publication date leaves the date view unchanged.
            item.getItemPublicationDate()?.let { date ->
                requireView().findViewById<TextView>(R.id.content_details_date).text =
                        DateFormat.format("dd-MM-yyyy", date)
            }

            contentText?.let {
                // The style from getWebViewStyle is appended after the body text; a null text
                // leaves the web view unchanged.
                val finalContent = it.toString() + getWebViewStyle(requireContext())
                requireView().findViewById<WebView>(R.id.content_details_webview)
                        .loadDataWithBaseURL(null, finalContent, null, "UTF-8", null)
            }
        }
        return true
    }

    companion object {
        fun newInstance(): Covid19ContentFragment {
            return Covid19ContentFragment()
        }
    }
}
