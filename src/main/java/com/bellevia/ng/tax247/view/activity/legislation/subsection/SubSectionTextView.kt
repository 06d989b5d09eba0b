/*
 * A TextView for one subsection's text. redrawSubsection fills it with clickable regions built by
 * SubSectionTextCreation. doInitialization installs the view as the selection action-mode
 * callback, so text selection shows the sub_section_selection menu. Choosing the highlight item
 * packs the ordered selection range, the selected text, the section, the subsection and the view
 * itself into a SubSectionHighlightRequest for the view model. Other items fall back to standard
 * TextView handling.
 */
package com.bellevia.ng.tax247.view.activity.legislation.subsection

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.SubSectionHighlightRequest
import com.bellevia.ng.tax247.view.activity.legislation.section.SubSectionTextCreation

class SubSectionTextView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs), ActionMode.Callback {

    var subSection : ActSubSection? = null

    var section : ActSection? = null

    var viewModel : LegislationDetailsViewModel? = null

    private var initialized = false

    fun doInitialization() {
        // The flag means repeated calls install the callback only once.
        if (!initialized) {
            internalInitialize()
            initialized = true
        }
    }

    /**
     * Does nothing while subSection is null. It reads viewModel at call time, so set viewModel
     * first or the regions are built with null.
     */
    fun redrawSubsection() {
        subSection?.let {subsection ->
            text = SubSectionTextCreation.processClickableRegions(subsection, context, viewModel)
        }
    }

    private fun internalInitialize() {
        customSelectionActionModeCallback = this
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        mode?.menuInflater?.inflate(R.menu.sub_section_selection, menu)
        // Returning true lets the action mode start with the inflated menu.
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // False tells the system the menu was not changed here.
        return false
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        item?.let {
            if (item.itemId == R.id.subsection_menu_highlight) {
                // A selection dragged backwards has selectionStart after selectionEnd. Ordering
                // them keeps subSequence valid: start 12 and end 5 become the range 5 to 12.
                val start = minOf(selectionStart, selectionEnd)
                val end = maxOf(selectionStart, selectionEnd)
                val ss = text.subSequence(start, end)

                viewModel?.subSectionSelectionRequested(SubSectionHighlightRequest(
                    startIndex = start,
                    endIndex = end,
                    highlightText = ss,
                    section = section,
                    subSection = subSection,
                    textView = this
                ))

                return true
            } else {
                // Any other item is passed to the TextView by its id, and that result is returned.
                return onTextContextMenuItem(item.itemId)
            }
        }
        // A null item is reported as not handled.
        return false
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Nothing to do
    }
}
