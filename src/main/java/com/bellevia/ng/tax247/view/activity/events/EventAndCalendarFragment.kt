/*
 * Shows a calendar above a paged list of tax events and keeps both tied to one date range held by
 * EventAndCalendarViewModel. On start it asks for the current month; later month swipes and day
 * taps in the calendar each send a new start/end pair in epoch milliseconds to
 * viewModel.loadEventsForDateRange. Every PagedList that comes back refreshes the calendar's event
 * markers and goes to a list adapter, which is built on the first load together with a selection
 * tracker. Choosing a list item, or opening the fragment with a positive contentId argument,
 * navigates to the event details screen. The calendar listeners set up in onViewCreated call into
 * viewModel, which is only assigned later in onActivityCreated.
 */
package com.bellevia.ng.tax247.view.activity.events

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener
import com.applikeysolutions.cosmocalendar.model.Day
import com.applikeysolutions.cosmocalendar.model.Month
import com.applikeysolutions.cosmocalendar.selection.OnDaySelectedListener
import com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays
import com.applikeysolutions.cosmocalendar.view.CalendarView
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.model.TaxEventItem
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.TreeSet

class EventAndCalendarFragment : BaseFragment() {

    companion object {
        fun newInstance() = EventAndCalendarFragment()
    }

    private lateinit var viewModel: EventAndCalendarViewModel

    /**
     * Set from the "contentId" argument; it stays null when that argument is missing or is not a
     * Long, because of the `as?` cast.
     */
    var contentId : Long? = null
    private var tracker: SelectionTracker<Long>? = null
    var calendarAdapter: EventAndCalendarRecyclerAdapter? = null
    /**
     * A sorted set of event start timestamps. The same instance is passed to connectedDays, and
     * onNewEventsLoaded clears and refills it on every load.
     */
    val eventDays: MutableSet<Long> = TreeSet()
    /**
     * Built in onViewCreated, so onNewEventsLoaded needs the view to have been created before any
     * events arrive.
     */
    lateinit var connectedDays : ConnectedDays

    override fun fragmentToolbarBuilder(): FragmentToolbar? {
        return FragmentToolbar.Builder().withId(R.id.toolbar).withTitleText(ContentType.Events.label()).onHomePressedDefaultAction().build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentId = arguments?.getSerializable("contentId") as? Long
        // The `?.` skips the network refresh of Events content when no streaming updater is
        // available.
        ApplicationUtility.getStreamingUpdater()?.updateContentTypeFromNetwork(ContentType.Events)
        return inflater.inflate(R.layout.fragment_event_and_calendar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setOnMonthChangeListener(object : OnMonthChangeListener {
            override fun onMonthChanged(month: Month?) {
                // The `!!` throws if the calendar reports a month change with a null month.
                this@EventAndCalendarFragment.onMonthChanged(month!!)
            }
        })
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setCalendarBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setSelectionType(0)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setCalendarOrientation(0)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setDayTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setMonthTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setOtherDayTextColor(ContextCompat.getColor(requireContext(), R.color.black))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setConnectedDayIconRes(R.drawable.ic_events_connected_days)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setConnectedDayIconPosition(1)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setConnectedDaySelectedIconRes(R.drawable.ic_events_connected_selected_days)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setSelectedDayBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setWeekendDayTextColor(ContextCompat.getColor(requireContext(), R.color.PwCRose))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setCurrentDayIconRes(R.drawable.ic_events_today)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setCurrentDaySelectedIconRes(R.drawable.ic_events_today_selected)
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setSelectedDayTextColor(ContextCompat.getColor(requireContext(), R.color.white))

        // Whenever the selection changes, only the first selected day is loaded. An empty
        // selection, for example after a day is deselected, loads nothing.
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).setSelectionManager(SingleSelectionManager(object : OnDaySelectedListener {
            override fun onDaySelected() {
                val day = requireView().findViewById<CalendarView>(R.id.event_calendar_view).selectedDays
                if(day.size > 0)
                onDaySelected(day[0])
            }
        }))

        // The calendar draws eventDays as connected days with these colours, so later changes
        // reach it through setDays and update.
        connectedDays = ConnectedDays(eventDays, ContextCompat.getColor(requireContext(), R.color.colorAccent), ContextCompat.getColor(requireContext(), R.color.white), Color.parseColor("#ff8000"))
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).addConnectedDays(connectedDays);

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(EventAndCalendarViewModel::class.java)

        // When the looked-up content turns out to be a TaxEventItem, it navigates using contentId
        // and not any id read from the item.
        viewModel.contentData.observe(this, Observer {
            (it as? TaxEventItem)?.apply {
                displayEventWithId(contentId)
            }
        })

        viewModel.filteredEventItem.observe(this, eventObserver)

