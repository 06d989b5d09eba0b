// Stand-in for leonardoxh's keystore-ultimate (com.github.leonardoxh.keystore), which no registry
// serves: values are kept AES/GCM-encrypted in app-private SharedPreferences; the AES key lives in a
// second app-private preference file (the Android KeyStore is not there to hold it).
package com.github.leonardoxh.keystore

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

interface CipherStorage {
    fun encrypt(alias: String, value: String)
    fun decrypt(alias: String): String?
    fun removeKey(alias: String)
}

object CipherStorageFactory {
    @JvmStatic
    fun newInstance(context: Context): CipherStorage = SharedPreferencesCipherStorage(context.applicationContext ?: context)
}

private class SharedPreferencesCipherStorage(context: Context) : CipherStorage {
    private val values: SharedPreferences = context.getSharedPreferences("keystore_values", Context.MODE_PRIVATE)
    private val keys: SharedPreferences = context.getSharedPreferences("keystore_keys", Context.MODE_PRIVATE)

    override fun encrypt(alias: String, value: String) {
        val iv = ByteArray(12).also { SecureRandom().nextBytes(it) }
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyFor(alias) ?: newKey(alias), GCMParameterSpec(128, iv))
        val sealed = iv + cipher.doFinal(value.toByteArray(Charsets.UTF_8))
        values.edit().putString(alias, Base64.encodeToString(sealed, Base64.NO_WRAP)).apply()
    }

    override fun decrypt(alias: String): String? {
        val sealed = values.getString(alias, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val key = keyFor(alias) ?: return null
        return try {
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, sealed, 0, 12))
            String(cipher.doFinal(sealed, 12, sealed.size - 12), Charsets.UTF_8)
        } catch (e: Exception) {
            null
        }
    }

    override fun removeKey(alias: String) {
        values.edit().remove(alias).apply()
        keys.edit().remove(alias).apply()
    }

    private fun keyFor(alias: String): SecretKey? =
        keys.getString(alias, null)?.let { SecretKeySpec(Base64.decode(it, Base64.NO_WRAP), "AES") }

    private fun newKey(alias: String): SecretKey {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        keys.edit().putString(alias, Base64.encodeToString(key.encoded, Base64.NO_WRAP)).apply()
        return key
    }

    companion object {
        private const val TRANSFORMATION = "AES/GCM/NoPadding"
    }
}
