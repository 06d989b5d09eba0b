/*
 * Hosts the signed-in part of the app in one activity. It owns the toolbar, the navigation drawer,
 * the search button and the nav host, and it sends drawer choices, deep links and notification
 * extras to destinations through findNavController on main_nav_host_fragment. onCreate sends a
 * logged-out user to the logout flow. Otherwise it builds the layout and drawer, handles the
 * launch intent, creates the view models, binds their LiveData and starts the Play in-app update
 * check, in that order. MainActivityViewModel is the shared channel: clicks and dialogs call into
 * it, and its LiveData events drive loading overlays, logout, subscription text and the
 * fingerprint dialog.
 */
package com.bellevia.ng.tax247.view.activity.mainapp

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.findNavController

import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.bellevia.ng.tax247.R
import com.bellevia.ng.tax247.data.ContentStreamUpdateLoader
import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.net.request.oauth.BiometricsRegistrationRequest
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.reporting.AppReportingParamName
import com.bellevia.ng.tax247.reporting.AppRestrictions
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.services.CloudMessage
import com.bellevia.ng.tax247.services.CloudMessageType
import com.bellevia.ng.tax247.services.CloudMessagingService
import com.bellevia.ng.tax247.services.MessagingKeys
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.view.activity.Tax247Activity
import com.bellevia.ng.tax247.view.activity.contentListing.BackPressedListener
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragmentArgs
import com.bellevia.ng.tax247.view.activity.dashboard.MainFragmentDirections
import com.bellevia.ng.tax247.view.activity.dashboard.activity.MainActivityViewModel
import com.bellevia.ng.tax247.view.activity.dashboard.password.PasswordResetDialogFragment
import com.bellevia.ng.tax247.view.activity.dashboard.toolbar.DrawerLocker
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.PreferenceListingFragment
import com.bellevia.ng.tax247.view.activity.highlight_bookmark.data.PreferenceType
import com.bellevia.ng.tax247.view.activity.hideLoadingOverlay
import com.bellevia.ng.tax247.view.activity.search.GlobalSearchFragment
import com.bellevia.ng.tax247.view.activity.showConfirmMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessage
import com.bellevia.ng.tax247.view.activity.showErrorMessageDialog
import com.bellevia.ng.tax247.view.activity.showFingerprintSuccessMessageDialog
import com.bellevia.ng.tax247.view.activity.showLoadingOverlay
import com.bellevia.ng.tax247.view.activity.showSuccessMessageDialog
import com.bellevia.ng.tax247.view.activity.subscription.SubscriptionDialogFragment
import com.bellevia.ng.tax247.view.utilities.BiometricsUtility
import com.bellevia.ng.tax247.view.utilities.fingerprint.BiometricDialog
import com.bellevia.ng.tax247.view.viewmodel.BillingViewModel

/**
 * Implements DrawerLocker so hosted screens can lock the drawer and hide the search button through
 * setDrawerEnabled. It also serves as the drawer menu's own item listener.
 */
