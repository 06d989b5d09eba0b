// Stand-in for CosmoCalendar's CalendarView (not served by any registry): a month grid (header with
// previous/next arrows and the month's name, weekday initials, six weeks of days) that starts on
// the current month. The arrows move a month and tell the OnMonthChangeListener; tapping a day of
// the month shown hands it to the selection manager; connected days, today and the selected day
// are drawn with the colours and icons set here.
package com.applikeysolutions.cosmocalendar.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener
import com.applikeysolutions.cosmocalendar.model.Day
import com.applikeysolutions.cosmocalendar.model.Month
import com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Draws the grid by rebuilding every label in update: it steps back from the first of the shown
 * month to the locale's first weekday (a month starting on a Wednesday, with weeks starting
 * Sunday, goes (4 - 1 + 7) % 7 = 3 days back) and fills all 42 cells from there, so days of the
 * neighbouring months show in the outside colour. The colour, icon, manager and connected-day
 * setters go through redraw, which applies the change and then calls update, so the change shows
 * at once. Days outside the shown month get no click listener, while a tap on a day inside it
 * toggles that day in the selection manager and redraws. The arrows move the shown month, redraw,
 * and pass the listener a Month of every day in the new month; the listener is not called when the
 * view is first built.
 */
class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val shown = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1) }
    private val firstDayOfWeek = shown.firstDayOfWeek
    private val title = cell(18f)
    private val weekdays = List(7) { cell(12f) }
    private val cells = List(42) { cell(14f) }
    private val connectedDays = ArrayList<ConnectedDays>()
    private var selectionManager: SingleSelectionManager? = null
    private var monthChangeListener: OnMonthChangeListener? = null
    private var dayTextColor = Color.BLACK
    private var monthTextColor = Color.BLACK
    private var otherDayTextColor = Color.GRAY
    private var weekendDayTextColor = Color.BLACK
    private var selectedDayTextColor = Color.WHITE
    private var selectedDayBackgroundColor = Color.DKGRAY
    private var connectedDayIconRes = 0
    private var connectedDaySelectedIconRes = 0
    private var connectedDayIconPosition = 0
    private var currentDayIconRes = 0
    private var currentDaySelectedIconRes = 0

    val selectedDays: List<Day>
        get() = listOfNotNull(selectionManager?.selectedDay)

    init {
        orientation = VERTICAL
        val rowHeight = (40 * resources.displayMetrics.density).toInt()
        addView(row(listOf(arrow("‹", -1), title, arrow("›", 1))), LayoutParams(LayoutParams.MATCH_PARENT, rowHeight))
        addView(row(weekdays), LayoutParams(LayoutParams.MATCH_PARENT, rowHeight))
        cells.chunked(7).forEach { addView(row(it), LayoutParams(LayoutParams.MATCH_PARENT, rowHeight)) }
        update()
    }

    fun setCalendarBackgroundColor(color: Int) = setBackgroundColor(color)
    /** Only single selection (type 0) is drawn; the manager set below decides what is selected. */
    fun setSelectionType(type: Int) {}
    /** Only the horizontal, month-by-month layout (orientation 0) is drawn. */
    fun setCalendarOrientation(orientation: Int) {}
    fun setDayTextColor(color: Int) = redraw { dayTextColor = color }
    fun setMonthTextColor(color: Int) = redraw { monthTextColor = color }
    fun setOtherDayTextColor(color: Int) = redraw { otherDayTextColor = color }
    fun setWeekendDayTextColor(color: Int) = redraw { weekendDayTextColor = color }
    fun setSelectedDayTextColor(color: Int) = redraw { selectedDayTextColor = color }
    fun setSelectedDayBackgroundColor(color: Int) = redraw { selectedDayBackgroundColor = color }
    fun setConnectedDayIconRes(res: Int) = redraw { connectedDayIconRes = res }
    fun setConnectedDaySelectedIconRes(res: Int) = redraw { connectedDaySelectedIconRes = res }
    /** 0 puts the connected-day icon above the date, any other value below it. */
    fun setConnectedDayIconPosition(position: Int) = redraw { connectedDayIconPosition = position }
    fun setCurrentDayIconRes(res: Int) = redraw { currentDayIconRes = res }
    fun setCurrentDaySelectedIconRes(res: Int) = redraw { currentDaySelectedIconRes = res }
    fun setSelectionManager(manager: SingleSelectionManager) = redraw { selectionManager = manager }
    fun setOnMonthChangeListener(listener: OnMonthChangeListener) { monthChangeListener = listener }
    fun addConnectedDays(days: ConnectedDays) = redraw { connectedDays.add(days) }

    /** Redraws the month shown, e.g. after the connected days changed. */
    fun update() {
        title.text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(shown.time)
        title.setTextColor(monthTextColor)
        val day = (shown.clone() as Calendar).apply {
            add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7))
        }
        weekdays.forEachIndexed { i, view ->
            val weekday = (firstDayOfWeek - 1 + i) % 7 + 1
            view.text = Calendar.getInstance().apply { set(Calendar.DAY_OF_WEEK, weekday) }
                .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault())?.take(1)
            view.setTextColor(if (isWeekend(weekday)) weekendDayTextColor else dayTextColor)
        }
        val today = Calendar.getInstance()
        cells.forEach { view ->
            bindDay(view, Day(day.clone() as Calendar), today)
            day.add(Calendar.DAY_OF_MONTH, 1)
        }
    }

    private fun bindDay(view: TextView, day: Day, today: Calendar) {
        val c = day.calendar
        val inMonth = c[Calendar.MONTH] == shown[Calendar.MONTH]
        val selected = inMonth && selectionManager?.isDaySelected(day) == true
        val connected = connectedDays.firstOrNull { it.isConnected(c) }
        view.text = c[Calendar.DAY_OF_MONTH].toString()
        view.setTextColor(when {
            connected != null -> if (!inMonth) connected.disabledTextColor else if (selected) connected.selectedTextColor else connected.textColor
            selected -> selectedDayTextColor
            !inMonth -> otherDayTextColor
            isWeekend(c[Calendar.DAY_OF_WEEK]) -> weekendDayTextColor
            else -> dayTextColor
        })
        view.background = when {
            day.isSameDay(today) -> drawable(if (selected) currentDaySelectedIconRes else currentDayIconRes)
            selected -> GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(selectedDayBackgroundColor) }
            else -> null
        }
        val icon = if (connected == null) null else drawable(if (selected) connectedDaySelectedIconRes else connectedDayIconRes)
        if (connectedDayIconPosition == 0) view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null)
        else view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, icon)
        view.setOnClickListener(if (!inMonth) null else View.OnClickListener {
            selectionManager?.toggleDay(day)
            update()
        })
    }

    private fun moveMonth(by: Int) {
        shown.add(Calendar.MONTH, by)
        update()
        val days = (shown.clone() as Calendar).let { c ->
            List(c.getActualMaximum(Calendar.DAY_OF_MONTH)) { i ->
                Day((c.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, i + 1) })
            }
        }
        monthChangeListener?.onMonthChanged(Month(days))
    }

    private fun isWeekend(weekday: Int) = weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY

    private fun drawable(res: Int): Drawable? = if (res == 0) null else AppCompatResources.getDrawable(context, res)

    private fun redraw(change: () -> Unit) {
        change()
        update()
    }

    private fun cell(sp: Float) = TextView(context).apply { gravity = Gravity.CENTER; textSize = sp }

    private fun arrow(text: String, by: Int) = cell(22f).apply {
        this.text = text
        setOnClickListener { moveMonth(by) }
    }

    private fun row(views: List<TextView>) = LinearLayout(context).apply {
        views.forEach { addView(it, LayoutParams(0, LayoutParams.MATCH_PARENT, if (it === title) 5f else 1f)) }
    }
}
