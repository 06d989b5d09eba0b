/*
 * Shows one schedule or subsidiary-legislation item in an AlertDialog, with its type label, its
 * title, its HTML body in a WebView and an optional panel listing the item's act references. The
 * constructor inflates the layout and looks up the views once. display() then fills the views,
 * wires the buttons, builds the dialog and shows it. The WebView and the references panel take
 * turns on screen through displayReferences() and hideReferences(). The panel's RecyclerView is
 * filled by ScheduleSubLegDetailsDialogRecyclerAdapter, which gets the same
 * LegislationDetailsViewModel passed in here.
 */
package com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.data.model.ScheduleItem
import com.bellevia.ng.tax247.data.model.SubLegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel

class ScheduleSubLegDetailsDialog(private val context: FragmentActivity,
                                  viewGroup: ViewGroup, private val viewModel: LegislationDetailsViewModel
) {

    private val view: View
    private var content_details_type: TextView?
    private var content_details_title: TextView?
    private var subleg_schedule_details_webview: WebView?
    private var dialog_info_cancel_button: ImageButton?
    private var content_details_item_inner_wrapper: View?
    private var content: Tax247ContentBase? = null
    /**
     * Null until display() builds the dialog, and set back to null when the cancel button
     * dismisses it.
     */
    private var dialog: AlertDialog? = null
    private var adapter: ScheduleSubLegDetailsDialogRecyclerAdapter? = null
    /**
     * Set by display() only from a ScheduleItem or SubLegislationItem with a non-empty reference
     * list; setupAdapter runs only when this is non-null.
     */
    private var references: List<ActReference>? = null
    private var referenceClickButton: Button?
    private var referenceCloseButton: Button?
    private var referenceView: View?
    private var recyclerView: RecyclerView?

    init {
        val layoutInflater = LayoutInflater.from(context)
        this.view = layoutInflater.inflate(R.layout.dialog_shedule_subleg, viewGroup, false)

        this.content_details_type = this.view.findViewById<TextView>(R.id.content_details_type)
        this.content_details_title = this.view.findViewById<TextView>(R.id.content_details_title)
        val contentDetailsDate: TextView =
            this.view.findViewById<TextView>(R.id.content_details_date)
        this.subleg_schedule_details_webview = this.view.findViewById(R.id.subleg_schedule_details_webview)
        this.dialog_info_cancel_button = this.view.findViewById<ImageButton>(R.id.dialog_info_cancel_button)
        this.content_details_item_inner_wrapper =
            this.view.findViewById<View>(R.id.content_details_item_inner_wrapper)

        referenceClickButton =this.view.findViewById<Button>(R.id.references_button)
        referenceView =this.view.findViewById<View>(R.id.reference_view)
        referenceCloseButton =this.view.findViewById<Button>(R.id.references_close)
        recyclerView = this.view.findViewById<RecyclerView>(R.id.reference_recycler_view)
        // Starts in text mode: WebView visible, references panel gone.
        this.hideReferences()
        // The references button only shows once display() finds references
        referenceClickButton?.visibility = View.GONE
    }

    fun display(content: Tax247ContentBase) {
        this.content = content

        this.content_details_type?.text = content.getItemContentType()?.label()
        this.content_details_title?.text = content.title
        this.content_details_item_inner_wrapper?.setBackgroundColor(
            ContextCompat.getColor(
                this.context,
                android.R.color.white
            )
        )

        // With no display text the WebView keeps what it already shows. The body is loaded as
        // HTML, since a null MIME type means text/html, and with no base URL, so relative links in
        // it have nothing to resolve against.
        content.getContentDisplayText()?.let {
            val dataStr = it.toString()
            this.subleg_schedule_details_webview?.loadDataWithBaseURL(null, dataStr, null, "UTF-8", null)
        }


        // The null check makes a second tap, after the dialog is already dismissed, do nothing.
        this.dialog_info_cancel_button?.setOnClickListener {
            if (this.dialog != null) {
                this.dialog?.dismiss()
                this.dialog = null
            }
        }
        // Content of any other type, or with a null or empty reference list, leaves the references
        // button hidden.
        if(content is ScheduleItem){
            if(content.references!=null && !content.references!!.isEmpty()){
                referenceClickButton?.visibility = View.VISIBLE
                this.references = content.references
            }
        }
        if(content is SubLegislationItem){
            if(content.references!=null && !content.references!!.isEmpty()){
                referenceClickButton?.visibility = View.VISIBLE
                this.references = content.references
            }
        }

        referenceClickButton?.setOnClickListener {
            displayReferences()
        }
        // Closing the panel returns to the body text and brings the references button back.
        referenceCloseButton?.setOnClickListener {
            hideReferences()
        }

        val builder = AlertDialog.Builder(this.context)
        builder.setView(this.view)
        dialog = builder.create()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.white)

        // Window height in pixels: API 30 and later read the current window bounds, and older
        // versions fall back to the display height.
        val height: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = this.context.windowManager.currentWindowMetrics
            height = windowMetrics.bounds.height()
        } else {
            val display = this.context.windowManager.defaultDisplay
            @Suppress("DEPRECATION")
            height = display.height
        }
        // The references list is fixed at 60% of that height; for example, 2000 px gives 1200 px.
        recyclerView?.layoutParams?.height = (height * .6).toInt()
        // Building the adapter only when references exist keeps the !! in setupAdapter from
        // failing.
        if(references!=null) setupAdapter()
        this.dialog?.show()
    }

    /**
     * Swaps the body text for the references panel, and hides the open button while the panel is
     * up.
     */
    private fun displayReferences() {
        subleg_schedule_details_webview?.visibility = View.GONE
        referenceView?.visibility = View.VISIBLE
        referenceClickButton?.visibility = View.GONE
    }

    private fun hideReferences() {
        subleg_schedule_details_webview?.visibility = View.VISIBLE
        referenceClickButton?.visibility = View.VISIBLE
        referenceView?.visibility = View.GONE
    }
    /**
     * Lays the references out in a vertical list with a divider between rows; the adapter hands
     * viewModel on to the row holders.
     */
    private fun setupAdapter(){
        adapter = ScheduleSubLegDetailsDialogRecyclerAdapter(references!!, viewModel)
        val linearLayoutManager = LinearLayoutManager(context)
        recyclerView?.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(
            recyclerView!!.context,
            linearLayoutManager.orientation
        )
        recyclerView?.addItemDecoration(dividerItemDecoration)
        recyclerView?.adapter = adapter
    }
}
