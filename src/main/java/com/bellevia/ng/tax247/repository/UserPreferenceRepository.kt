/*
 * Keeps the signed-in user's state on the device, split between a private SharedPreferences file
 * and keychain-backed TouchIdData records. Profile fields, theme, content database version,
 * content access rules and a queue of cloud messages are read and written straight through the
 * preference file, with lists and objects turned into JSON by one shared Moshi instance. Tokens
 * and biometric flags live in TouchIdData, which is loaded from the keychain again on each access.
 * The companion holds the preference handle, the single instance and two in-memory caches, for
 * subscription info and per-content-type access levels, which instance members fill lazily or at
 * construction. A login is meant to run afterUserLoggedIn first (email, realm, tokens), then
 * updateUserProfile (name, id, organization, subscription), and invalidateCurrentlyLoggedInUser
 * later clears the tokens and the name and id.
 */
package com.bellevia.ng.tax247.repository

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.bellevia.ng.tax247.data.SubscriptionInformation
import com.bellevia.ng.tax247.data.SubscriptionLevel
import com.bellevia.ng.tax247.data.TouchIdData
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters
import com.bellevia.ng.tax247.net.response.ContentTypeAccessLevel
import com.bellevia.ng.tax247.net.response.oauth.Tax247UserProfile
import com.bellevia.ng.tax247.net.response.oauth.UserLoginResponse
import com.bellevia.ng.tax247.reporting.AppReportingEvent
import com.bellevia.ng.tax247.reporting.AppReportingParam
import com.bellevia.ng.tax247.services.CloudMessage
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.PreferenceKeys
import com.bellevia.ng.tax247.utils.enums.ContentType
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.UUID

/**
 * Instance members use the companion's preference handle and caches, so every instance reads and
 * writes the same storage; getInstance hands out one shared object.
 */
class UserPreferenceRepository {
    companion object {
        /**
         * Passed to getSharedPreferences as the file name, so changing it opens a different file
         * and leaves all earlier values behind.
         */
        private var PREFERENCE_NAME = "tax247SharedPreference"
        var TAG = "USER_PREF_REPO"
            private set
        /**
         * Used for every JSON conversion in this class, so the adapters it supplies decide the
         * stored format.
         */
        val moshi = Tax247TypeConverters.getMoshi()
        /**
         * Lives in the companion, so all instances share it; init fills it from preferences, and
         * setContentTypeAccessLevel clears and refills it.
         */
        private var contentTypeAccessLevel = mutableMapOf<ContentType, ContentTypeAccessLevel>()

        // region [Shared Preference]
        val sharedPreference: SharedPreferences =
            ApplicationUtility.getAppContext().getSharedPreferences(
                PREFERENCE_NAME,
                Context.MODE_PRIVATE
            )
        // endregion

        @JvmField val instance = UserPreferenceRepository()
        /**
         * instance is built while the companion initializes, after contentTypeAccessLevel and
         * sharedPreference, because its init block reads both; moving it above them would run
         * loadContentTypeAccess before they are set.
         */
        fun getInstance() = instance

        /**
         * The first call stores ANDROID_ID, or a random UUID when that is null, and every later
         * call returns the stored value, so the id stays fixed even if ANDROID_ID later differs.
         */
        fun getOrGenerateDeviceId(): String {
            var deviceId = sharedPreference.getString(PreferenceKeys.user_Device_ID, null)
            if (null == deviceId) {
                deviceId =
                    Settings.Secure.getString(
                        ApplicationUtility.getAppContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID
                    ) ?: uniqueUUID()

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next call already sees the stored id.
                with(sharedPreference.edit()) {
                    putString(PreferenceKeys.user_Device_ID, deviceId)
                    apply()
                }
            }

            return deviceId
        }

        @Synchronized
        private fun uniqueUUID(): String {
            // Random UUID used when no Android ID is available
            return UUID.randomUUID().toString()
        }

        // region Cloud Messages
        fun getNextDisplayCloudMessage(): CloudMessage? {
            // Works as a first-in, first-out queue: the whole stored list is read, the oldest
            // entry removed and the rest written back, e.g. stored [A, B, C] returns A and leaves
            // [B, C]. An empty or absent list returns null without writing.
            val cloudMessages = getListOfCloudMessages()
            if (cloudMessages.size > 0) {
                val cloudMessage = cloudMessages.removeAt(0)
                updateCloudMessageList(cloudMessages)

                return cloudMessage
            }

            return null
        }

        /**
         * Appends to the end, so getNextDisplayCloudMessage hands messages back in the order they
         * were added.
         */
        fun addToDisplayCloudMessage(message: CloudMessage) {
            val cloudMessages = getListOfCloudMessages()
            cloudMessages.add(message)
            updateCloudMessageList(cloudMessages)
        }

        /**
         * Replaces the whole stored string; an empty list is saved as "[]" rather than removing
         * the key.
         */
        private fun updateCloudMessageList(list: MutableList<CloudMessage>) {
            val listMessageType = Types.newParameterizedType(
                MutableList::class.java,
                CloudMessage::class.java
            )
            val messageListAdapter: JsonAdapter<List<CloudMessage>> =
                moshi.adapter(listMessageType)
            val jsonStringList = messageListAdapter.toJson(list)

            sharedPreference.edit().let {
                it.putString(PreferenceKeys.cloud_Message_List, jsonStringList)
                it.apply()
            }
        }

        /**
         * Returns a new mutable list, so callers can change it without touching storage until they
         * pass it to updateCloudMessageList. It is empty when the key is absent or the JSON reads
         * as null; malformed JSON makes fromJson throw, and nothing here catches it.
         */
        fun getListOfCloudMessages(): MutableList<CloudMessage> {
            val messageList = mutableListOf<CloudMessage>()
            sharedPreference.getString(PreferenceKeys.cloud_Message_List, null)?.let {
                val listMessageType = Types.newParameterizedType(
                    MutableList::class.java,
                    CloudMessage::class.java
                )
                val messageListAdapter: JsonAdapter<List<CloudMessage>> =
                    moshi.adapter(listMessageType)
                val jsonList: List<CloudMessage>? = messageListAdapter.fromJson(it)

                jsonList?.let {
                    messageList.addAll(it)
                }
            }

            return messageList
        }
        // endregion

        // region [User Info]

        private var cachedSubscriptionInfo: SubscriptionInformation? = null

        // endregion
    }

