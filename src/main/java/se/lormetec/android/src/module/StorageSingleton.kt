/*
 * Holds the location list and the current pool for the whole process, and saves the account and
 * config packages through EncryptedStorage. Each package is stored as its toString() text under a
 * fixed key. On read, that text is passed back to the package's String constructor, so the two
 * forms must match. A new EncryptedStorage is created for every call, and nothing read from disk
 * is cached here.
 */
package se.lormetec.android.src.module

import android.content.Context
import android.util.Log

import java.util.ArrayList
import java.util.TreeMap

import se.lormetec.android.src.utils.datainterfacesclasses.encryption.AccountPackage
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.ConfigPackage
import se.lormetec.android.src.utils.datainterfacesclasses.locations.SingleLocation

object StorageSingleton {

    private const val TAG = "EncryptedStorage"
    /**
     * Reading this before clearAll or setLocation has run throws
     * UninitializedPropertyAccessException, and the same is true for currentPool.
     */
    lateinit var locations: TreeMap<String, ArrayList<SingleLocation>>
        private set
    lateinit var currentPool: String


    fun clearAll() {
        locations = TreeMap<String, ArrayList<SingleLocation>>()
    }

    fun setAccountPackage(context: Context, sourcePackage: AccountPackage) {
        val encStorage = EncryptedStorage(context)
        encStorage.storageSet("AzireVPN Account", sourcePackage.toString())
    }

    fun getAccountPackage(context: Context): AccountPackage? {
        Log.d(TAG, "Getting Account settings")
        val encStorage = EncryptedStorage(context)
        val tmp = encStorage.storageGet("AzireVPN Account")
        // Both a missing key (empty string) and a storage error (null) end up here, for example
        // after removeEverything has cleared the entry.
        return if (tmp.isNullOrEmpty()) {
            Log.e(TAG, "Account  Settings not available")
            null
        } else {
            Log.i(TAG, "Account Settings Found")
            AccountPackage(tmp)
        }
    }

    fun setConfig(context: Context, config: ConfigPackage) {
        val encStorage = EncryptedStorage(context)
        encStorage.storageSet("AzireVPN Config", config.toString())
    }

    fun getConfig(context: Context): ConfigPackage? {
        val encStorage = EncryptedStorage(context)
        val tmp = encStorage.storageGet("AzireVPN Config")

        return if (tmp.isNullOrEmpty()) null else ConfigPackage(tmp)

    }

    fun setLocation(locations: TreeMap<String, ArrayList<SingleLocation>>) {
        // The caller's map is kept by reference, so later changes the caller makes to it are
        // visible here.
        this.locations = locations
    }

}
