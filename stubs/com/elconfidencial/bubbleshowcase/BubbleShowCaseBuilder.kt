// Stand-in for BubbleShowCase's BubbleShowCaseBuilder (not served by any registry): show() lays a
// dimmed overlay over the activity's content with a bubble (title and description, in the given
// colours and sizes) under the target view, or above it when there is no room below; a tap
// anywhere removes it. With showOnce(id) the bubble shows only the first time for that id, as
// remembered in SharedPreferences.
package com.elconfidencial.bubbleshowcase

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

class BubbleShowCaseBuilder(private val activity: Activity) {
    private var title: String? = null
    private var description: String? = null
    private var backgroundColor = Color.DKGRAY
    private var textColor = Color.WHITE
    private var titleTextSize = 16
    private var descriptionTextSize = 14
    private var targetView: View? = null
    private var showOnceId: String? = null

    fun title(title: String) = apply { this.title = title }
    fun description(description: String) = apply { this.description = description }
    fun backgroundColor(color: Int) = apply { backgroundColor = color }
    fun textColor(color: Int) = apply { textColor = color }
    fun titleTextSize(sp: Int) = apply { titleTextSize = sp }
    fun descriptionTextSize(sp: Int) = apply { descriptionTextSize = sp }
    fun targetView(view: View) = apply { targetView = view }
    fun showOnce(id: String) = apply { showOnceId = id }

    fun show() {
        val prefs = activity.getSharedPreferences("bubble_show_case", Context.MODE_PRIVATE)
        val id = showOnceId
        if (id != null && prefs.getBoolean(id, false)) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val pad = (12 * activity.resources.displayMetrics.density).toInt()
        val bubble = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            background = GradientDrawable().apply { setColor(backgroundColor); cornerRadius = pad.toFloat() }
            addView(text(title, titleTextSize).apply { setTypeface(typeface, Typeface.BOLD) })
            addView(text(description, descriptionTextSize))
        }
        val overlay = FrameLayout(activity).apply {
            setBackgroundColor(0x66000000)
            addView(bubble, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            setOnClickListener { content.removeView(this) }
        }
        content.addView(overlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        id?.let { prefs.edit().putBoolean(it, true).apply() }
        // Placed once the overlay, the bubble and the target have been laid out.
        overlay.post { place(overlay, bubble) }
    }

    private fun text(value: String?, sp: Int) = TextView(activity).apply {
        text = value
        setTextColor(textColor)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sp.toFloat())
    }

    private fun place(overlay: View, bubble: View) {
        val target = targetView ?: return
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val origin = IntArray(2).also { overlay.getLocationInWindow(it) }
        val left = at[0] - origin[0] + (target.width - bubble.width) / 2
        val below = at[1] - origin[1] + target.height
        bubble.translationX = left.coerceIn(0, maxOf(0, overlay.width - bubble.width)).toFloat()
        bubble.translationY = (if (below + bubble.height <= overlay.height) below else below - target.height - bubble.height)
            .coerceAtLeast(0).toFloat()
    }
}
