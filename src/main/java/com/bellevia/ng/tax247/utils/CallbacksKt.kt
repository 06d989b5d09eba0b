package com.bellevia.ng.tax247.utils

import com.bellevia.ng.tax247.net.response.TranslatedNetError

/**
 * Function type aliases for async success, error and message callbacks and plain completions.
 */
typealias AsyncSuccessHandler<T> = ((T) -> Unit)
typealias AsyncErrorHandler = ((TranslatedNetError) -> Unit)
typealias AsyncMessageHandler<T> = (T) -> String?

typealias SimpleCompletionCallback = () -> Unit
