/*
 * Pairs a content type with its colour, text colour and icon values.
 */
package com.bellevia.ng.tax247.view.activity.contentListing

import com.bellevia.ng.tax247.utils.enums.ContentType

data class ContentSelector(
    val contentType: ContentType,
    val color: Int,
    val textColor: Int,
    val icon: Int,
)
