/*
 * Binds one search result to a list row: title, content highlight and a type label whose text and
 * color come from the bean's search content type. The bound bean stays in searchBean, so the
 * fragment's selection handler can read it through the view holder.
 */
package com.bellevia.ng.tax247.view.activity.search

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.net.response.models.SearchDataModelBean
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

class GlobalSearchViewHolder(view :View): ItemDetailsViewHolder(view) {

    private val titleTextView: TextView = itemView.findViewById(R.id.search_title)
    private val typeTextView: TextView = itemView.findViewById(R.id.search_type)
    private val contentTextView: TextView = itemView.findViewById(R.id.search_content)
    /**
     * Captured once at construction so a recycled row can be reset to the layout's color.
     */
    private val defaultTypeTextColors = typeTextView.textColors

    var searchBean: SearchDataModelBean? = null

    override fun bindDataToHolder(data: Any?, position: Int, isActivated: Boolean) {
        super.bindDataToHolder(data, position, isActivated)

        data?.let {
           (it as? SearchDataModelBean)?.let {  bean ->

                searchBean = bean

                titleTextView.text = bean.title

               // A recycled holder may still show the previous row's label and color, so both are
               // reset first; without a content type the label stays blank.
               typeTextView.text = ""
               typeTextView.setTextColor(defaultTypeTextColors)
               bean.getSearchContentType()?.let {contentType ->

                   typeTextView.text = contentType.label()
                   // Without a color resource, the text keeps the layout's default color.
                   contentType.colorResource()?.let { color ->
                        typeTextView.setTextColor(ContextCompat.getColor(itemView.context, color))
                   }
               }

               contentTextView.text = bean.contentHighlight
            }
        }
    }
}
