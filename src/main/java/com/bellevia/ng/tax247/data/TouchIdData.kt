/*
 * Keeps the state for biometric login, serialized to JSON with the app's Moshi instance and stored
 * encrypted with CipherStorageFactory under an alias built from the user's email. createInstance
 * builds a fresh record with a device id and a random fingerprint key. saveToKeychain and
 * loadFromKeychain write and read it, and loading replaces a blank fingerprint key and saves the
 * result. updateDeviceId saves and then reloads, so it returns a new object read back from
 * storage. asBiometricLoginRequest packs the device id, fingerprint key and profile email into the
 * sign-in request.
 */
package com.bellevia.ng.tax247.data

import com.github.leonardoxh.keystore.CipherStorageFactory
import com.bellevia.ng.tax247.data.room.Tax247TypeConverters
import com.bellevia.ng.tax247.net.request.oauth.BiometricsSignInRequest
import com.bellevia.ng.tax247.repository.UserPreferenceRepository
import com.bellevia.ng.tax247.utils.ApplicationUtility
import com.bellevia.ng.tax247.utils.enums.LoginType
import com.bellevia.ng.tax247.utils.enums.SocialLoginProvider

import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

class TouchIdData {

    /**
     * Outside code can change this only through updateDeviceId, which also persists the new value.
     */
    var deviceId: String = ""
        private set
    var loginType: LoginType? = null
    var socialProvider: SocialLoginProvider? = null
    var accessToken: String? = null
    var refreshToken: String? = null
    var hasBeingAskedForBiometricLogin: Boolean = false
    /**
     * Tell is our application configuration and user choice is to be able to login
     * using touch id
     */
    var canLoginWithBiometrics: Boolean = false
    /**
     * Empty means missing; loadFromKeychain replaces a blank value with a newly generated key.
     */
    var fingerprintKey: String = ""

    val isBiometricsAuthenticated: Boolean
        get() = loginType == LoginType.BIOMETRICS

    /**
     * Returns null when no profile email is set, because saving then stores nothing and loading
     * finds no email.
     */
    fun updateDeviceId(id: String) : TouchIdData? {
        this.deviceId = id
        saveToKeychain()

        return TouchIdData.loadFromKeychain()
    }

    fun asBiometricLoginRequest(): BiometricsSignInRequest {
        // A missing profile email is sent as an empty string.
        val email = UserPreferenceRepository.getInstance().userProfileEmail ?: ""
        return BiometricsSignInRequest(this.deviceId, this.fingerprintKey, email)
    }

    fun saveToKeychain(identifier: String? = null): Boolean {
        // An explicit identifier wins over the profile email; with neither, nothing is stored and
        // false is returned.
        val email = identifier ?: UserPreferenceRepository.getInstance().userProfileEmail ?: return false

        val moshi = Tax247TypeConverters.getMoshi()
        val jsonAdapter = moshi.adapter(TouchIdData::class.java)
        val jsonString = jsonAdapter.toJson(this)

        CipherStorageFactory.newInstance(ApplicationUtility.getAppContext()).encrypt(getStorageAliasForEmail(email), jsonString)
        return true
    }

    companion object {
        private val HEX_CHARS = "0123456789ABCDEF".toCharArray()

        private fun sha256(input: String) = hashString("SHA-256", input)

        private fun md5(input: String) = hashString("MD5", input)

        private fun hashString(type: String, input: String): String {
            val bytes = MessageDigest
                .getInstance(type)
                .digest(input.toByteArray())
            // printHexBinary already emits uppercase digits from HEX_CHARS.
            return printHexBinary(bytes).toUpperCase(Locale.getDefault())
        }

        fun createInstance(accessToken: String? = null, refreshToken: String? = null) : TouchIdData {
            val instance = TouchIdData()
            val deviceId = UserPreferenceRepository.getOrGenerateDeviceId()

            instance.accessToken = accessToken
            instance.refreshToken = refreshToken
            instance.deviceId = deviceId
            instance.fingerprintKey = generateFingerprintKey(deviceId)

            return instance
        }

        /**
         * Joins the device id, current milliseconds and a random UUID, so each call yields a
         * different key; after SHA-256 the 32-byte digest becomes 64 hex characters.
         */
        fun generateFingerprintKey(deviceId: String): String {
            val timestamp = System.currentTimeMillis()
            val uuid = UUID.randomUUID().toString()

            var result = "$deviceId$timestamp$uuid"

            // Falls back to the unhashed value if hashing fails
            try {
                result = sha256(result)
            }
            catch (e: Exception) {

            }

            return result
        }

        private fun printHexBinary(data: ByteArray): String {
            val r = StringBuilder(data.size * 2)
            data.forEach { b ->
                val i = b.toInt()
                // Masking with 0xF is needed because negative bytes sign-extend, e.g. byte 0xFF is
                // -1 as an Int, -1 shr 4 is still -1, and -1 and 0xF gives 15, so both halves
                // print "F".
                r.append(HEX_CHARS[i shr 4 and 0xF])
                r.append(HEX_CHARS[i and 0xF])
            }
            return r.toString()
        }

        /**
         * Returns null when there is no identifier and no profile email, when nothing is stored
         * under the alias, or when the JSON parses to null.
         */
        fun loadFromKeychain(identifier: String? = null): TouchIdData? {
            (identifier ?: UserPreferenceRepository.getInstance().userProfileEmail)?.also { email ->
                CipherStorageFactory.newInstance(ApplicationUtility.getAppContext()).decrypt(getStorageAliasForEmail(email))?.also { jsonString ->
                    val moshi = Tax247TypeConverters.getMoshi()
                    val jsonAdapter = moshi.adapter(TouchIdData::class.java)

                    jsonAdapter.fromJson(jsonString)?.apply {
                        // The regenerated key is written back under the same email, so later loads
                        // keep it instead of creating another.
                        if (this.fingerprintKey.isBlank()) {
                            this.fingerprintKey = generateFingerprintKey(this.deviceId)
                            this.saveToKeychain(email)
                        }
                        return this
                    }
                }
            }

            return null
        }

        /**
         * Removes the record stored under the current profile email's alias, and does nothing when
         * no email is set.
         */
        fun deleteIdData() {
            UserPreferenceRepository.getInstance().userProfileEmail?.also { email ->
                val alias = getStorageAliasForEmail(email)
                CipherStorageFactory.newInstance(ApplicationUtility.getAppContext()).removeKey(alias)
            }
        }

        fun getStorageAliasForEmail(email: String): String {
            // The alias is the email prefixed with "userAuth", so each email has its own stored
            // record.
            return "userAuth$email"
        }
    }
}
