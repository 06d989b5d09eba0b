/*
 * Shows one caselaw item. It reads "contentId" from the arguments, asks the view model to load
 * that item and observes the view model's contentData. When an item arrives, updateContentWithData
 * fills in the title, the date and the web view, and stores the item in lastContent. A null value
 * or a missing id shows an error dialog that leaves the screen. Both the toolbar menu and the boom
 * menu switch the web view between the summary and the judgement of lastContent, so neither does
 * anything before content has loaded.
 */
package com.bellevia.ng.tax247.view.activity.caselaw

import android.graphics.Rect
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.nightonke.boommenu.BoomButtons.TextInsideCircleButton
import com.nightonke.boommenu.BoomMenuButton
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.CaselawItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.ContentDetailsFragment
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.makeMenuItemActive
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import java.util.Date

class CaselawContentFagment : ContentDetailsFragment() {


    /**
     * Id of the menu item that is currently highlighted; activateDeactivateMenu and the bookmark
     * branch use it to clear the old highlight before another one is set.
     */
    private var lastActiveMenuId: Int? = null
    /**
     * Set only after updateContentWithData accepts a caselaw item; showCaseSummary and
     * showCaseJudgement do nothing while it is null.
     */
    var lastContent: CaselawItem? = null


    companion object {
        fun newInstance() = CaselawContentFagment()
    }

    private lateinit var viewModel: CaselawContentFagmentViewModel

    /**
     * Stays null when the argument is absent or is not a Long, which leads straight to
     * displayLoadFailure in onActivityCreated.
     */
    var contentId: Long? = null

    private lateinit var caselawFab: BoomMenuButton

