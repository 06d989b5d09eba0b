/*
 * Shows one legislation in a screen with a collapsing header, a tabbed ViewPager of its sections,
 * and a floating action button whose submenu opens the schedule listing, the sub-legislation
 * listing or a legislation picker. The legislation id comes from the arguments and goes to the
 * view model. The loaded item passes an access check and reporting, then fills the header and the
 * pager adapter. Next a section-count request runs, and its answer updates the adapter's
 * navigation data and consumes any pending open request. Navigation either loads another
 * legislation or scrolls the current one, as a pager jump plus in-page scroll or as a popup
 * dialog. The fields openRequest, scrollToIndexPath, performScrollAsPopup and contentId carry that
 * navigation state between the observers.
 */
package com.bellevia.ng.tax247.view.activity.legislation

import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.model.ActReference
import com.bellevia.ng.tax247.data.model.ActSection
import com.bellevia.ng.tax247.data.model.ActSubSection
import com.bellevia.ng.tax247.data.model.LegislationItem
import com.bellevia.ng.tax247.data.model.Tax247ContentBase
import com.bellevia.ng.tax247.data.room.AppDatabase
import com.bellevia.ng.tax247.data.viewModels.ContentTypeViewModel
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.reporting.AppRestrictions
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.BaseFragment
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.showSuccessMessageDialog
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.FragmentToolbar
import com.bellevia.ng.tax247.view.activity.legislation.legislation_selection.LegislationSelectionListener
import com.bellevia.ng.tax247.view.activity.legislation.legislation_selection.LegislationSelectionManager
import com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg.ScheduleAndSubLegFragment
import com.bellevia.ng.tax247.view.activity.legislation.schedule_subleg.ScheduleSubLegDetailsDialog
import com.bellevia.ng.tax247.view.activity.legislation.section.LegislationPagerAdapter

import kotlin.math.abs

