/*
 * Shows one news item. onActivityCreated gets a view model, observes its content data, then asks
 * it to find the item whose id is stored in the fragment arguments. When a matching NewsItem
 * arrives, updateContentWithData fills in the category label and colour, the title, the date and a
 * web view with the body, and hands the item to the optional delegate. Null data or a missing id
 * hides the spinner and shows an error dialog that can lead back. The delegate must be set before
 * data arrives, or it is never told about the item.
 */
package com.bellevia.ng.tax247.view.activity.news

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
import com.bellevia.ng.tax247.data.model.NewsItem
import com.bellevia.ng.tax247.data.model.NewsTypeCategory
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.view.activity.ContentDetailsContentDelegate
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

class NewsItemContentFragment : ContentDetailsFragment() {
    companion object {
        fun newInstance() = NewsItemContentFragment()
    }

    var currentItemSetter: ContentDetailsContentDelegate? = null
    private lateinit var viewModel: NewsContentViewModel
    /**
     * Must be set before onActivityCreated runs; if it is null, the load-failure dialog is shown
     * instead. It is kept in the arguments, so a fragment restored after a rotation still has it.
     */
    var contentId: Long?
        get() = arguments?.getSerializable("contentId") as? Long
        set(value) {
            // Setting the id replaces the whole arguments bundle, so any other argument stored
            // there before is dropped.
            arguments = Bundle().apply { putSerializable("contentId", value) }
        }

    override fun fragmentToolbarBuilder(): FragmentToolbar? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_news_content, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clearing the delegate here means a data update arriving after destruction cannot reach
        // it.
        currentItemSetter = null;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(NewsContentViewModel::class.java)
        // The observer is tied to the view lifecycle, so the requireView calls inside only run
        // while a view exists. A non-null value that is not a NewsItem, or whose id differs, is
        // ignored and the spinner stays visible.
        viewModel.contentData.observe(viewLifecycleOwner, Observer { content ->
            if (content != null) {
                val newsItem = content as? NewsItem
                if (newsItem != null && newsItem.contentId == contentId) {
                    updateContentWithData(newsItem)
                }
            } else {
                displayLoadFailure();
            }
        })

        // With no id, no lookup is started, and the check below shows the failure dialog instead.
        contentId?.let {
            viewModel.findContentById(it)
        }

        if (contentId == null) {
            displayLoadFailure();
        }
    }

    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        val newsItem = content as? NewsItem
        if (newsItem != null) {
            currentItemSetter?.setActiveContent(newsItem);

            val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_news)
            progressBar.visibility = View.GONE
            // For example, categories labelled "Tax" and "VAT" give "Tax | VAT"; no categories
            // give an empty string.
            val categoryText = newsItem.getContentCategories().map { it.label }.joinToString(" | ")
            val textContent = newsItem.getContentDisplayText()
            requireView().findViewById<TextView>(R.id.content_details_type).text = categoryText
            val defaultColorResource = NewsTypeCategory.defaultNewsColorResource()

            // Only the first category is used. If there is none, or its type or colour is null,
            // firstOrNull or the elvis yields null and the default colour applies.
            val color = newsItem.getContentCategories().map { it.newCategoryType?.colorResource }.firstOrNull()
                ?:defaultColorResource
            requireView().findViewById<TextView>(R.id.content_details_type).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    color
                )
            )
            requireView().findViewById<TextView>(R.id.content_details_title).text = newsItem.title
            // A null date leaves the date view as it is.
            newsItem.getItemModificationDate()?.let {
                requireView().findViewById<TextView>(R.id.content_details_date).text =
                    DateFormat.format("dd-MM-yyyy", it)
            }

            textContent?.let {
                // The style string is appended after the body, and the result is loaded as UTF-8
                // with no base URL.
                val content = it.toString() + getWebViewStyle(requireContext())
                requireView().findViewById<WebView>(R.id.content_details_webview)
                    .loadDataWithBaseURL(null, content, null, "UTF-8", null);
            }
        }

        // Returns true even when the content was not a NewsItem and nothing was shown.
        return true
    }

    private fun displayLoadFailure() {
        val progressBar = requireView().findViewById<ProgressBar>(R.id.progress_news)
        progressBar.visibility = View.GONE

        // If the host is not a Tax247Activity, the spinner is hidden but no dialog appears.
        val tax247Activity = (activity as? Tax247Activity)
        if (tax247Activity != null) {
            tax247Activity.showErrorMessageDialog(
                "Content Not Found",
                "The News item you requested could not be found.",
                "Ok"
            ) { request ->
                request.dismissed = { success ->
                    if (success) {
                        // The fragment navigates back only when the dismissal reports success.
                        tax247Activity.onBackPressed()
                    }
                }
            }
        }
    }
}