    /**
     * Returns the companion map itself, not a copy, so changes made through it are seen by every
     * instance.
     */
    private fun getContentTypeAccessLevel(): MutableMap<ContentType, ContentTypeAccessLevel> {
        return contentTypeAccessLevel
    }

    /**
     * A non-null map replaces the cached entries and is persisted; null empties the cache and
     * removes the stored key. An empty map is still persisted, as "[]".
     */
    private fun setContentTypeAccessLevel(value: MutableMap<ContentType, ContentTypeAccessLevel>?) {
        getContentTypeAccessLevel().clear()
        value?.let {
            getContentTypeAccessLevel().putAll(it)

            // Store List value to preference
            val type = Types.newParameterizedType(List::class.java, ContentTypeAccessLevel::class.java)
            val adapter: JsonAdapter<List<ContentTypeAccessLevel>> = Tax247TypeConverters.getMoshi().adapter(type)
            // Only the values are stored; loadContentTypeAccess rebuilds the keys from each
            // entry's contentType.
            val jsonArrayString = adapter.toJson(it.values.toList())

            with (sharedPreference.edit()) {
                putString(PreferenceKeys.user_ContentType_Access, jsonArrayString)
                apply()
            }
        } ?:run {
            with (sharedPreference.edit()) {
                remove(PreferenceKeys.user_ContentType_Access)
                apply()
            }
        }
    }

    /**
     * Reads false when never set; invalidateCurrentlyLoggedInUser writes false explicitly.
     */
    var requiresPasswordReset: Boolean
        get() {
            sharedPreference.let {
                return it.getBoolean(PreferenceKeys.user_Requires_Password_Reset, false)
            }
        }
        set(value) {
            sharedPreference.let {
                with(it.edit()) {
                    putBoolean(PreferenceKeys.user_Requires_Password_Reset, value)
                    apply()
                }
            }
        }

    /**
     * Setting null removes the key, so the getter returns null again instead of an empty string.
     */
    var profileName: String?
        get() {
            sharedPreference.let {
                return it.getString(PreferenceKeys.user_Profile_Name, null)
            }
        }
        set(value) {
            value?.let {
                with(sharedPreference.edit()) {
                    putString(PreferenceKeys.user_Profile_Name, it)
                    apply()
                }
            } ?: run {
                with(sharedPreference.edit()) {
                    remove(PreferenceKeys.user_Profile_Name)
                    apply()
                }
            }
        }

    var organizationName: String?
        get() {
            sharedPreference.let {
                return it.getString(PreferenceKeys.user_Orgnaization_Name, null)
            }
        }
        set(value) {
            value?.let {
                with(sharedPreference.edit()) {
                    putString(PreferenceKeys.user_Orgnaization_Name, it)
                    apply()
                }
            } ?: run {
                with(sharedPreference.edit()) {
                    remove(PreferenceKeys.user_Orgnaization_Name)
                    apply()
                }
            }
        }

