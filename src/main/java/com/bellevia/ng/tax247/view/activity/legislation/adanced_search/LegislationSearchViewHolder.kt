/*
 * Holder for one advanced legislation search hit that fills in its title, type, legislation label
 * and quoted highlight, and reports taps through onItemSelected. For activated subsection hits, it
 * shrinks the highlight to one line and loads the full subsection in the background. The loaded
 * text is shown below, with the number in bold and enlarged. In any other state the inline area is
 * hidden again, because holders are reused for different rows.
 */
package com.bellevia.ng.tax247.view.activity.legislation.adanced_search

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.ContentDatasource
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.net.response.models.AdvancedLegislationSearchItem
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LegislationSearchViewHolder(view: View) : ItemDetailsViewHolder(view) {
    private val titleTextView: TextView = itemView.findViewById(R.id.search_title)
    private val typeTextView: TextView = itemView.findViewById(R.id.item_type)
    private val contentTextView: TextView = itemView.findViewById(R.id.description)
    private val legislationTitle: TextView = itemView.findViewById(R.id.legislation_title)
    internal val inlineContent: TextView = itemView.findViewById(R.id.inline_content)

    /**
     * Set on each successful bind; both the click listener and the background load check against
     * it.
     */
    var searchBean: AdvancedLegislationSearchItem? = null

    var onItemSelected: ((AdvancedLegislationSearchItem?)->Unit)? = null
    /**
     * Only subsection hits get the expanded inline view.
     */
    private val contentTypeWithInlineDetails: List<ContentType> = listOf(ContentType.SubSection)

    init {
        // Passes whichever item is bound at tap time, which is null if nothing has been bound yet.
        itemView.setOnClickListener {
            println("Listener ${searchBean?.contentId}")

            onItemSelected?.invoke(searchBean)
        }
    }

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)
        val searchItem = data as? AdvancedLegislationSearchItem
        // Data of any other type leaves every view showing its previous values.
        if (searchItem != null) {
            searchBean = searchItem
            titleTextView.text = searchBean?.contentTitle
            legislationTitle.text = searchBean?.legislationTitle
            contentTextView.text = searchBean?.contentHighlight

            // Legislation hits show their acronym in the legislation slot, while all other hits
            // show the legislation title.
            if(searchBean?.getContentType() == ContentType.Legislation){
                legislationTitle.text = searchBean?.acronym
            } else {
                legislationTitle.text = searchBean?.legislationTitle
            }

            typeTextView.text = searchBean?.getContentType()?.label()

            // Highlight markers become plain quotes, so tax on <em>income</em> turns into tax on
            // "income"; if there is no highlight, the text is set to null.
            searchBean?.contentHighlight?.replace("<em>", "\"")?.replace("</em>", "\"").let {
                contentTextView.text = it
            }

            // False when the type is null or not in contentTypeWithInlineDetails.
            val hasInlineContent = searchBean?.getContentType()?.let { contentTypeWithInlineDetails.contains(it) } == true
            // Expands only when the row is activated, the hit is a subsection and there is an id
            // to fetch by.
            if (isActivated && hasInlineContent && searchBean?.contentId != null) {
                contentTextView.setLines(1)
                contentTextView.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.content_type_event))
                inlineContent.visibility = View.VISIBLE
                // Load the full content off the main thread, then render it inline
                doAsync {
                    // Runs on a background thread; the lookup uses the captured searchItem rather
                    // than searchBean, which may change in the meantime.
                    val showContent = ContentDatasource.getInstance().findContentWithId(
                        searchItem.contentId!!,
                        searchItem.getContentType()!!
                    )
                    uiThread {
                        // The holder may have been rebound to another item while loading, so a
                        // stale result is dropped instead of being shown on the wrong row.
                        if (searchBean !== searchItem) return@uiThread
                        if (showContent is ActSubSection) {
                            val contentNo = showContent.subSectionNumber + " "
                            val contentTitle = showContent.displayContent ?: ""
                            val string = SpannableString("$contentNo$contentTitle")
                            // For subSectionNumber 12 the prefix is "12 ", so the three spans
                            // cover characters 0 to 3 and leave the text after it unstyled.
                            val noOfChar = contentNo.length
                            string.setSpan(ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorPrimary)), 0, noOfChar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string.setSpan(StyleSpan(Typeface.BOLD), 0, noOfChar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            string.setSpan(RelativeSizeSpan(1.3f), 0, noOfChar, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                            inlineContent.text = string
                        } else {
                            // Other results show their display text unchanged, and a null result
                            // clears the text.
                            inlineContent.text = showContent?.displayContent
                        }
                    }
                }
            } else {
                // Restores the collapsed look, which a recycled holder may still carry over from
                // an expanded row.
                contentTextView.setLines(2)
                contentTextView.setTextColor(ContextCompat.getColorStateList(itemView.context, R.color.half_black))
                inlineContent.visibility = View.GONE
            }
        }
    }
}
