/*
 * Drives sign-in end to end against the test API server under Robolectric: a valid account opens
 * the dashboard and stores account and config, each kind of failure shows its own message, a
 * stored token skips the form, and the backend's remove-client call is checked directly. Accounts
 * are registered with an expiry in Unix seconds, and replies are awaited by running the main
 * looper.
 */
package se.lormetec.android

import android.view.View
import android.widget.TextView
import com.wireguard.crypto.KeyPair
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.lormetec.android.src.apis.BackendAPI
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.ui.Dashboard
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClient
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.AccountPackage
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClient
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.removeClient.RemoveClient
import se.lormetec.android.src.utils.datainterfacesclasses.removeClient.RemoveClientListener
import stubs.api.ApiServer

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Test
    fun validAccountSignsInStoresAccountAndConfigAndOpensDashboard() {
        // The expiry is 86,400 seconds, one day, after now, so the account is valid.
        api.addAccount("alice", "secret", now() + 86_400)
        val (main, started) = signIn("alice", "secret")

        assertEquals(Dashboard::class.java.name, started!!.component!!.className)
        assertTrue(main.isFinishing)
        val account = StorageSingleton.getAccountPackage(main)!!
        assertEquals("alice", account.user!!.username)
        assertTrue(account.auth!!.token.isNotEmpty())
        val config = StorageSingleton.getConfig(main)!!
        // WireGuardHelper later reads the first key, the addresses and the DNS list from this
        // stored config.
        assertEquals(1, config.keys.size)
        assertTrue(config.ipv4.address.startsWith("10.64."))
        assertEquals(listOf("10.64.0.1"), config.dns.toList())
    }

    @Test
    fun signInErrorsAreShownAndNothingIsStored() {
        api.addAccount("bob", "right", now() + 86_400)
        // Expired 60 seconds before the test runs but given the right password, so only the expiry
        // can cause its refusal.
        api.addAccount("old", "right", now() - 60)
        assertEquals("Invalid format", errorOf(signIn("bob", "").first))
        assertEquals("Wrong username or password", errorOf(signIn("bob", "wrong").first))
        val (expired, started) = signIn("old", "right")
        assertEquals("Account has expired", errorOf(expired))
        // A refused sign-in starts no other activity and stores no account.
        assertNull(started)
        assertNull(StorageSingleton.getAccountPackage(expired))

        // Starting and then stopping a server yields a base URL on which nothing listens, so the
        // request fails at the network level and the app shows its generic message.
        val down = ApiServer().apply { start(); stop() }
        System.setProperty(API_PROPERTY, down.baseUrl)
        try {
            assertEquals("Unknown error", errorOf(signIn("bob", "right").first))
        } finally {
            // Restored in finally so later tests in the same sandbox reach the live server even if
            // the assertion fails.
            System.setProperty(API_PROPERTY, api.baseUrl)
        }
    }

    @Test
    fun storedAccountWithTokenStartsDashboardAtOnce() {
        val context = RuntimeEnvironment.getApplication()
        // Stored directly with a token, without any sign-in request, to reach MainActivity's
        // start-up check.
        val account = AccountPackage.Builder().settings(AccountPackage.SettingPackage(false))
            .user(AccountPackage.UserPackage("carol", now() + 86_400, true, now(), "Android-1"))
            .auth(AccountPackage.AuthPackage("token", now())).build()
        StorageSingleton.setAccountPackage(context, account)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Dashboard::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun removeClientRemovesAHeldKeyAndRefusesAnUnknownOne() {
        api.addAccount("erin", "pw", now() + 86_400)
        val context = RuntimeEnvironment.getApplication()
        val backend = BackendAPI(context)
        var token: String? = null
        // Logs in through BackendAPI directly to get a token, since removeClient needs both a
        // token and a key the server holds.
        backend.loginClient(JSONObject().put("username", "erin").put("password", "pw").put("comment", "Android"), object : LoginClientListener {
            override fun onSuccess(response: LoginClient) { token = response.token }
            override fun onError(error: JSONObject) {}
        })
        waitUntil { token != null }
        // A freshly generated public key, so the server has not seen it before addClient.
        val key = KeyPair().publicKey.toBase64()
        var added = false
        backend.addClient(key, token!!, object : AddClientListener {
            override fun onSuccess(response: AddClient) { added = true }
            override fun onError(error: JSONObject) {}
        })
        waitUntil { added }

        val results = mutableListOf<String>()
        val listener = object : RemoveClientListener {
            // The result goes through its JSON text and back.
            override fun onSuccess(response: RemoveClient) { results.add(RemoveClient(response.toString()).status) }
            override fun onError(error: JSONObject) { results.add(error.getString("message")) }
        }
        backend.removeClient(key, token!!, listener)
        // Waiting for the first reply before the second call fixes the order of results.
        waitUntil { results.size == 1 }
        backend.removeClient(key, token!!, listener)
        waitUntil { results.size == 2 }
        // The first removal succeeds; the second, for the same key, is refused with the server's
        // message.
        assertEquals(listOf("success", "Unknown key"), results)
    }

    /**
     * Also asserts the loading overlay is hidden again, so every error case checks that it was
     * cleared.
     */
    private fun errorOf(main: MainActivity): String {
        assertEquals(View.GONE, main.findViewById<View>(R.id.loadingOverlay).visibility)
        return main.findViewById<TextView>(R.id.wrong_info).text.toString()
    }
}
