/*
 * Builds the display text of one sub-section: its number as an enlarged bold gray prefix, then the
 * content and a trailing newline. Stored highlights become tinted backgrounds, and three
 * regular-expression passes over the content turn references to sections and subsections into
 * clickable regions. Matches are found in the content alone, so each offset is shifted by the
 * prefix length to land in the full string. Every region carries the view model, the link colour,
 * the act's content id and the parsed numbers; the two subsection forms are marked as popups.
 */
package com.bellevia.ng.tax247.view.activity.legislation.section

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.view.activity.legislation.LegislationDetailsViewModel
import com.bellevia.ng.tax247.view.activity.legislation.subsection.ClickableLegislationRegion
import java.util.regex.Pattern

class SubSectionTextCreation {


    companion object {

        /**
         * Example: number "(1)" and content "see section 12 of this act" give "(1) see section 12
         * of this act\n" with a prefix of length 4; null content leaves only the prefix and
         * newline.
         */
        fun processClickableRegions(subSection: ActSubSection, context: Context, viewModel: LegislationDetailsViewModel?): SpannableString {

            val linkColor = ContextCompat.getColor(context, R.color.colorPrimary)

            val str = subSection.displayContent ?: ""
            val pre = subSection.subSectionNumber + " "

            var string = pre + str + "\n"

            val styled = SpannableString(string)
            // These three spans cover only the prefix, from 0 to pre.length.
            styled.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.PwCDarkGray)), 0, pre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            styled.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, pre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            styled.setSpan(RelativeSizeSpan(1.3f), 0, pre.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val highlightColor = ContextCompat.getColor(context, R.color.colorPrimary)


            // Highlight offsets are applied to the full string, prefix included, unlike the regex
            // offsets below.
            subSection.highlights?.forEach {
                val start = it.location
                // stop is the exclusive end, clamped to the end of the shown text. A negative start
                // or stop skips the highlight.
                var stop = start + it.length

                if (start >= 0 && stop >= 0) {
                    if (stop > string.length) {
                        stop = string.length
                    }
                    // The primary colour at 20% alpha, so the text stays readable over the
                    // highlight.
                    val col = ApplicationUtility.adjustAlpha(highlightColor, .2f)

                    val bgSpan = BackgroundColorSpan(col)
                    // A start past the end of the text still makes setSpan throw; only that
                    // highlight is dropped.
                    try {
                        styled.setSpan(bgSpan, start, stop, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } catch (ex : Exception) {
                        // location larger than string size... ignore
                    }
                }
            }

            // set clickable section numbers.
            val sectionLabelPattern = Pattern.compile("(section\\s+(\\d+)) of this act", Pattern.CASE_INSENSITIVE)

            // In the example, group 1 "section 12" spans 4..14 of the content, so the region
            // covers 8..18 and leaves " of this act" unlinked.
            val matcher = sectionLabelPattern.matcher(str)

            while (matcher.find()) {
                val sectionNumber = matcher.group(2)
                val length = pre.length + matcher.end(1)

                val region = ClickableLegislationRegion(subSection.section?.legislation?.contentId)

                region.viewModel = viewModel
                region.color = linkColor
                try {
                    // The group matches only digits, so this fails only for a number too long for
                    // a Long.
                    region.sectionNumber = sectionNumber?.toLong()
                } catch (ex: Exception) {
                }
                region.sectionLabel = sectionNumber

                styled.setSpan(region, pre.length + matcher.start(1), length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }


            // set clickable sub-section numbers.
            val subSectionLabelPattern = Pattern.compile("(subsection\\s+\\((\\d+)\\)) ", Pattern.CASE_INSENSITIVE)

            // The trailing space must be present to match but lies outside group 1, so it is not
            // part of the link.
            val subSectionMatcher = subSectionLabelPattern.matcher(str)

            while (subSectionMatcher.find()) {

                val subSectionNumber = subSectionMatcher.group(2)
                val length = pre.length + subSectionMatcher.end(1)

                val region = ClickableLegislationRegion(subSection.section?.legislation?.contentId).apply{
                    asPopup = true
                }
                region.viewModel = viewModel
                region.color = linkColor
                try {

                    // Only the subsection number comes from the text; the section is the one this
                    // sub-section belongs to.
                    region.sectionNumber = subSection.section?.sectionNumber
                    region.sectionLabel = subSection.section?.sectionLabel
                    try {
                        region.subSectionNumber = subSectionNumber.toLong()
                    } catch (ex: Exception) {
                    }
                    styled.setSpan(region, pre.length + subSectionMatcher.start(1), length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                } catch (ex: Exception) {
                }
            }


            // set clickable section and sub-section references.
            val subSubSectionLabelPattern = Pattern.compile("(section\\s+(\\d+)\\s+\\((\\d+)\\)) of this", Pattern.CASE_INSENSITIVE)

            // Example: "section 5 (3) of this" links "section 5 (3)", with section 5 and
            // subsection 3.
            val subSubSectionMatcher = subSubSectionLabelPattern.matcher(str)

            while (subSubSectionMatcher.find()) {


                val length = pre.length
                val start = length + subSubSectionMatcher.start(1)
                val end = length + subSubSectionMatcher.end(1)

                val sectionLabel = subSubSectionMatcher.group(2)
                val subSectionNumber = subSubSectionMatcher.group(3)
                val region = ClickableLegislationRegion(subSection.section?.legislation?.contentId).apply {
                    asPopup = true
                }

                region.viewModel = viewModel
                region.color = linkColor
                region.sectionLabel = sectionLabel
                try {
                    // Both parses share one try, so a failed section parse also leaves the
                    // subsection number unset and is reported to Crashlytics.
                    region.sectionNumber = sectionLabel.toLong()
                    region.subSectionNumber = subSectionNumber.toLong()
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
                styled.setSpan(region, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }


            return styled
        }
    }
}
