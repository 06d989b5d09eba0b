package com.bellevia.ng.tax247.view.activity

import com.bellevia.ng.tax247.data.model.Tax247ContentBase

/**
 * Used by a host activity to pass the content to this fragment
 */
interface ContentDetailsContentDelegate {
    /**
     * Sets the content and refresh the view
     */
    fun setActiveContent(content: Tax247ContentBase)
}