    /**
     * The first get parses the stored JSON into the companion cache and later gets return the
     * cache without reading preferences; while nothing is stored the cache stays null and each get
     * reads again. The setter updates the cache before storage, so both stay in step only when
     * writes go through this property.
     */
    var userSubscription: SubscriptionInformation?
        get() {
            if (cachedSubscriptionInfo == null) {
                sharedPreference.let {
                    it.getString(PreferenceKeys.subscription_Data_Info, null)?.let { jsonData ->
                        cachedSubscriptionInfo = moshi.adapter(SubscriptionInformation::class.java).fromJson(jsonData)
                    }
                }
            }

            return cachedSubscriptionInfo
        }
        set(value) {
            cachedSubscriptionInfo = value
            value?.let {
                with(sharedPreference.edit()) {
                    val jsonString = moshi.adapter(SubscriptionInformation::class.java).toJson(value)
                    putString(PreferenceKeys.subscription_Data_Info, jsonString)
                    apply()
                }
            } ?: run {
                with(sharedPreference.edit()) {
                    remove(PreferenceKeys.subscription_Data_Info)
                    apply()
                }
            }
        }

    /**
     * False when there is no subscription info at all.
     */
    fun getSubscriptionIsActive(): Boolean {
        return this.userSubscription?.hasActiveSubscription ?: false
    }

    /**
     * Falls back to FREE when no subscription is stored or it has no level.
     */
    fun getSubscriptionLevel(): SubscriptionLevel {
        return this.userSubscription?.level ?: SubscriptionLevel.FREE
    }

    var userId: String?
        get() {
            sharedPreference.let {
                return it.getString(PreferenceKeys.user_Profile_ID, null)
            }
        }
        set(value) {
            value?.let {
                with(sharedPreference.edit()) {
                    putString(PreferenceKeys.user_Profile_ID, it)
                    apply()
                }
            } ?: run {
                with(sharedPreference.edit()) {
                    remove(PreferenceKeys.user_Profile_ID)
                    apply()
                }
            }
        }

    /**
     * The setter does nothing when the keychain holds no TouchIdData, and the getter then reads
     * false.
     */
    var hasBeenAskedToEnableBiometrics: Boolean
        get() = getTouchIdData()?.hasBeingAskedForBiometricLogin ?: false
        set(value) {
            getTouchIdData()?.let {
                it.hasBeingAskedForBiometricLogin = value
                it.saveToKeychain()
            }
        }

    /**
     * The flag is only written when a TouchIdData record exists, but the registered email set
     * below is updated in either case.
     */
    var loginWithBiometricsEnabled: Boolean
        get() = getTouchIdData()?.canLoginWithBiometrics ?: false
        set(value) {
            getTouchIdData()?.let {
                it.canLoginWithBiometrics = value
                it.saveToKeychain()
            }

            // Enabling adds the stored profile email to the registered set and disabling removes
            // it; with no email stored, neither changes anything.
            if (value) {
                addCurrentEmailToRegisteredBiometricsAccount()
            } else {
                removeCurrentEmailFromRegisteredBiometricsAccount()
            }
        }


    /**
     * Comes from a separate keychain entry under user_Device_ID_Key, created on first access by
     * deviceIdTouchData, and is not the preference value from getOrGenerateDeviceId; an empty
     * string means that record has no device id.
     */
    val deviceId: String
        get() {
            return deviceIdTouchData()?.deviceId ?: ""
        }

    val isBiometricsAuthenticated: Boolean
        get() {
            return getTouchIdData()?.isBiometricsAuthenticated ?: false
        }

    /**
     * Passing null to putString removes the key in SharedPreferences, so a null email clears it.
     */
    var userProfileEmail: String?
        get() {
            sharedPreference.let {
                return it.getString(PreferenceKeys.user_Profile_Email, null)
            }
        }
        set(value) {
            with(sharedPreference.edit()) {
                putString(PreferenceKeys.user_Profile_Email, value)
                apply()
            }
        }

    /**
     * Loads the record on every call. When the device-id record holds a non-empty id that differs
     * from the loaded one, the result of updateDeviceId replaces it, falling back to the loaded
     * record if that returns null. Each call also goes through deviceIdTouchData, which can create
     * and save that record.
     */
    fun getTouchIdData(): TouchIdData? {
        var touchIdD = TouchIdData.loadFromKeychain()

        touchIdD?.let {
            deviceId.let {
                if (it.isNotEmpty()) {
                    if (touchIdD?.deviceId != it)
                    // Update the DeviceID for the KeychainData
                        touchIdD = touchIdD?.updateDeviceId(it) ?: touchIdD
                }
            }
        }

        return touchIdD
    }

