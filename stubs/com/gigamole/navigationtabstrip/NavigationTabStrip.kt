// Stand-in for Gigamole's NavigationTabStrip (not served by any registry): a row of equal-width
// titles (from the layout's android:entries string array) with a bar under the selected one.
// Tapping a title, or setTabIndex, selects it and tells the listener (start, then end, as there is
// no animation between them).
package com.gigamole.navigationtabstrip

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View

class NavigationTabStrip @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    interface OnTabStripSelectedIndexListener {
        fun onStartTabSelected(title: String?, index: Int)
        fun onEndTabSelected(title: String?, index: Int)
    }

    private val titles: List<String>
    private var tabIndex = 0
    private var listener: OnTabStripSelectedIndexListener? = null
    private val dp = resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 14 * dp }
    private val accent: Int

    init {
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.entries))
        titles = a.getTextArray(0)?.map { it.toString() } ?: emptyList()
        a.recycle()
        val value = TypedValue()
        val resolved = context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        accent = if (resolved && value.type >= TypedValue.TYPE_FIRST_COLOR_INT) value.data else Color.BLACK
    }

    fun setOnTabStripSelectedIndexListener(listener: OnTabStripSelectedIndexListener) {
        this.listener = listener
    }

    /** Selects the tab at once; [force] asks for no animation, which this strip never has. */
    fun setTabIndex(index: Int, force: Boolean) {
        tabIndex = index
        invalidate()
        val title = titles.getOrNull(index)
        listener?.onStartTabSelected(title, index)
        listener?.onEndTabSelected(title, index)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (titles.isEmpty()) return false
        if (event.action == MotionEvent.ACTION_UP) {
            val index = (event.x / (width.toFloat() / titles.size)).toInt().coerceIn(0, titles.size - 1)
            if (index != tabIndex) setTabIndex(index, false)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize((48 * dp).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        if (titles.isEmpty()) return
        val tabWidth = width.toFloat() / titles.size
        val baseline = height / 2f - (paint.descent() + paint.ascent()) / 2
        titles.forEachIndexed { i, title ->
            paint.color = if (i == tabIndex) accent else Color.GRAY
            canvas.drawText(title, tabWidth * (i + 0.5f), baseline, paint)
        }
        paint.color = accent
        canvas.drawRect(tabWidth * tabIndex, height - 3 * dp, tabWidth * (tabIndex + 1), height.toFloat(), paint)
    }
}
