/*
 * News content item with no fields beyond the shared content base.
 */
package com.bellevia.ng.tax247.data.model

class NewsItem : Tax247ContentBase()