    /**
     * Null deletes the keychain record; any other value overwrites it.
     */
    fun setTouchIdData(value: TouchIdData?) {
        if (null == value)
            TouchIdData.deleteIdData()
        else
            value.saveToKeychain()
    }

    /**
     * Read from the keychain on every access; nothing here caches tokens.
     */
    val accessToken: String?
        get() {
            return getTouchIdData()?.accessToken
        }

    val refreshToken: String?
        get() {
            return getTouchIdData()?.refreshToken
        }

    /**
     * Stored as the enum name, so a value that no longer matches a LoginType constant makes
     * valueOf throw, and the getter returns null instead.
     */
    var authenticationRealm: LoginType?
        get() {
            sharedPreference.getString(PreferenceKeys.user_Authentication_Type, null)?.let {
                try {
                    return LoginType.valueOf(it)
                } catch (e: Exception) {}
            }
            return null
        }
        set(value) {
            value?.let {
                with(sharedPreference.edit()) {
                    putString(PreferenceKeys.user_Authentication_Type, it.name)
                    apply()
                }
            } ?: run {
                with(sharedPreference.edit()) {
                    remove(PreferenceKeys.user_Authentication_Type)
                    apply()
                }
            }
        }

    /**
     * Returns an unordered copy of the stored set, or an empty list when none was ever saved.
     */
    fun getRegisteredBiometricsEmails(): List<String> {
        val emailSet = sharedPreference.getStringSet(PreferenceKeys.emails_For_Fingerprint, null)
        emailSet?.let {
            return it.toList()
        }

        return listOf<String>()
    }

    /**
     * Builds a new HashSet rather than editing the set SharedPreferences returned, then saves it;
     * adding an email already present leaves the set unchanged, and a null email does nothing.
     */
    private fun addToBiometricsRegisteredAccount(forEmail: String?) {
        forEmail?.let { email ->
            val emailSet = HashSet<String>(getRegisteredBiometricsEmails())
            emailSet.add(email)

            with (sharedPreference.edit()){
                putStringSet(PreferenceKeys.emails_For_Fingerprint, emailSet)
                apply()
            }
        }
    }

    /**
     * Removing an email not in the set rewrites the same contents; a null email does nothing.
     */
    private fun removeAccountFromRegisteredBiometrics(forEmail: String?) {
        forEmail?.let { email ->
            val emailSet = HashSet<String>(getRegisteredBiometricsEmails())
            emailSet.remove(email)

            with (sharedPreference.edit()){
                putStringSet(PreferenceKeys.emails_For_Fingerprint, emailSet)
                apply()
            }
        }
    }

    /**
     * Uses userProfileEmail, so it only registers someone after afterUserLoggedIn has stored an
     * email.
     */
    fun addCurrentEmailToRegisteredBiometricsAccount() {
        addToBiometricsRegisteredAccount(userProfileEmail)
    }

    fun removeCurrentEmailFromRegisteredBiometricsAccount() {
        removeAccountFromRegisteredBiometrics(userProfileEmail)
    }

    /**
     * True only when a keychain record exists with a non-null access token; the token's validity
     * is not checked.
     */
    val userIsLoggedIn: Boolean
        get() {
            // Check if the access token is present
            return this.accessToken != null
        }

    /**
     * Reads 0 when no version was ever written.
     */
    val contentDatabaseVersion: Int
        get() {
            return sharedPreference.getInt("contentDBVersion", 0)
        }

    /**
     * Stores newVersion as given without comparing, so passing 3 while 5 is stored leaves 3.
     */
    fun incrementContentDBVersionTo(newVersion: Int) {
        sharedPreference.edit()?.let {
            it.putInt("contentDBVersion", newVersion)
            it.apply()
        }
    }

    /**
     * A null response clears the stored email and realm and writes null tokens and a false
     * biometric flag.
     */
    fun afterUserLoggedIn(loginResponse: UserLoginResponse?) {
        this.userProfileEmail = loginResponse?.email
        this.authenticationRealm = loginResponse?.authMethod

        // Reuse existing biometric login data if present
        // Save the data in keyChain
        val touchIdData = this.getTouchIdData() ?: TouchIdData.createInstance()
        touchIdData.accessToken = loginResponse?.accessToken
        touchIdData.refreshToken = loginResponse?.refreshToken
        touchIdData.canLoginWithBiometrics = loginResponse?.loginFlags?.hasBiometricsEnabled ?: false
        touchIdData.loginType = loginResponse?.authMethod
        touchIdData.socialProvider = loginResponse?.socialProviderUsed
        touchIdData.saveToKeychain()

        AppReportingParam().logEvent(AppReportingEvent.userLogin, touchIdData)
    }

