/*
 * Open subclass of ItemDetailsViewHolder that adds nothing, giving dashboard rows a common base.
 */
package com.bellevia.ng.tax247.view.activity.dashboard.subviews

import android.view.View
import com.bellevia.ng.tax247.view.utilities.ItemDetailsViewHolder

open class DashboardRecyclerItemViewHolder(view: View) : ItemDetailsViewHolder(view)
