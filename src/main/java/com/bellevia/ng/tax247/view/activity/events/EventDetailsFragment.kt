/*
 * Shows one event's details. The fragment reads the content id from its arguments, asks
 * EventDetailsViewModel to look it up, and fills the view when contentData publishes the result.
 * The id is read in onCreateView, and the lookup starts in onActivityCreated only after the
 * observer is attached. updateContentWithData defers to the base class first and stops if that
 * returns false. Otherwise it hides the progress bar, sets the type, dates and title, and loads
 * the styled body HTML into the web view.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.os.Bundle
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
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar

/**
 * A simple [Fragment] subclass.
 */
class EventDetailsFragment : ContentDetailsFragment() {
    private lateinit var viewModel: EventDetailsViewModel
    /**
     * Null when the arguments carry no Long under "contentId", in which case onActivityCreated
     * starts no lookup.
     */
    var contentId: Long? = null
    override fun fragmentToolbarBuilder(): FragmentToolbar {
        // The toolbar title comes from the Events content type, not from the event itself.
        return FragmentToolbar.Builder()
                .withId(R.id.toolbar)
                .withTitleText(ContentType.Events.label())
                .withMenu(R.menu.default_content_details_menu)
                .onHomePressedDefaultAction()
                .build()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // putLong stores a boxed Long, which getSerializable returns, so the safe cast succeeds; a
        // missing key or another type gives null.
        contentId = arguments?.getSerializable("contentId") as? Long
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_event_details, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(EventDetailsViewModel::class.java)
        // Updates are tied to the view lifecycle, so requireView in updateContentWithData runs
        // only while the view exists.
        viewModel.contentData.observe(viewLifecycleOwner, Observer { newTaxEventItem ->
            newTaxEventItem?.let {
                // Published content that is not a TaxEventItem is ignored.
                val taxEventItem = it as? TaxEventItem
                if (taxEventItem != null) {
                    updateContentWithData(taxEventItem)
                }
            }
        })
        contentId?.let {
            viewModel.findContentById(it)
        }
    }

    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        // When the base class declines, false is returned at once and none of the views below are
        // touched.
        if (!super.updateContentWithData(content)) return false

        val taxEventItem = content as? TaxEventItem
        if (taxEventItem != null) {
            requireView().findViewById<ProgressBar>(R.id.progress_event).visibility = View.GONE

            // A null display text leaves the web view unloaded, while the other fields are still
            // filled.
            val articleContentBase = taxEventItem.getContentDisplayText()?.toString()
            val typesText = taxEventItem.getContentCategories().map { category -> category.label }.joinToString(" | ")
            requireView().findViewById<TextView>(R.id.event_details_type).apply {
                text = typesText
                // Unlike the list row, the colour always comes from the Events type rather than
                // from the item's own content type.
                ContentType.Events.colorResource()?.let {
                    setTextColor(ContextCompat.getColor(requireContext(), it))
                }
            }

            val startDate =
                    android.text.format.DateFormat.format(
                            "dd MMM yyyy hh:mm a",
                            taxEventItem.getEventStartDate()
                    )

            val endDate =
                    android.text.format.DateFormat.format(
                            "dd MMM yyyy hh:mm a",
                            taxEventItem.getEventEndDate()
                    )

            requireView().findViewById<TextView>(R.id.event_details_start_date).apply {
                text = startDate
            }

            requireView().findViewById<TextView>(R.id.event_details_end_date).apply {
                text = endDate
            }

            requireView().findViewById<TextView>(R.id.event_details_title).apply {
                text = taxEventItem.title
            }

            if (articleContentBase != null) {
                //update the UI
                val dataWithStyle = articleContentBase + getWebViewStyle(requireContext())
                // No base URL or MIME type is given, so WebView treats the data as text/html in
                // UTF-8.
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null, dataWithStyle, null, "UTF-8", null)
            }
        }


        // Returns true whenever the base class accepted the content, even if it was not a
        // TaxEventItem.
        return true
    }

    companion object {
        /**
         * @return A new instance of fragment EventDetailsFragment.
         */
        fun newInstance() = EventDetailsFragment()
    }
}