class  MainApplicationActivity : Tax247Activity(),
        NavigationView.OnNavigationItemSelectedListener, DrawerLocker {

    /**
     * Dereferenced with !! in onCreate, so it is assigned from
     * UserPreferenceRepository.getInstance() before the login check reads it.
     */
    var preferenceRepository: UserPreferenceRepository? = null
    /**
     * The lateinit fields here (fab, billingViewModel, viewModel, streamingUpdater and the header
     * labels) are assigned only on the logged-in branch of onCreate. Code that touches them, such
     * as setDrawerEnabled or the observers, must not run when the user was sent to logout instead.
     */
    lateinit var fab: FloatingActionButton
    lateinit var billingViewModel : BillingViewModel
    var drawer: DrawerLayout? = null
    /**
     * Kept so setDrawerEnabled can switch between the drawer indicator and the back indicator
     * configured in onCreate.
     */
    var drawerToggle: ActionBarDrawerToggle? = null
    lateinit var viewModel: MainActivityViewModel
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * This field and the icon below are looked up each time the drawer opens, so they stay null
     * until the drawer has been opened once; updateUserSubscriptionText skips them while null.
     */
    var subscriptionTextView : TextView? = null
    var subscriptionStateIcon : ImageView? = null
    /**
     * Made visible while a flexible update downloads and hidden once it is downloaded; safe calls
     * make a null value a no-op.
     */
    var storeUpdateProgressBarWrapper: View? = null
    /**
     * Published to ApplicationUtility.streamUpdateLoader in onCreate and cleared in onDestroy, so
     * other code can reach it through that property only while this activity exists.
     */
    private lateinit var streamingUpdater: ContentStreamUpdateLoader
    lateinit var mVersionNumberLabel: TextView
    lateinit var mProfileNameLabel: TextView
    /**
     * Set by a hosted screen; when its handler returns true, onBackPressed stops there and neither
     * the drawer nor default back handling runs.
     */
    var onBackPressedListener: BackPressedListener? = null
    private var biometricManager: BiometricManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied after super.onCreate but before setContentView, so the inflated views use the
        // no-action-bar theme and the Toolbar can become the support action bar.
        this.setTheme(R.style.AppTheme_NoActionBar)
        this.preferenceRepository = UserPreferenceRepository.getInstance()
        // Copies the system night flag into the app-wide default night mode; an undefined flag is
        // treated as light.
        when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }

        // Precondition for the rest of the screen: only a logged-in user gets the layout, view
        // models and listeners; otherwise the logout activity starts and none of the lateinit
        // fields are set.
        if (!preferenceRepository!!.userIsLoggedIn) {
            ApplicationUtility.startLogoutActivity(this)
        } else {
            setContentView(R.layout.activity_main_application)
            // ViewModelProviders.of(this) scopes the view model to this activity, so it survives
            // configuration changes and is shared with anything that asks using this activity.
            viewModel = ViewModelProviders.of(this).get(MainActivityViewModel::class.java)
            val toolbar = findViewById<Toolbar>(R.id.toolbar)
            setSupportActionBar(toolbar)
            fab = findViewById(R.id.fab)
            fab.setOnClickListener { triggerSearch() }
            biometricManager = BiometricManager.from(this)
            drawer = findViewById(R.id.drawer_layout)
            val navigationView = findViewById<NavigationView>(R.id.nav_view)
            // Header view 0 is the drawer header. Tapping its subscription link goes through the
            // view model, and the onRequestSubscriptionScreen observer in bindToVieWModel opens
            // the dialog.
            navigationView.getHeaderView(0).findViewById<TextView>(R.id.viewSubscriptionText).setOnClickListener { viewModel.requestSubscriptionScreen() }
            mVersionNumberLabel = navigationView.getHeaderView(0).findViewById(R.id.bottom_sheet_version)
            mProfileNameLabel = navigationView.getHeaderView(0).findViewById(R.id.home_bottom_sheet_profile_name)

            val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
            // This indicator and click handler take effect only when setDrawerEnabled turns the
            // drawer indicator off; the toolbar button then acts as back.
            toggle.setHomeAsUpIndicator(R.drawable.ic_menu_back)
            toggle.setToolbarNavigationClickListener { onBackPressed() }
            this.drawerToggle = toggle
            // Everything shown in the drawer header is refreshed on every open.
            // fetchCurrentSubscription can later emit through
            // didReceiveNewSubscriptionInformation, which rewrites the text with the fresh data.
            drawer!!.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
                override fun onDrawerOpened(drawerView: View) {
                    subscriptionTextView = drawerView.findViewById(R.id.subscriptionTypeText)
                    subscriptionStateIcon = drawerView.findViewById(R.id.subscriptionStateIcon)
                    viewModel.fetchCurrentSubscription()
                    mVersionNumberLabel.text = "Version " + ApplicationUtility.getVersionName()
                    mProfileNameLabel.text = UserPreferenceRepository.getInstance().profileName
                    // Shows the cached subscription from the repository at once, before any fetch
                    // result arrives.
                    updateUserSubscriptionText()
                }
            })
            // The toggle is itself a drawer listener and must be added so its icon follows the
            // drawer; syncState then matches the icon to the drawer's current state.
            drawer!!.addDrawerListener(toggle)
            toggle.syncState()
            navigationView.setNavigationItemSelectedListener(this)
            // Handles notification extras on the launch intent; intents that arrive while the
            // activity is running go through onNewIntent instead.
            processNewIntent(intent)
            billingViewModel = ViewModelProviders.of(this).get(BillingViewModel::class.java)
            streamingUpdater = ViewModelProviders.of(this).get(ContentStreamUpdateLoader::class.java)
            // Other code reads the loader through this shared property, and onDestroy sets it back
            // to null.
            ApplicationUtility.streamUpdateLoader = streamingUpdater
            bindToVieWModel()
            // Runs after bindToVieWModel so the registerFingerprint observer already exists when
            // registration finishes.
            checkifBiometricOptionisAvailable()

            // showOnce keys the tip on "main_global_search", so the bubble pointing at the search
            // button appears only the first time.
            BubbleShowCaseBuilder(this) //Activity instance
                    .title("Global Search") //Any title for the bubble view
                    .description("Search for content using our global search functionality")
                    .backgroundColor(ContextCompat.getColor(this, R.color.PwCRose))
                    .textColor(Color.BLACK) //Optional to specify the color of the title text
                    .titleTextSize(17) //Optional to specify the size of the title text
                    .descriptionTextSize(15)
                    .targetView(fab) //View to point out
                    .showOnce("main_global_search") //Optional to specify an unique ID to show the bubble just once per unique ID
                    .show()

            val action = intent.action
            val data = intent.data
            // Deep link paths look like /content/{type}/{id}
            val splitPath = data?.path?.trim('/')?.split("/")?:emptyList()
            if (splitPath.count() >= 3) {
                if (splitPath[0] == "content") {
                    val name = splitPath[1]
                    // A non-numeric id or an unknown type name yields null, and either case leaves
                    // the main screen showing.
                    val id = splitPath[2].toLongOrNull()
                    val contentType = ContentType.getContentTypeByRawValue(name)
                    if (contentType != null && id != null) {
                        openContentWithId(contentType, id)
                    }
                }
            }

            // Reached only on the logged-in branch, after the screen and observers are ready.
            checkForUpdate()
        }
    }

    /**
     * BiometricDialog decides whether to offer biometrics. On consent the device prompt runs, and
     * only a successful prompt with stored touch-ID data sends the registration request.
     */
    private fun checkifBiometricOptionisAvailable() {
        if(biometricManager != null) {
            BiometricDialog.askToEnableBiometrics(biometricManager!!, this) { enable ->
                if(enable) {
                    BiometricsUtility.requestDeviceBiometricAuthentication(this) { success ->
                        if(success) {
                            val touchIdData = UserPreferenceRepository.getInstance().getTouchIdData()
                            if(touchIdData != null) {
                                val registrationModel = BiometricsRegistrationRequest(touchIdData.deviceId, touchIdData.fingerprintKey)
                                showLoadingOverlay("Registering Fingerprint","Please wait...")
                                // The overlay opened just above is closed in this callback. When
                                // the registerFingerprint LiveData emits, its observer also hides
                                // the overlay and shows the success dialog.
                                viewModel.biometricRegistration(registrationModel) { code, err ->
                                    this.hideLoadingOverlay()
                                    showErrorMessage(code, "Fingerprint Failure", this.getString(R.string.fingerprint_register_error))
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only acts when the intent carries extras; an intent with no bundle changes nothing.
     */
    private fun processNewIntent(intent: Intent?) {
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // Every bundle goes to CloudMessagingService first, before the checks below decide
                // whether content should open.
                CloudMessagingService.loadMessageFromBundle(bundle, this)
                // Content only opens for plain content notifications; if either a message type or
                // an action link is present, nothing more is done here.
                if (intent.getStringExtra(MessagingKeys.messageType.name) == null
                        && bundle.getString(MessagingKeys.actionLink.name) == null) {
                    val contentTypeName = bundle.getString(MessagingKeys.contentType.name)
                    val contentIdRaw = bundle.getString(MessagingKeys.contentId.name)
                    // The presence of the notification id key alone triggers cancelling that
                    // notification.
                    if (bundle.containsKey(MessagingKeys.notificationId.name)) {
                        val messageId = bundle.getString(MessagingKeys.messageId.name)
                        val notificationId = bundle.getString(MessagingKeys.notificationId.name)
                        CloudMessagingService.cancelNotification(this, notificationId, notificationId)
                    }
                    if (contentTypeName != null && contentIdRaw != null) {
                        val contentType = ContentType.getContentTypeByRawValue(contentTypeName)
                        if (contentType != null) {
                            // Unlike the deep-link path in onCreate, an id that does not parse
                            // becomes 0 and is still opened once the type resolves.
                            val contentId = contentIdRaw.toLongOrNull() ?: 0
                            openContentWithId(contentType, contentId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Intents delivered to the running activity get the same extras handling as the launch intent;
     * the activity's own intent is left unchanged.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processNewIntent(intent)
    }

    /**
     * Order matters: the hosted listener gets first refusal, then an open drawer is closed, and
     * only then does default back navigation run.
     */
    override fun onBackPressed() {
        if(onBackPressedListener?.onBackPressedForListener() == true){
            return
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returns true without inflating anything, so no options items appear in the toolbar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The settings item is consumed without any action; other items fall through to the
            // default handling.
            R.id.action_settings -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Every branch ends by closing the drawer and returning true, which also marks the tapped item
     * as selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Handle navigation view item clicks here.
        when (item.itemId) {
            // The PIT calculator and settings use action ids, which the nav controller resolves
            // from its current destination.
            R.id.app_bar_pit -> this.findNavController(R.id.main_nav_host_fragment).navigate(R.id.action_mainFragment_to_PITCalculatorFragment, null)
            R.id.app_bar_settings -> findNavController(R.id.main_nav_host_fragment).navigate(R.id.action_mainFragment_to_SettingFragment, null)
            // The content-list items differ only in the ContentType passed; each one lands on the
            // same listing destination with id 0.
            R.id.app_bar_news -> this.openContentList(ContentType.News)
            R.id.app_bar_legislation -> this.openContentList(ContentType.Legislation)
            R.id.app_bar_caselaw -> this.openContentList(ContentType.Caselaw)
            R.id.app_bar_covid_19 -> this.openContentList(ContentType.Covid_19)
            R.id.app_bar_circular -> this.openContentList(ContentType.Circular)
            R.id.app_bar_taxtreaty -> this.openContentList(ContentType.TaxTreaty)
            R.id.app_bar_taxalert -> this.openContentList(ContentType.Taxalert)
            R.id.app_bar_logout -> confirmLogoutAction()
            // Highlights and bookmarks share one fragment class and the same tag, and are told
            // apart only by preferenceType, which is set before show.
            R.id.app_bar_highloghts -> {
                val preference = PreferenceListingFragment()
                preference.preferenceType = PreferenceType.Highlight
                preference.show(supportFragmentManager, "preference_fragment")
            }
            R.id.app_bar_bookmark -> {
                val preference = PreferenceListingFragment()
                preference.preferenceType = PreferenceType.Bookmark
                preference.show(supportFragmentManager, "preference_fragment")
            }

            R.id.app_bar_event-> {
                this.openEventsPage()
            }
        }
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * Example: setDrawerEnabled(false) locks the drawer closed and turns off the drawer indicator,
     * so the toggle shows ic_menu_back and routes clicks to onBackPressed; it also hides the
     * search button. Passing true reverses all three.
     */
    override fun setDrawerEnabled(enabled: Boolean) {
        val lockMode = if(!enabled) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED
        drawer?.setDrawerLockMode(lockMode)
        drawerToggle?.isDrawerIndicatorEnabled =  enabled
        if(enabled) fab.visibility = View.VISIBLE else fab.visibility = View.GONE
    }

    /**
     * Clears the shared loader so it is no longer reachable after this activity, and removes the
     * install listener registered in checkForUpdate.
     */
    override fun onDestroy() {
        super.onDestroy()
        ApplicationUtility.streamUpdateLoader = null
        appUpdateManager?.unregisterListener(appUpdateListener)
    }

    /**
     * Covers a download that finished while the app was in the background: the restart snackbar
     * appears again on return. appUpdateManager stays null until checkForUpdate has run, and then
     * nothing happens here.
     */
    override fun onResume() {
        super.onResume()
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener {

            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdate()
            }
        }

    }

    /**
     * Observers are bound to this activity's lifecycle, so they only deliver while it is started
     * and are removed on destroy. This must run after both view models exist.
     */
    private fun bindToVieWModel() {
        viewModel.updateUserProfile()
        viewModel.didReceiveNewSubscriptionInformation.observe(this, Observer {
            updateUserSubscriptionText(it)
        })

        viewModel.onRequestSubscriptionScreen.observe(this, Observer {
            openSubscriptionActivity()
        })

        viewModel.didRequestLogout.observe(this, Observer {
            confirmLogoutAction()
        })

        viewModel.onLoggedOut.observe(this, Observer {
            hideLoadingOverlay()
            ApplicationUtility.startLogoutActivity(this)
        })

        // The event carries a pair: first is the overlay title and second its message.
        viewModel.didRequestShowLoadingModal.observe(this, Observer {
            showLoadingOverlay(it.first, it.second)
        })

        viewModel.didRequestHideLoadingModal.observe(this, Observer {
            this.hideLoadingOverlay()
        })

        viewModel.registerFingerprint.observe(this, Observer {
            this.hideLoadingOverlay()
            showFingerprintSuccessMessageDialog(getString(R.string.registration_success), getString(R.string.success_message), "Ok", null)
        })
        // Starts the billing access-level fetch once per onCreate, alongside the profile update
        // above.
        billingViewModel.fetchContentTypeAccessLevel()

        // Register FCM Token using the viewModel
        val instanceIdResult = FirebaseInstanceId.getInstance()
        // The token fetch is asynchronous. Any exception thrown while reading task.result is
        // caught and ignored, so in that case no token is registered and nothing is shown to the
        // user.
        instanceIdResult.instanceId
                .addOnCompleteListener(OnCompleteListener { task ->
                    try {
                        val tokenResult = task.result
                        tokenResult?.token?.let {
                            viewModel.registerFCMToken(it)
                        }
                    } catch (err: Exception) {}
                })
    }

    /**
     * Maps each content type to its details destination and passes the id as the argument; any
     * other type does nothing. Navigation exceptions are printed and recorded to Crashlytics
     * instead of crashing the activity.
     */
    private fun openContentWithId(contentType: ContentType, contentId: Long) {
        val navController = findNavController(R.id.main_nav_host_fragment)
        try {
            when (contentType) {
                ContentType.News -> navController.navigate(MainFragmentDirections.actionMainFragmentToNews(contentId))
                ContentType.Caselaw -> {
                    navController.navigate(MainFragmentDirections.actionMainFragmentToCaselawContentDetails(contentId))
                }
                ContentType.Taxalert -> navController.navigate(MainFragmentDirections.actionMainFragmentToTaxalertContentDetails(contentId))
                ContentType.Circular -> navController.navigate(MainFragmentDirections.actionMainFragmentToCircularContentDetails(contentId))
                ContentType.Covid_19 -> navController.navigate(MainFragmentDirections.actionMainFragmentToCovid19ContentDetails(contentId))
                ContentType.TaxTreaty -> navController.navigate(MainFragmentDirections.actionMainFragmentToTaxTreatyContentDetails(contentId))
                ContentType.Legislation -> navController.navigate(MainFragmentDirections.actionMainFragmentToLegislationContentDetails(contentId))
                ContentType.Events -> navController.navigate(MainFragmentDirections.actionMainFragmentToEventContentDetails(contentId))
                else -> {}
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Example: with no argument and a cached subscription whose hasActiveSubscription is true, the
     * drawer shows "Premium Subscription" with the success icon. With no cached subscription or an
     * inactive one, it shows "Free Subscription" and the error icon.
     */
    private fun updateUserSubscriptionText(subscriptionInformation: SubscriptionInformation? = null) {
        val userSubscription = if(subscriptionInformation != null) subscriptionInformation else {
            val userPreferenceRepository = UserPreferenceRepository.getInstance()
            userPreferenceRepository.userSubscription
        }

        var subscriptionText = "Free Subscription"
        var subscriptionIcon = R.drawable.error_icon
        if(userSubscription != null && userSubscription.hasActiveSubscription){
            subscriptionText = "Premium Subscription"
            subscriptionIcon = R.drawable.success_icon
        }

        // These views are null until the drawer has opened once, so an earlier LiveData update
        // changes nothing visible.
        if (subscriptionTextView != null) {
            subscriptionTextView!!.text = subscriptionText
        }

        if (subscriptionStateIcon != null) {
            subscriptionStateIcon!!.setImageDrawable(ContextCompat.getDrawable(this, subscriptionIcon))
        }
    }

    /**
     * MainFragmentArgs is reused to build the bundle for the listing destination; contentId
     * defaults to 0.
     */
    private fun openContentList(contentType: ContentType, contentId: Long = 0) {

        val arguments = MainFragmentArgs(contentType, contentId)
        findNavController(R.id.main_nav_host_fragment).navigate(R.id.action_mainFragment_to_contentListingFragment, arguments.toBundle())
    }

    private fun openEventsPage(){
        findNavController(R.id.main_nav_host_fragment).navigate(MainFragmentDirections.actionMainFragmentToEventAndCalendar(0L))
    }

    /**
     * Shown through an explicit transaction with the fragment's TAG, the same way as the password
     * reset dialog below.
     */
    private fun openSubscriptionActivity() {
        val dialog = SubscriptionDialogFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        dialog.show(transaction, SubscriptionDialogFragment.Companion.TAG)
    }

    /**
     * Logout starts only when the confirmation dialog is dismissed with confirmation. The
     * onLoggedOut observer then hides this overlay and starts the logout activity.
     */
    private fun confirmLogoutAction() {
        this.showConfirmMessage(
                "Confirm Logout",
                "Are you sure you want to logout from your account?",
                "Yes"
        ) {
            it.dismissed = { confirmed ->
                if(confirmed) {
                    showLoadingOverlay("Logging you out")
                    viewModel.logoutUser()
                }
            }
        }
    }

    /**
     * Access is checked against SubscriptionLevel.MAX_LEVEL(), and an alert appears when it is
     * denied.
     */
    private fun triggerSearch() {
        val hasAccess = ApplicationUtility.checkForAccessLevel(
                this,
                SubscriptionLevel.MAX_LEVEL(),
                "A premium subscription is required to perform global search",
                showAlert = true
        )
        // Both outcomes are logged with the globalSearch restriction name, as viewed when granted
        // or prevented when denied; the search sheet opens only when access is granted.
        if(hasAccess) {
            AppReportingParam()
                    .addParameter(AppReportingParamName.restricted_feature, AppRestrictions.globalSearch.name)
                    .logEvent(AppReportingEvent.restricted_feature_viewed)
        } else {
            AppReportingParam()
                    .addParameter(AppReportingParamName.restricted_feature, AppRestrictions.globalSearch.name)
                    .logEvent(AppReportingEvent.restricted_feature_prevented)
        }

        if (hasAccess) {
            val searchFragment = GlobalSearchFragment()
            searchFragment.show(supportFragmentManager, "search_fragment")
        }
    }

    /**
     * A pending password reset takes priority, and cloud messages are shown only when no reset
     * dialog was opened.
     */
    fun showAvailableAlerts() {
        if(!displayPasswordResetButton()){
            displayCloudMessages()
        }
    }

    private fun showRequiresPasswordReset(){
        val dialog = PasswordResetDialogFragment.newInstance()
        val transaction = supportFragmentManager.beginTransaction()
        dialog.show(transaction, PasswordResetDialogFragment.TAG)
    }

    /**
     * Returns whether the reset dialog was shown, which lets showAvailableAlerts skip the cloud
     * messages.
     */
    private fun displayPasswordResetButton(): Boolean {
        if(UserPreferenceRepository.getInstance().requiresPasswordReset){
            showRequiresPasswordReset()
            return true
        }
        return false
    }

    /**
     * Reads CloudMessage.nextDisplayCloudMessage. The success, error and app-update types each
     * open a dialog, and a confirmed dismissal opens the message link if one is present. A null or
     * other type shows nothing, and null titles or texts become empty strings.
     */
    private fun displayCloudMessages(): Boolean {
        val nextMessage = CloudMessage.nextDisplayCloudMessage
        if(nextMessage != null){
            nextMessage.messageType?.let { type ->
                if(type === CloudMessageType.success){
                    showSuccessMessageDialog(nextMessage.title ?: "", nextMessage.messageText ?: "", "Ok") {
                        it.dismissed = { confirm ->
                            if(confirm) {
                                nextMessage.link?.let {
                                    openCloudMessageLink(it)
                                }
                            }
                        }
                    }

                } else if(type === CloudMessageType.error){
                    showErrorMessageDialog(nextMessage.title ?: "", nextMessage.messageText ?: "", "Ok"){
                        it.dismissed = { confirm ->
                            if(confirm) {
                                nextMessage.link?.let {
                                    openCloudMessageLink(it)
                                }
                            }
                        }
                    }
                } else if(type === CloudMessageType.appUpdate){
                    // App-update messages reuse the success dialog with an "Update" button, and
                    // the link opens on confirmation.
                    showSuccessMessageDialog(nextMessage.title ?: "", nextMessage.messageText ?: "", "Update") {
                        it.dismissed = { confirm ->
                            if(confirm) {
                                nextMessage.link?.let {
                                    openCloudMessageLink(it)
                                }
                            }
                        }
                    }

                }
            }

        }
        return true
    }

    /**
     * If no activity can handle the link, the exception is printed, logged with the URL and
     * recorded to Crashlytics instead of crashing.
     */
    internal fun openCloudMessageLink(link: String) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().log("Unable to start activity for url $link")
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Creates the manager and keeps it in the field, so onResume, the snackbar and onDestroy all
     * use the same instance.
     */
    private fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
        this.appUpdateManager = appUpdateManager
        val appUpdateInfoTask =  appUpdateManager.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener {
            val updateAvailable = it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            val clientVersionStalenessDays = it.clientVersionStalenessDays() ?: 0

            // The flexible flow starts only when an update is available and the flexible type is
            // allowed. The listener is registered first so download progress reaches it.
            if (updateAvailable && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager.registerListener(appUpdateListener)
                appUpdateManager.startUpdateFlowForResult(
                        it,
                        AppUpdateType.FLEXIBLE,
                        this,
                        APP_UPDATE_REQUEST_CODE
                )
            }
        }
    }


    /**
     * While DOWNLOADING, the progress wrapper is shown. On DOWNLOADED, the wrapper is hidden and
     * the restart snackbar is offered.
     */
    val appUpdateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            val bytesDownloaded = state.bytesDownloaded()
            val totalBytesToDownload = state.totalBytesToDownload()
            val completed = if (totalBytesToDownload > 0) bytesDownloaded / totalBytesToDownload else 0L
            storeUpdateProgressBarWrapper?.visibility = View.VISIBLE
        }
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            storeUpdateProgressBarWrapper?.visibility = View.GONE
            popupSnackbarForCompleteUpdate()
        }
    }

    /**
     * The indefinite snackbar is anchored to the nav host view and stays until the user taps
     * RESTART or it is replaced.
     */
    private fun popupSnackbarForCompleteUpdate() {
        val snackbar = Snackbar.make(findViewById(R.id.main_nav_host_fragment), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction("RESTART") {
            // For a flexible update, completeUpdate installs the downloaded update and restarts
            // the app. The listener is removed at that point, and also in onDestroy.
            appUpdateManager?.completeUpdate()
            appUpdateManager?.unregisterListener(this.appUpdateListener)
        }
        snackbar.setActionTextColor(resources.getColor(R.color.PwCYellow))
        snackbar.show()
    }

    /**
     * Returns false to the base activity's theme hook; this activity applies its own theme in
     * onCreate.
     */
    override fun applyDefaultAppTheme(): Boolean {
        return false
    }

    companion object {
        /**
         * Request code passed to startUpdateFlowForResult for the flexible update flow.
         */
        const val APP_UPDATE_REQUEST_CODE = 2340
        const val DAYS_FOR_FLEXIBLE_UPDATE = 5

        /**
         * Runs once when the class is first loaded, before any instance exists, so vector
         * drawables from resources work in compat views.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }
}