    /**
     * The keychain record is kept with its tokens nulled, so biometric flags survive; email,
     * realm, organization, subscription and content access are not cleared here. The logout screen
     * only opens when goToLogin is true.
     */
    fun invalidateCurrentlyLoggedInUser(goToLogin: Boolean = false) {
        // Reset Stored Data
        val resetTouchData = this.getTouchIdData()
        resetTouchData?.accessToken = null
        resetTouchData?.refreshToken = null
        resetTouchData?.saveToKeychain()

        profileName = null
        userId = null

        requiresPasswordReset = false

        if (goToLogin)
            ApplicationUtility.startLogoutActivity(ApplicationUtility.getAppContext())
    }

    fun updateUserProfile(profile: Tax247UserProfile) {
        // Set Name
        profileName = StringBuilder("").append(profile.lastname ?:"").append(" ").append(profile.firstname ?: "").toString()
        userId = profile.userIdString

        organizationName = profile.organizationName
        userSubscription = profile.subscriptionInformation

        AppReportingParam().logEvent(AppReportingEvent.userProfileLoaded)
    }

    /**
     * A null themeName removes the stored key, because putString with null acts as remove.
     */
    fun saveSelectedTheme(themeName: String?) {
        sharedPreference.edit().let {
            it.putString("SelectedTheme", themeName)
            it.apply()
        }
    }

    fun fetchSelectedTheme(): String? {
        return sharedPreference.getString("SelectedTheme", null)
    }

    /**
     * Runs for every instance, but loadContentTypeAccess only reads preferences while the shared
     * map is empty.
     */
    init {
        loadContentTypeAccess()
    }

    /**
     * Entries without a contentType are dropped, and a repeated contentType keeps the later entry.
     * A null result yields an empty map, which is persisted as "[]" rather than removed.
     */
    fun updateContentTypeAccessLevel(result: List<ContentTypeAccessLevel>?) {
        // Create the Map
        val contentAccessMap = mutableMapOf<ContentType, ContentTypeAccessLevel>()
        result?.forEach {
            it.contentType?.let { typeKey ->
                contentAccessMap.put(typeKey, it)
            }
        }

        // Store the map data
        setContentTypeAccessLevel(contentAccessMap)
    }

    /**
     * Skips the read once the shared map holds entries, so stored access rules are normally parsed
     * once per process; entries without a contentType are skipped.
     */
    private fun loadContentTypeAccess() {
        if (getContentTypeAccessLevel().isEmpty()) {
            val valueString = sharedPreference.getString(PreferenceKeys.user_ContentType_Access, null)
            valueString?.let {
                val type = Types.newParameterizedType(List::class.java, ContentTypeAccessLevel::class.java)
                val adapter: JsonAdapter<List<ContentTypeAccessLevel>> = Tax247TypeConverters.getMoshi().adapter(type)

                val jsonList = adapter.fromJson(it)
                jsonList?.forEach { contentTypeAccess ->
                    contentTypeAccess?.contentType?.let { contentType ->
                        getContentTypeAccessLevel().put(contentType, contentTypeAccess)
                    }
                }
            }
        }
    }

    /**
     * A null content type, or one with no stored rule or no accessLevel, falls back to
     * SubscriptionLevel.MAX_LEVEL().
     */
    fun getAccessLevelForContentType(contentType: ContentType?): SubscriptionLevel {
        return if (contentType != null) {
            this.getContentTypeAccessLevel().get(contentType)?.accessLevel ?: SubscriptionLevel.MAX_LEVEL()
        } else {
            // Return MAX value
            SubscriptionLevel.MAX_LEVEL()
        }
    }

    // region [Internal Operations]
    private fun deviceIdTouchData(): TouchIdData {
        // Uses its own keychain key, separate from the record that holds tokens and biometric
        // flags.
        var touchIdConverter = TouchIdData.loadFromKeychain(PreferenceKeys.user_Device_ID_Key)

        // KeychainData for DeviceID is not found
        if (null == touchIdConverter) {
            // A missing record is created and saved at once, so later calls load it instead of
            // creating another.
            touchIdConverter = TouchIdData.createInstance()
            touchIdConverter.saveToKeychain(PreferenceKeys.user_Device_ID_Key)
        }

        return touchIdConverter
    }
    // endregion
}