    override fun fragmentToolbarBuilder(): FragmentToolbar {
        return FragmentToolbar.Builder()
                .withId(R.id.toolbar)
                .withTitleText(ContentType.Caselaw.label())
                .withMenu(R.menu.default_content_details_menu)
                .onHomePressedDefaultAction()
                .build()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // `as? Long` gives null instead of throwing when the argument is missing or of another
        // type.
        this.contentId = arguments?.getSerializable("contentId") as? Long
        return inflater.inflate(R.layout.fragment_caselaw_content, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        viewModel = ViewModelProviders.of(this).get(CaselawContentFagmentViewModel::class.java)
        caselawFab = requireView().findViewById(R.id.caselaw_fab)


        // A null value means the item was not found; a non-null value that is not a CaselawItem is
        // ignored, so the progress bar stays visible.
        viewModel.contentData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Update the UI with data
                (it as? CaselawItem)?.let {
                    updateContentWithData(it)
                }
            } else {
                displayLoadFailure()
            }
        })

        // Loading starts only when an id is present; without one, the failure dialog below is
        // shown at once.
        contentId?.let { viewModel.findContentById(it) }

        if (contentId == null) {
            displayLoadFailure()
        }

        // Summary is highlighted by default, which matches the summary text and title that
        // updateContentWithData shows first.
        makeMenuItemActive(R.id.caselaw_menu_menu_summary, true)
        lastActiveMenuId = R.id.caselaw_menu_menu_summary


        updateBMB()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            // Both content entries move the highlight to the tapped item before switching the web
            // view, so exactly one of them stays highlighted.
            R.id.caselaw_menu_menu_summary -> {
                activateDeactivateMenu(item)
                showCaseSummary()
                return true
            }

            R.id.caselaw_menu_menu_judgment -> {
                activateDeactivateMenu(item)
                showCaseJudgement()
                return true
            }

            // Bookmark clears the highlight, then BaseFragment toggles the bookmark. lastActiveMenuId
            // is left unchanged.
            R.id.content_details_menu_bookmark -> {
                lastActiveMenuId?.let { makeMenuItemActive(it, false) }
                return super.onOptionsItemSelected(item)
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }

        }


    }


    /**
     * Returns the base result as it is when the base class rejects the content; otherwise it
     * returns true, even when content is not a CaselawItem and nothing here was updated.
     */
    override fun updateContentWithData(content: Tax247ContentBase): Boolean {
        val ret = super.updateContentWithData(content)

        if (!ret) {
            return ret
        }

        (content as? CaselawItem)?.let {

            requireView().findViewById<ProgressBar>(R.id.progress_caselaw).visibility = View.GONE

            lastContent = it

            var contentText = it.getContentDisplayText()


            requireView().findViewById<TextView>(R.id.content_details_title).text = it.title
            requireView().findViewById<TextView>(R.id.content_details_title).textAlignment = View.TEXT_ALIGNMENT_CENTER


            // The judgement date comes first and the modification date is the fallback; when both
            // are null, the date view keeps its layout text and styling and only its alignment
            // changes.
            val contentDate: Date? = it.getCaseLawJudgementDate() ?: it.getItemModificationDate()
            if (contentDate != null) {
                requireView().findViewById<TextView>(R.id.content_details_date).textSize = 17f
                context?.let {
                    requireView().findViewById<TextView>(R.id.content_details_date).setTextColor(ContextCompat.getColor(it, R.color.colorPrimary))
                }
                // Formats the date as two-digit day, two-digit month and four-digit year,
                // separated by dashes.
                requireView().findViewById<TextView>(R.id.content_details_date).text =
                        DateFormat.format("dd-MM-yyyy", contentDate)
            }

            requireView().findViewById<TextView>(R.id.content_details_date).textAlignment = View.TEXT_ALIGNMENT_CENTER


            // Finds the activity's toolbar through the first child of the content root, not
            // through this fragment's view; if any step yields null, the title is left unchanged.
            val t: Toolbar? = activity?.findViewById<View>(android.R.id.content)
                    ?.let { (it as? ViewGroup)?.getChildAt(0) }
                    ?.findViewById<Toolbar>(R.id.toolbar)

            t?.title = "${ContentType.Caselaw.label()} (Summary)"



            contentText?.let {
                // The style markup is appended after the HTML, and the result is loaded with no
                // base URL, the default mime type and UTF-8 encoding.
                val wvString = it.toString() + getWebViewStyle(requireContext())
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null, wvString, null, "UTF-8", null)
            }


        }

        return true

    }


    /**
     * The loop runs once for each builder present at the start and always removes index 0, so with
     * two builders it runs twice and empties the list; repeated calls therefore never duplicate
     * the buttons.
     */
    private fun updateBMB() {
        for (i in 0 until caselawFab.builders.size) {
            caselawFab.removeBuilder(0)
        }

        val summaryButton =
                TextInsideCircleButton.Builder()
                        .normalImageRes(R.drawable.caselaw_icon)
                        .imageRect(Rect(70, 10, 200, 200))
                        .normalColorRes(android.R.color.white)
                        .normalTextColorRes(R.color.PwCDarkGray)
                        .normalText("Summary")
                        .textSize(15)
                        .listener {
                            // Unlike the options menu, the boom menu buttons do not move the menu
                            // highlight or change lastActiveMenuId.
                            showCaseSummary()
                        }

        caselawFab.addBuilder(summaryButton)

        val judgementButton =
                TextInsideCircleButton.Builder()
                        .normalImageRes(R.drawable.ic_menu_caselaw)
                        .imageRect(Rect(80, 50, 190, 150))
                        .normalColorRes(R.color.PwCRose)
                        .normalTextColorRes(R.color.PwCDarkGray)
                        .normalText("Judgement")
                        .textSize(15)
                        .listener {
                            showCaseJudgement()
                        }

        caselawFab.addBuilder(judgementButton)

    }

     /**
      * The toolbar title changes even when getContentDisplayText returns null; in that case the
      * web view keeps its current page.
      */
     fun showCaseSummary() {
        lastContent?.let { content ->

            val t: Toolbar? = activity?.findViewById<View>(android.R.id.content)
                    ?.let { (it as? ViewGroup)?.getChildAt(0) }
                    ?.findViewById<Toolbar>(R.id.toolbar)

            t?.title = "${ContentType.Caselaw.label()} (Summary)"

            content.getContentDisplayText()?.let {
                val wvString = it.toString() + getWebViewStyle(requireContext())
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null, wvString, null, "UTF-8", null)
            }

        }
    }

     fun showCaseJudgement() {
        lastContent?.let { content ->
            val t: Toolbar? = activity?.findViewById<View>(android.R.id.content)
                    ?.let { (it as? ViewGroup)?.getChildAt(0) }
                    ?.findViewById<Toolbar>(R.id.toolbar)

            t?.title = "${ContentType.Caselaw.label()} (Judgement)"

            // The web view is reloaded only when judgement is non-null; the title has already been
            // changed to Judgement either way.
            content.judgement?.let {
                val wvString = it + getWebViewStyle(requireContext())
                requireView().findViewById<WebView>(R.id.content_details_webview).loadDataWithBaseURL(null, wvString, null, "UTF-8", null)
            }

        }
    }

     /**
      * Unhighlights the previous item by its stored id, then highlights the new one and remembers
      * its id for the next switch.
      */
     fun activateDeactivateMenu(menu: MenuItem) {
        lastActiveMenuId?.let { makeMenuItemActive(it, false) }

        makeMenuItemActive(menu, true)
        lastActiveMenuId = menu.itemId

    }

    /**
     * The dialog appears only when the host activity is a Tax247Activity, and back navigation
     * happens only when the dismissal callback reports true.
     */
    private fun displayLoadFailure() {
        requireView().findViewById<ProgressBar>(R.id.progress_caselaw).visibility = View.GONE
        (activity as? Tax247Activity)?.let { tax247Activity ->
            tax247Activity.showErrorMessageDialog("Content Not Found", "The Caselaw item you requested could not be found.", "Ok") { openRequest ->
                openRequest.dismissed = { dismissed ->
                    if (dismissed) {
                        tax247Activity.onBackPressed()
                    }
                }
            }
        }
    }

}