        // With a positive id, the detail lookup drives navigation. Otherwise displayCalendar runs,
        // and it does nothing.
        if (contentId != null && contentId!! > 0) {
            viewModel.findContentById(contentId!!)
        } else {
            displayCalendar()
        }
        // Runs in both branches, so the list always starts with the current month's events.
        fetchEventsForCurrentMonthDates()
    }

    private fun fetchEventsForCurrentMonthDates() {
        val cal = Calendar.getInstance()
        // The number of days in the current month, for example 28 in a non-leap February or 31 in
        // March. This becomes the last day of the range.
        val numDaysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH)

        val start = GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1)

        val end = GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), numDaysInMonth)

        // End is midnight of the last day plus 24 hours, e.g. for a 30-day month it is the
        // midnight ending day 30 in local time, so that instant is the range's upper bound.
        end.add(Calendar.HOUR, 24)
        loadEventsForDateRange(start.time.time, end.time.time);
    }

    /**
     * The range runs from the start of the first Day in month.days to the end of the last one, so
     * it covers every day the calendar includes for that month.
     */
    private fun onMonthChanged(month: Month) {
        val start = month.days.first().startOfDay()
        val end = month.days.last().endOfDay()
        loadEventsForDateRange(start, end)
    }

    /**
     * Covers one day, from local midnight up to the next midnight.
     */
    private fun onDaySelected(day: Day) {
        val start = day.startOfDay()
        val end = day.endOfDay()
        loadEventsForDateRange(start, end)
    }

    private fun displayCalendar() {}

    private fun displayEventWithId(eventId: Long) {
        findNavController().navigate(EventAndCalendarFragmentDirections.actionEventAndCalendarToEventContentDetails(eventId))
    }

    private fun loadEventsForDateRange(start: Long, end: Long) {
        viewModel.loadEventsForDateRange(start, end)
    }

    /**
     * Detaches the adapter from the RecyclerView and drops the reference. The next load then
     * builds a fresh adapter and tracker for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).adapter = null
        calendarAdapter = null
    }

    private val eventObserver = object : Observer<PagedList<TaxEventItem>> {
        override fun onChanged(t: PagedList<TaxEventItem>?) {
            // The `!!` throws if LiveData ever passes a null list.
            onNewEventsLoaded(t!!)
        }
    }

    /**
     * Markers are only set when the list has fewer than 30 items. With 30 or more items, eventDays
     * is left empty, so the calendar marks no days but the list still shows every item.
     */
    private fun onNewEventsLoaded(items: PagedList<TaxEventItem>) {
        eventDays.clear()
        if(items.size < 30)
            items.forEach {
                eventDays.add(it.startDate)
            }


        connectedDays.setDays(eventDays)
        // update() redraws the calendar so that the new connected days appear.
        requireView().findViewById<CalendarView>(R.id.event_calendar_view).update()

        // The adapter is created lazily on the first result after view creation, and each later
        // result is just submitted to it.
        if (calendarAdapter == null) initializeAdapter()
        calendarAdapter?.submitList(items)
    }

    /**
     * Builds a tracker for the event list that allows one selection at a time, keyed by Long ids
     * from ItemDetailsKeyProvider and saved with Long storage under the "myselection" key. Every
     * selection change navigates to the selected event's details.
     */
    private fun setupTracker() {
        val detailsLookup =
            requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).let {
                EventItemDetailsLookup(
                    requireView().findViewById(R.id.events_listing_recycler_view)
                )
            }
        tracker =
            SelectionTracker.Builder(
                "myselection",
                requireView().findViewById(R.id.events_listing_recycler_view),
                requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view)
                    .let { ItemDetailsKeyProvider(it) },
                detailsLookup,
                StorageStrategy.createLongStorage()
            )
                .withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
                .build()
        tracker?.addObserver(object : SelectionTracker.SelectionObserver<Long>() {
            override fun onSelectionChanged() {
                super.onSelectionChanged()
                onItemSelectedFromTracker(tracker?.selection)
            }
        })
        // The tracker is handed to the adapter. This runs after calendarAdapter is assigned, so
        // the assignment is not skipped by the `?.`.
        calendarAdapter?.tracker = tracker
    }

    /**
     * Removes any adapter already on the RecyclerView, then attaches a new one. The adapter
     * reports through availabilityProvider whether it has items: true hides the "no events" label,
     * false shows it.
     */
    private fun initializeAdapter() {
        requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).adapter = null
        calendarAdapter = EventAndCalendarRecyclerAdapter()
        calendarAdapter?.availabilityProvider = { if(it) {
            requireView().findViewById<TextView>(R.id.no_events_view).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.no_events_view).visibility = View.VISIBLE
        }}

        requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).adapter = calendarAdapter
        requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.events_listing_recycler_view).setHasFixedSize(false)
        // Runs last, because the tracker builder needs the RecyclerView that already has this
        // adapter attached.
        setupTracker()
    }

    /**
     * Navigates once for each selected key. With the single-select predicate there is at most one
     * key.
     */
    private fun onItemSelectedFromTracker(selection: Selection<Long>?) {
        selection?.forEach { displayEventWithId(it) }
    }

}

/**
 * Returns the epoch milliseconds of local midnight at the start of this Day's date, ignoring any
 * time of day in its calendar.
 */
fun Day.startOfDay() =
        GregorianCalendar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                0, 0, 0
        ).time.time

/**
 * Returns local midnight of this Day plus 24 hours, for example the 15th at 00:00 becomes the 16th
 * at 00:00. This value is the range end used by onDaySelected and onMonthChanged.
 */
fun Day.endOfDay() =
        GregorianCalendar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                0, 0, 0
        ).also { it.add(Calendar.HOUR, 24) }.time.time
