/*
 * Shows a bottom sheet with the details of one act section: the legislation title, the section
 * label and title, then the text of all its subsections. The sheet's behavior is looked up from
 * the parent of the fragment's view and put back in the collapsed state on every start. Headings
 * are set straight away. Subsections are read from the local database on a background thread,
 * turned into styled text by getSubSectionContent and posted to the UI thread. The content field
 * is read in onActivityCreated, so it has to be set before then. Content that is not an ActSection
 * leaves these views as inflated.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LegislationSearchDetailPopupFragment : BottomSheetDialogFragment() {

    private var mBehavior: BottomSheetBehavior<View>? = null
    var content: Tax247ContentBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_legislation_search_detail, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The behavior is cached after the first successful lookup. If the view has no View parent
        // yet, the lookup is tried again on the next start.
        if (mBehavior == null) {
            (view?.parent as? View)
                ?.also {
                    mBehavior = BottomSheetBehavior.from(it)
                }
        }
        // Every start, including a return from the background, resets the sheet to collapsed.
        mBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val inlineView: TextView = requireView().findViewById(R.id.inline_content)
        inlineView.movementMethod =
            ScrollingMovementMethod() // to enable scrolling for long contents

        val section = content as? ActSection
        if (section != null) {
            val titleTextView: TextView = requireView().findViewById(R.id.search_title)
            titleTextView.text = section.legislation?.title
            val sectionNumberTextView: TextView = requireView().findViewById(R.id.section_number)
            sectionNumberTextView.text = "Section ${section.sectionLabel}"
            val sectionTitleTextView: TextView = requireView().findViewById(R.id.section_title)
            sectionTitleTextView.text = section.title

            // The database read and the text building run off the main thread, and only the text
            // assignment is posted back through uiThread.
            doAsync {
                val subsections =
                    AppDatabase.getInstance().subSectionDao().getSubsectionsForSection(section.contentId)
                val content = getSubSectionContent(subsections)
                val inTextView: TextView =
                    requireView().findViewById(R.id.inline_content)
                uiThread { inTextView.text = content }
            }
        }
        val cancelButton: ImageButton = requireView().findViewById(R.id.dialog_info_cancel_button)
        cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Joins every subsection as its number, a space, its displayContent (empty when null) and a
     * blank line. The number and the space are coloured colorPrimary, made bold and drawn 1.3
     * times larger. For example, number (1) with text Tax gives "(1) Tax\n\n", with the three
     * spans on characters 0 to 4. An empty list gives empty text.
     */
    internal fun getSubSectionContent(subSections: List<ActSubSection>): Spannable {
        val subsectionContentBuilder = SpannableStringBuilder()
        for (sub in subSections) {
            val subNumber = "${sub.subSectionNumber} "
            val subText = "${sub.displayContent ?: ""}\n\n"
            val subContent = subNumber + subText
            val content = SpannableString(subContent)
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                ), 0, subNumber.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            content.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                subNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            content.setSpan(
                RelativeSizeSpan(1.3f),
                0,
                subNumber.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            subsectionContentBuilder.append(content)
        }
        return subsectionContentBuilder
    }
}
