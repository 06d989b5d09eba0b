/*
 * Holds a list of loaded sections alongside a lower and a higher bound value.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import com.bellevia.ng.tax247.data.model.ActSection

data class SectionsLoadResult(val sections: List<ActSection>, val lowerBound: Long, val higherBound: Long)
