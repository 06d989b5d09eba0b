/*
 * Shows a bottom sheet listing the user's saved bookmarks or highlights, depending on
 * preferenceType. onActivityCreated restores that type, picks a view model for it and sets the
 * title. It then builds the adapter, swipe-to-delete and selection tracker, observes the view
 * model's paged data and logs an access event. Selecting a row dismisses the sheet and navigates
 * to the content's destination. A left swipe opens a confirmation dialog before the view model
 * deletes the item. If no type is set or restored, no view model exists and nothing is observed.
 */
package com.bellevia.ng.tax247.view.activity.highlight_bookmark

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.Selection
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.room.sub_data.PreferenceData
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.contentListing.ContentListItemDetailsLookup
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceListingViewHolder
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceType
import com.bellevia.ng.tax247.view.activity.news.NewsContentFragment
import com.bellevia.ng.tax247.view.utilities.ItemDetailsKeyProvider
import com.bellevia.ng.tax247.view.utilities.SwipeToDeleteCallback

class PreferenceListingFragment : BottomSheetDialogFragment() {

	companion object {
		fun newInstance(): PreferenceListingFragment {
			return PreferenceListingFragment()
		}
	}

	/**
	 * Stays null until onActivityCreated resolves a type, so every use goes through safe calls.
	 */
	internal var viewModel: PreferenceListingViewModel? = null

	/**
	 * Set by the caller before the sheet is shown. It is saved by enum name and restored with
	 * valueOf, so renaming a PreferenceType constant breaks restoring saved state.
	 */
	var preferenceType: PreferenceType? = null

