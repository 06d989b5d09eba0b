/*
 * Common holder type for event rows; it adds nothing to ItemDetailsViewHolder.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.view.View
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

open class EventAndCalendarViewHolder(view: View) : ItemDetailsViewHolder(view) {
}
