package com.bellevia.ng.tax247.net.repository

/*********************************************************************************************************************
 * This is a wrapper for the content application app response. This response will have a list of data objects of type
 * defined by the generic parameter
 *******************************************************************************************************************/
class ContentRequestAppResponse<T>(
	val data: List<T>? = null,
	val nextPage: Int? = null
)
