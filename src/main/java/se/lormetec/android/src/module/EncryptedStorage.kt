/*
 * Provides string get, set and remove operations on a preferences file named by bundleID. Each
 * operation reopens the store through the companion's getPreferences, which builds an AES256-GCM
 * master key and an encrypted preferences instance on every call. Errors do not reach callers:
 * writes and removals fail quietly, and reads report an error as null.
 */
package se.lormetec.android.src.module

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class EncryptedStorage(private val context: Context) {
    private val bundleID = "com.azirevpn.android"

    companion object {
        // Falls back to plain shared preferences if the encrypted store cannot be opened
        private fun getPreferences(context: Context, bundleID: String): SharedPreferences {
            return try {
                EncryptedSharedPreferences.create(
                    context,
                    bundleID,
                    MasterKey.Builder(context)
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                        .build(),
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                context.getSharedPreferences(
                    bundleID, Context.MODE_PRIVATE
                )
            }
        }
    }

    fun storageSet(key: String, value: String) {
        try {
            val pref = getPreferences(context, bundleID)
            val editor = pref.edit()
            editor.putString(key, value)
            editor.apply()
        } catch (_: Throwable) {
            return
        }
    }

    fun storageGet(key: String): String? {
        return try {
            val pref = getPreferences(context, bundleID)
            // A missing key returns the empty string, and null means the store threw;
            // StorageSingleton treats both cases as absent.
            pref.getString(key, "")
        } catch (e: Throwable) {
            null
        }
    }

    fun removeEverything() {

        try {
            val pref = getPreferences(context, bundleID)
            // Only the account and config entries that StorageSingleton writes are removed; any
            // other keys in the file stay.
            pref.edit().remove("AzireVPN Account").remove("AzireVPN Config").apply()
        } catch (ex: Exception) {

            Log.d("Storage", ex.stackTraceToString())

        }


    }

}