	var adapter: PreferenceListingAdapter? = null
	private var tracker: SelectionTracker<Long>? = null

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_highlight_bookmark, container, false)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		// The bundle is read only when no type was assigned. valueOf throws if the stored name
		// matches no constant.
		if (this.preferenceType == null) {
			savedInstanceState?.getString("preferenceType")?.let { this.preferenceType = PreferenceType.valueOf(it) }
		}
		this.preferenceType?.let { preferenceType ->
			this.viewModel = PreferenceListingViewModel.getViewModelForType(this, preferenceType)

			this.requireView().findViewById<TextView>(R.id.preference_fragment_title).text = this.viewModel?.getItemTitle()
		}

		this.setupAdapter()

		// Each emission calls runShowcase with true when the list has items and false when it is
		// empty, then hands the list to the adapter for diffing.
		this.viewModel?.preferenceData?.observe(this, Observer { pagedList ->

			if (pagedList.size > 0) {
				this.runShowcase(true)
			} else {
				this.runShowcase(false)
			}

			this.adapter?.submitList(pagedList)
		})

		// Any other type, including null, logs no event.
		if (this.preferenceType == PreferenceType.Bookmark) {
			AppReportingParam().logEvent(AppReportingEvent.accessed_bookmarks)
		} else if (this.preferenceType == PreferenceType.Highlight) {
			AppReportingParam().logEvent(AppReportingEvent.accessed_highlights)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		this.preferenceType?.let { outState.putString("preferenceType", it.name) }
	}

	/**
	 * The adapter must exist before it is attached to the RecyclerView and set as the swipe
	 * delegate. setupTracker runs last because it gives the finished tracker to this adapter.
	 */
	fun setupAdapter() {
		this.adapter = PreferenceListingAdapter()

		this.adapter?.let {
			// The adapter reports the item and its position, and the fragment handles the row from
			// then on.
			it.didRequestDelete = { preferenceData, position ->
				this.performDelete(preferenceData, position)
			}
		}

		requireView().findViewById<RecyclerView>(R.id.preference_fragment_content_list)
			.run {
				this.layoutManager = LinearLayoutManager(this@PreferenceListingFragment.context)
				this.setHasFixedSize(false)
				this.adapter = this@PreferenceListingFragment.adapter
			}

		// ItemTouchHelper.LEFT is the only direction passed, matching the left swipe described in
		// the tutorial bubble.
		val swipeHandler = SwipeToDeleteCallback(0, ItemTouchHelper.LEFT)

		swipeHandler.background = ColorDrawable(this.resources.getColor(R.color.colorPrimary))

		this.adapter?.let {
			swipeHandler.delegate = it
		}

		val deleteIcon = ContextCompat.getDrawable(this.requireContext(), R.drawable.bin)
		// The touch helper is attached only when the bin drawable resolves; if it is null, swiping
		// is never enabled.
		deleteIcon?.let { icon ->
			swipeHandler.icon = icon

			val itemTouchHelper = ItemTouchHelper(swipeHandler)
			itemTouchHelper.attachToRecyclerView(
				requireView().findViewById<RecyclerView>(
					R.id.preference_fragment_content_list
				)
			)
		}

		this.setupTracker()
	}

	private fun setupTracker() {

		val recyclerView = requireView()
			.findViewById<RecyclerView>(R.id.preference_fragment_content_list)

		val itemKeyProvider = ItemDetailsKeyProvider(
			requireView().findViewById(R.id.preference_fragment_content_list)
		)

		val detailsLookup =
			ContentListItemDetailsLookup(requireView().findViewById(R.id.preference_fragment_content_list))

		val storage = StorageStrategy.createLongStorage()

		// Keys are Long item ids stored with createLongStorage under the id "myselection". The
		// single-anything predicate means at most one row is selected at a time.
		this.tracker = SelectionTracker.Builder(
			"myselection",
			recyclerView,
			itemKeyProvider,
			detailsLookup,
			storage
		)
			.withSelectionPredicate(SelectionPredicates.createSelectSingleAnything())
			.build()

		this.tracker?.addObserver(
			object : SelectionTracker.SelectionObserver<Long>() {
				override fun onSelectionChanged() {
					super.onSelectionChanged()
					this@PreferenceListingFragment.onItemSelectedFromTracker(tracker?.selection)
				}
			}
		)
		// The adapter receives the tracker so its rows can read their selection state.
		this.adapter?.tracker = this.tracker
	}

	// Opens the content behind the selected item and closes this sheet
	private fun onItemSelectedFromTracker(selection: Selection<Long>?) {
		// Each selected id is matched to a bound view holder. Rows with no bound holder, no
		// contentId or no destination are skipped without any message.
		selection?.forEach { id ->
			if (this.requireView().findViewById<View>(R.id.preference_fragment_content_list) == null) {
				return@forEach
			}

			val holder = this.requireView()
				.findViewById<RecyclerView>(R.id.preference_fragment_content_list)
				.findViewHolderForItemId(id) as? PreferenceListingViewHolder

			if (holder == null) {
				return@forEach
			}

			val id = holder.preferenceData?.contentId
			val itemType = holder.preferenceData?.itemContentType?.getDestinationForContent()

			if (id == null || itemType == null) {
				return@forEach
			}

			val destination = itemType

			// The shared NewsContentFragment.detailsNavigator is cleared before opening new
			// content from this list.
			NewsContentFragment.detailsNavigator = null

			// Navigation waits for the bundle from getBundleForRequest. The sheet is dismissed
			// before navigate is called with the resolved destination.
			holder.preferenceData?.getBundleForRequest { args ->
				this.dismiss()

				findNavController().navigate(destination, args)
			}
		}
	}

	/**
	 * Returns quietly when the fragment is no longer attached to an activity.
	 */
	private fun performDelete(preferenceData: PreferenceData, position: Int) {
		val activity = this.activity ?: return

		activity.showErrorMessageDialog(
			title = "Are you sure?",
			message = "Are you sure you want to delete the that item",
			buttonText = "Yes Delete Item",
			configure = { overlay ->
				overlay.dismissed = {
					if (it) {
						// A confirmed dialog deletes through the view model, whose LiveData then
						// emits the shorter list.
						this.viewModel?.deletePreference(preference = preferenceData, preferenceType = this.preferenceType)
					} else {
						// A cancelled dialog rebinds the swiped row at its position so it slides
						// back into view.
						this.adapter?.notifyItemChanged(position)
					}
				}
			}
		)
	}

	/**
	 * Anchors a hint to the title view. The text uses the enum name, or " item " when no type is
	 * set.
	 */
	private fun swipeDownToDismiss(): BubbleShowCaseBuilder {
		val itemType = this.preferenceType?.name ?: " item "

		return BubbleShowCaseBuilder(requireActivity()) //Activity instance
			.title("Dismiss by swiping") //Any title for the bubble view
			.description("Swipe down to dismiss this $itemType list")
			.backgroundColor(ContextCompat.getColor(requireContext(), R.color.PwCRose)) //Bubble background color
			.textColor(Color.BLACK) //Bubble text color
			.titleTextSize(17) //Should be an integer indicating the sp title text size
			.descriptionTextSize(15) //Should be an integer indicating the sp description text size
			.targetView(requireView().findViewById(R.id.preference_fragment_title)) //View to which bubble will be anchored
	}

	/**
	 * Anchors a hint to the list. The "preference_swipe" key passed to showOnce keeps the bubble
	 * from being shown several times.
	 */
	private fun showTutorial(): BubbleShowCaseBuilder {
		return BubbleShowCaseBuilder(requireActivity()) //Activity instance
			.title("Swipe Left to delete") //Any title for the bubble view
			.description("Swipe an item left to delete the item from the list")
			.backgroundColor(ContextCompat.getColor(requireContext(), R.color.PwCRose)) //Bubble background color
			.textColor(Color.BLACK) //Bubble text color
			.titleTextSize(17) //Should be an integer indicating the sp title text size
			.descriptionTextSize(15) //Should be an integer indicating the sp description text size
			.targetView(requireView().findViewById(R.id.preference_fragment_content_list)) //View to which bubble will be anchored
			.showOnce("preference_swipe") //ID for this bubble, to avoid showing several times
	}

	private fun runShowcase(addSwipe: Boolean = false) {
	}
}