import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class LegislationDetailsFragment : BaseFragment(), LegislationSelectionListener {

	/**
	 * The title set here is only the collapsed-state default; the app bar offset listener swaps it
	 * between this label and the label plus acronym.
	 */
	override fun fragmentToolbarBuilder(): FragmentToolbar {
		return FragmentToolbar.Builder()
			.withId(R.id.toolbar)
			.withTitleText(ContentType.Legislation.label())
			.withMenu(R.menu.legislation_content_details_menu)
			.onHomePressedDefaultAction()
			.build()
	}

	private lateinit var viewModel: LegislationDetailsViewModel

	private lateinit var viewPager: ViewPager
	private lateinit var appBarLayout: AppBarLayout
	private var pagerAdapter: LegislationPagerAdapter? = null
	/**
	 * Starts as the argument value and is overwritten with the loaded legislation's id in
	 * updateViewForLegislation. Incoming ids are compared against it to choose between reloading
	 * and scrolling in place.
	 */
	var contentId: Long? = null

	/**
	 * Written by navigateContent and read by scrollToCurrentIndex, which also fills in its pager
	 * and adapter positions before handing it to the view model.
	 */
	internal var scrollToIndexPath: LegislationScrollIndexPath? = null
	/**
	 * Set only from a scroll request's asPopup flag and reset to false as soon as
	 * scrollToCurrentIndex consumes it, so one popup request never turns later scrolls into
	 * popups.
	 */
	private var performScrollAsPopup = false

	private var headerContainer: View? = null

	private var menu: Menu? = null

	/**
	 * Pending navigation applied once content is ready. Whichever of the section-count observer or
	 * the 3000 ms delayed handler runs first clears it, so the other finds null and does nothing.
	 */
	internal var openRequest: LegislationOpenRequest? = null

	private var currentLegislation: LegislationItem? = null

	private var contentTypeViewModel: ContentTypeViewModel? = null

	private lateinit var fabClockwiseRotate: Animation
	private lateinit var fabAntiClockwiseRotate: Animation

	/**
	 * Drives both the submenu toggle and the guard on every submenu option, so option taps are
	 * ignored while the submenu is hidden. onViewCreated reapplies it when the view is recreated.
	 */
	var fabIsOpened = false

	private lateinit var fabSubMenuShow: Animation
	private lateinit var fabSubMenuHide: Animation

	private var legislationSelectionManager: LegislationSelectionManager? = null

	/**
	 * Prints the pager's page and scroll state changes.
	 */
	private val onPageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
		override fun onPageSelected(position: Int) {
			print(position)
		}

		override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
			print("$position $positionOffset")
		}

		override fun onPageScrollStateChanged(state: Int) {
			print(state.toString())
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		// Animations are loaded before the view exists, and their listeners call requireView()
		// only when an animation runs, which happens after onViewCreated.
		fabClockwiseRotate = AnimationUtils.loadAnimation(requireContext(), R.anim.fab_rotate_clock)
		fabAntiClockwiseRotate =
			AnimationUtils.loadAnimation(requireContext(), R.anim.fab_rotate_anticlockwise)

		fabSubMenuShow = AnimationUtils.loadAnimation(requireContext(), R.anim.show_fab_submenu)

		fabSubMenuHide = AnimationUtils.loadAnimation(requireContext(), R.anim.hide_fab_submenu)

		// The submenu is made GONE and unclickable only when the hide animation ends, so it stays
		// visible while sliding out but stops catching taps afterwards.
		fabSubMenuHide.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation?) {
			}

			override fun onAnimationEnd(animation: Animation?) {
				requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu).visibility = View.GONE
				requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu).isClickable = false
			}

			override fun onAnimationStart(animation: Animation?) {
			}
		})
		// The reverse order applies here: the submenu becomes visible and clickable at the start,
		// so the show animation is actually seen.
		fabSubMenuShow.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationRepeat(animation: Animation?) {
			}

			override fun onAnimationEnd(animation: Animation?) {

			}

			override fun onAnimationStart(animation: Animation?) {
				requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu).isClickable = true
				requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu).visibility = View.VISIBLE
			}
		})

		// A missing or non-Long value leaves contentId null, and onActivityCreated then shows the
		// load failure dialog.
		contentId = arguments?.getSerializable("contentId") as? Long

		val sectionIndex = arguments?.getSerializable("sectionIndex") as? Long
		val subSectionIndex = arguments?.getSerializable("subSectionIndex") as? Long
		// A request is built only when a section or subsection index is passed. For example,
		// sectionIndex 3 without a subsection gives LegislationOpenRequest(contentId, 3, null,
		// null, null, false), a non-popup jump.
		if (sectionIndex != null || subSectionIndex != null) {
			openRequest = LegislationOpenRequest(contentId, sectionIndex, null, subSectionIndex, null, false)
		}


		// This fragment-scoped view model is passed to the pager adapter, the selection manager
		// and both listing dialogs, so their requests come back through the observers below.
		viewModel = ViewModelProviders.of(this).get(LegislationDetailsViewModel::class.java)
		contentTypeViewModel =
			ContentTypeViewModel.getViewModelForType(this, ContentType.Legislation)
		return inflater.inflate(R.layout.fragment_legislation_detail, container, false)
	}

	/**
	 * Starts the FAB rotation and the submenu animation together, then flips the flag that the
	 * click handlers check.
	 */
	private fun showSubMenu() {
		requireView().findViewById<FloatingActionButton>(R.id.legislation_fab)
			.startAnimation(fabClockwiseRotate)
		requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu)
			.startAnimation(fabSubMenuShow)
		fabIsOpened = true
	}

	private fun hideSubmenu() {
		requireView().findViewById<FloatingActionButton>(R.id.legislation_fab)
			.startAnimation(fabAntiClockwiseRotate)
		requireView().findViewById<LinearLayout>(R.id.legislation_fab_submenu)
			.startAnimation(fabSubMenuHide)
		fabIsOpened = false
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		viewPager = requireView().findViewById(R.id.legislation_pager)
		appBarLayout = requireView().findViewById(R.id.legislation_app_bar_layout)
		headerContainer = requireView().findViewById<LinearLayout>(R.id.legislation_header_container)

		// On a first view creation the flag is false, so the hide animation runs and its end
		// listener leaves the submenu GONE and unclickable.
		if (fabIsOpened) {
			showSubMenu()
		} else {
			hideSubmenu()
		}
		requireView().findViewById<FloatingActionButton>(R.id.legislation_fab).setOnClickListener {
			if (fabIsOpened)
				hideSubmenu()
			else
				showSubMenu()
		}

		// Each option registers the same action on both its row and its small button; each handler
		// closes the submenu before opening the target.
		requireView()
			.findViewById<LinearLayout>(R.id.legislation_fab_schedule)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					openScheduleListing()
				}
			}
		requireView()
			.findViewById<FloatingActionButton>(R.id.legislation_fab_schedule_btn)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					openScheduleListing()
				}
			}

		requireView().findViewById<LinearLayout>(R.id.legislation_fab_sublegi)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					openSubLegislationListing()
				}
			}

		requireView().findViewById<FloatingActionButton>(R.id.legislation_fab_sublegi_btn)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					openSubLegislationListing()
				}
			}

		requireView().findViewById<LinearLayout>(R.id.legislation_fab_own)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					showLegislationSelector()
				}
			}

		requireView().findViewById<FloatingActionButton>(R.id.legislation_fab_own_btn)
			.setOnClickListener {
				if (fabIsOpened) {
					hideSubmenu()
					showLegislationSelector()
				}
			}

		viewPager.addOnPageChangeListener(onPageChangeListener)

		// Past a 300 px collapse the toolbar shows the label plus the acronym and the app bar gets
		// a 175 px top margin; below that it reverts to the plain label and a 0 margin. For
		// example, an offset of -301 takes the collapsed branch once, and topMarginInZero keeps
		// later offsets from repeating the change until the 300 px threshold is crossed back.
		appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
			override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
				// If the cast fails, only the title switches and the margin is left alone.
				val layoutParams = appBarLayout?.layoutParams as? ViewGroup.MarginLayoutParams
				if (abs(verticalOffset) > 300) {
					if (topMarginInZero) {
						topMarginInZero = false
						applicationToolbar?.title =
							"${ContentType.Legislation.label()} ${currentLegislation?.acronym}"

						if (layoutParams != null) {
							layoutParams.setMargins(
								layoutParams.leftMargin,
								175,
								layoutParams.rightMargin,
								layoutParams.bottomMargin
							)
						}
						appBarLayout?.requestLayout()

					}
				} else {
					if (!topMarginInZero) {
						topMarginInZero = true
						applicationToolbar?.title = ContentType.Legislation.label()
						if (layoutParams != null) {
							layoutParams.setMargins(
								layoutParams.leftMargin,
								0,
								layoutParams.rightMargin,
								layoutParams.bottomMargin
							)
						}
						appBarLayout?.requestLayout()

					}
				}
			}

		})

		val tabs = requireView().findViewById<TabLayout>(R.id.legislation_tablayout)
		tabs.setupWithViewPager(viewPager)
	}

	/**
	 * Pairs with addOnPageChangeListener in onViewCreated, because the view and its pager are
	 * recreated while the fragment instance and its listener object survive.
	 */
	override fun onDestroyView() {
		super.onDestroyView()
		viewPager.removeOnPageChangeListener(onPageChangeListener)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// A reference scroll goes ahead only when the access check for the maximum subscription
		// level returns true; asPopup is copied first so scrollToCurrentIndex can choose the popup
		// path.
		viewModel.didRequestScrollToLegislation.observe(viewLifecycleOwner, Observer { scrollIndexPath ->
			val activity = (activity as Tax247Activity)
			if (ApplicationUtility.checkForAccessLevel(
					activity,
					SubscriptionLevel.MAX_LEVEL(),
					"A premium subscription is required to perform legislation referencing"
				)

			) {
				performScrollAsPopup = scrollIndexPath.asPopup
				navigateContent(scrollIndexPath)
			}
		})

		// The pair holds a legislation id and its section count; answers for any other legislation
		// are dropped. The pending request is cleared before navigateContent so that a reload
		// triggered by it cannot re-run the same request.
		viewModel.sectionCountForLegislationChange.observe(viewLifecycleOwner, Observer {
			val contentId = it.first
			if (this.contentId == contentId) {
				pagerAdapter?.legislationNavData?.totalSectionsCount = it.second
				pagerAdapter?.notifyDataSetChanged()
				if (openRequest != null) {
					val request = openRequest
					openRequest = null
					navigateContent(request)
				}
			}
		})

		viewModel.didRequestHighlight.observe(viewLifecycleOwner,
			Observer { highlightRequest -> onHighlightRequested(highlightRequest) })

		viewModel.didRequestScheduleOrSubLegislationOpen.observe(
			viewLifecycleOwner,
			Observer { contentClicked -> openSubLegislationOrSchedule(contentClicked) }
		)

		// Null content means the lookup failed. A non-legislation item is ignored. Viewing is
		// reported whether or not access is allowed, but the view is filled only when it is
		// allowed, and a pending request is replayed through the view model after 3000 ms.
		viewModel.contentData.observe(viewLifecycleOwner, Observer { content ->
			if (content != null) {
				if (content is LegislationItem) {
					val activity = (activity as Tax247Activity)
					val allowed = ApplicationUtility.checkForAccessLevel(activity, content, null, null, true)
					reportContentViewed(content, allowed)
					if (allowed) {
						updateViewForLegislation(content)
						if (openRequest != null) {
							Handler().postDelayed({
								openRequest?.let {
									openRequest = null

									viewModel.onRequestScroll(it)
								}
							}, 3000)
						}
					}
				}
			} else {
				displayLoadFailure()
			}
		})

		viewModel.didRequestSubSectionOpen.observe(viewLifecycleOwner, Observer {
			popupSubSectionInfo(it)
		})


		// Loading starts only when an id is known; without one the failure dialog is shown
		// instead.
		contentId?.let { viewModel.findContentById(it) }

		if (contentId == null) {
			displayLoadFailure()
		}

	}

	override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, menuInflater)
		this.menu = menu
	}

	/**
	 * These menu entries open the same listing dialogs as the FAB submenu options.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			R.id.content_details_menu_schedule -> {
				openScheduleListing()
				return true
			}

			R.id.content_details_menu_sub_legislation -> {
				openSubLegislationListing()
				return true
			}
		}

		return super.onOptionsItemSelected(item)
	}

	/**
	 * referencedTax247Content is assigned before updateContentLike, so the like state refers to
	 * this legislation. The header shows the commencement date as day, abbreviated month and
	 * four-digit year. The existing adapter is reused when present, and the section-count request
	 * at the end answers through sectionCountForLegislationChange.
	 */
	internal fun updateViewForLegislation(legislation: LegislationItem) {
		referencedTax247Content = legislation

		updateContentLike()
		legislation.incrementViewCount()
		val legislationProgressBar = requireView().findViewById<ProgressBar>(R.id.progress_legislation)
		legislationProgressBar.visibility = View.GONE

		contentId = legislation.contentId
		currentLegislation = legislation

		requireView().findViewById<TextView>(R.id.legislation_details_type).text =
			legislation.acronym

		val colorResource = ContentType.Legislation.colorResource()
		if (colorResource != null) {
			requireView().findViewById<TextView>(R.id.legislation_details_type)
				.setTextColor(ContextCompat.getColor(requireContext(), colorResource))
		}

		requireView().findViewById<TextView>(R.id.legislation_details_title).text =
			legislation.title

		val formattedString = DateFormat.format("dd MMM yyyy", legislation.dateOfCommencement)
		requireView().findViewById<TextView>(R.id.legislation_details_start_date).text =
			formattedString

		requireView().findViewById<TextView>(R.id.legislation_details_synopsis).text =
			legislation.synopsis

		if (pagerAdapter == null) {
			pagerAdapter = LegislationPagerAdapter(childFragmentManager, legislation, viewModel)
		} else {
			// update the content for the current legislation
			pagerAdapter?.updateLegislation(legislation)
		}

		viewPager.adapter = pagerAdapter
		viewModel.getNumberOfSectionsForLegislation(legislation.contentId)
	}

	/**
	 * Any open picker is dismissed before a new one is created, so at most one selection manager
	 * is held at a time; it shares both view models and reports back through
	 * onLegislationSelectionClicked.
	 */
	private fun showLegislationSelector() {
		legislationSelectionManager?.dismiss()
		legislationSelectionManager =
			LegislationSelectionManager(this, currentLegislation).apply {
				contentTypeViewModel = this@LegislationDetailsFragment.contentTypeViewModel
				viewModel = this@LegislationDetailsFragment.viewModel
				selectionListener = this@LegislationDetailsFragment
			}
		legislationSelectionManager?.showDialog()
	}

	/**
	 * A null legislation only closes the picker. A different legislation is stored as openRequest
	 * and loaded, and the observer chain replays the request once it arrives; the current
	 * legislation is navigated to directly.
	 */
	override fun onLegislationSelectionClicked(
		legislation: LegislationItem?,
		section: ActSection?,
		subSection: ActSubSection?
	) {

		legislationSelectionManager?.dismiss()
		legislationSelectionManager = null
		legislation?.let {
			val openRequest = LegislationOpenRequest(
				legislation.contentId,
				section?.sectionIndex,
				null,
				subSection?.subSectionIndex,
				null,
				false
			)
			if (it.contentId != contentId) {
				this.openRequest = openRequest

				viewModel.findContentById(legislation.contentId)
			} else {
				// scroll directly to index
				navigateContent(openRequest)
			}
		}
	}

	/**
	 * Always logs a generic view event, adds a type-specific event when the content type is known,
	 * and for restricted content logs either a viewed or a prevented event depending on allowed.
	 */
	internal fun reportContentViewed(content: Tax247ContentBase, allowed: Boolean) {
		AppReportingParam().addContent(content)
			.logEvent(AppReportingEvent.content_viewed)

		content.getItemContentType()?.let {
			AppReportingParam().addContent(content)
				.logEvent(it.getContentViewEventName())
		}

		if (ApplicationUtility.isRestrictedContent(content)) {
			if (allowed) {
				AppReportingParam()
					.addParameter(AppReportingParamName.restricted_feature, AppRestrictions.content.name)
					.addContent(content)
					.logEvent(AppReportingEvent.restricted_feature_viewed)
			} else {
				AppReportingParam()
					.addParameter(AppReportingParamName.restricted_feature, AppRestrictions.content.name)
					.addContent(content)
					.logEvent(AppReportingEvent.restricted_feature_prevented)
			}
		}
	}

	/**
	 * A missing section index becomes -1 and a missing subsection index becomes 0; for example, a
	 * request with only subsection 5 yields the path (-1, 5). The path is stored before any reload
	 * so it is in place for a later scroll.
	 */
	private fun navigateContent(openRequest: LegislationOpenRequest?) {
		val sectionIndex = openRequest?.sectionIndex ?: -1L
		val id = openRequest?.subSectionIndex ?: 0L
		scrollToIndexPath = LegislationScrollIndexPath(sectionIndex, id)

		val legislationId = openRequest?.legislationId

		if (legislationId != null) {
			if (legislationId != contentId) {
				loadLegislationForId(legislationId)
			} else {
				scrollToCurrentIndex()
			}
		} else {
			// scroll directly
			scrollToCurrentIndex()
		}
	}

	private fun loadLegislationForId(legislationId: Long) {
		viewModel.findContentById(legislationId)
	}

	/**
	 * True while the app bar has its expanded layout (0 top margin and plain title); the offset
	 * listener uses it to act only on threshold crossings.
	 */
	var topMarginInZero = true

	/**
	 * The database lookups run off the main thread and the dialog is shown on the UI thread. A
	 * positive subSectionId selects the subsection and its display content; otherwise the
	 * section's trimmed synopsis is used, with a blank synopsis turned into null. No dialog
	 * appears when there is no message, and the title falls back to "Reference".
	 */
	private fun popupSubSectionInfo(reference: ActReference) {
		if (!ApplicationUtility.checkForAccessLevel(activity as Tax247Activity, SubscriptionLevel.MAX_LEVEL(), null, null)) {
			return
		}

		doAsync {
			var title: String? = null
			var message: String? = null

			if (reference.subSectionId > 0) {
				val subSection =
					AppDatabase.getInstance().subSectionDao()
						.findById(reference.subSectionId)
				if (subSection != null) {
					title = subSection.toString()
					message = subSection.displayContent
				}
			} else {
				val preview = AppDatabase.getInstance().sectionDao()
					.findById(reference.sectionId)
				if (preview != null) {
					title = preview.toString()
					message = preview.synopsis
						?.trim()
						?.run { if (isNotEmpty()) this else null }
				}
			}
			uiThread {
				message?.let { it1 ->
					activity?.showSuccessMessageDialog(
						title ?: "Reference", it1
					) {
						it.alignment = 5
						it.makeScrollable = true
					}
				}
			}
		}
	}

	/**
	 * Popup mode looks up the section by legislation and section index, then the first subsection
	 * whose index matches, and shows a dialog only if both exist, titled "label (number) - title".
	 * Otherwise the section index is mapped to a pager page and an item index (0 when the adapter
	 * or its nav data is missing). The page is switched only if it exists, and then the view model
	 * is asked to scroll within that page.
	 */
	private fun scrollToCurrentIndex() {

		scrollToIndexPath?.also { indexPath ->

			if (performScrollAsPopup) {
				performScrollAsPopup = false

				currentLegislation?.let { currentLegislation ->
					val legislationId = currentLegislation.contentId

					doAsync {

						var section: ActSection? = null
						var subSection: ActSubSection? = null
						val indexOfSubSection = scrollToIndexPath?.subSectionIndex ?: 0L

						AppDatabase.getInstance().sectionDao()
							.findByLegislationWithIndex(
								legislationId,
								scrollToIndexPath?.sectionIndex ?: 0L
							)?.let {
								section = it
								subSection =
									AppDatabase.getInstance().subSectionDao()
										.getSubsectionsForSection(it.contentId)
										.filter { subSectionItem -> subSectionItem.subSectionIndex == indexOfSubSection }
										.firstOrNull()
							}

						uiThread {
							val section = section
							val subsection = subSection
							if (section != null && subsection != null) {
								val titleString = "${section.sectionLabel} (${subsection.subSectionNumber}) - ${section.title}"
								val messageString = subsection.displayContent
									?: ""
								activity?.showSuccessMessageDialog(
									titleString, messageString
								) {
									it.alignment = 5
								}

							}
						}
					}
				}
			} else {
				val sectionIndex = indexPath.sectionIndex
				val currentPagerIndex: Int
				val currentItemIndex: Int
				if (sectionIndex != null) {
					currentPagerIndex =
						pagerAdapter?.legislationNavData?.getPageForSectionIndex(
							sectionIndex
						) ?: 0
					currentItemIndex =
						pagerAdapter?.legislationNavData?.getAdapterIndexForPage(
							sectionIndex
						) ?: 0
				} else {
					currentPagerIndex = 0
					currentItemIndex = 0
				}

				indexPath.adapterPosition = currentItemIndex
				indexPath.pagerPosition = currentPagerIndex

				if ((pagerAdapter?.count ?: 0) > currentPagerIndex) {
					viewPager.setCurrentItem(currentPagerIndex, true)

					viewModel.triggerScrollingRequiredForPagerIndex(indexPath)
				}
			}
		}
	}

	/**
	 * Opens the listing as a dialog on the parent fragment manager, passing 0 as contentId when no
	 * legislation is loaded. It shares this view model, so selections made in the listing come
	 * back through its LiveData.
	 */
	private fun openSubLegislationListing() {
		val fragment = ScheduleAndSubLegFragment()

		val arguments = Bundle()
		arguments.putSerializable("contentType", ContentType.SubLegislation)
		arguments.putLong(
			"contentId",
			this.contentId ?: 0L
		)
		fragment.arguments = arguments

		fragment.legislationDetailsViewModel = viewModel

		fragmentManager?.let {
			fragment.show(it, "dialog")
		}
	}

	private fun openScheduleListing() {
		val fragment = ScheduleAndSubLegFragment()

		val arguments = Bundle()
		arguments.putSerializable("contentType", ContentType.Schedule)
		arguments.putLong(
			"contentId",
			this.contentId ?: 0L
		)
		fragment.arguments = arguments

		fragment.legislationDetailsViewModel = viewModel

		fragmentManager?.let {
			fragment.show(it, "dialog")
		}
	}

	/**
	 * Attaches the details dialog to the activity's root content view rather than this fragment's
	 * view.
	 */
	private fun openSubLegislationOrSchedule(content: Tax247ContentBase) {
		val requireActivity = requireActivity()
		ScheduleSubLegDetailsDialog(requireActivity,
			requireActivity.findViewById<ViewGroup>(android.R.id.content),
			viewModel
		).display(content)
	}

	private val sectionReceivedObserver = Observer<ActSection> {
		findSectionLiveData?.removeObservers(this)
	}

	private var findSectionLiveData: LiveData<ActSection>? = null

	/**
	 * Hides the progress bar and shows an error dialog; when its dismissed callback receives true,
	 * the activity's back press leaves the screen. Nothing is shown if the host is not a
	 * Tax247Activity.
	 */
	internal fun displayLoadFailure() {
		requireView().findViewById<ProgressBar>(R.id.progress_legislation).visibility = View.GONE

		val activity = (activity as? Tax247Activity)
		if (activity != null) {
			activity.showErrorMessageDialog(
				"Content Not Found", "The legislation item you " +
					"requested could not be found.", "Ok"
			) { openRequest ->
				openRequest.dismissed = {
					if (it) {
						activity.onBackPressed()
					}
				}
			}
		}
	}

	companion object {
		/**
		 * Returns a fragment with no arguments, so a contentId argument must be set before it is
		 * attached; otherwise the load failure dialog appears.
		 */
		fun newInstance(): LegislationDetailsFragment {
			return LegislationDetailsFragment()
		}
	}
}
