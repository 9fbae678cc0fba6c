/*
 * Covers the dashboard's start-up and VPN control under Robolectric, using the test API server and
 * the ShadowTunBuilder and ShadowWireGuardNative shadows. It checks that the location list loads
 * and the saved location's tunnel is built DOWN, that a missing config signs out, that a failed
 * location request still ends loading while the status follows VPN networks, and that the VPN
 * button asks for permission before connecting.
 */
package se.lormetec.android.src.ui

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.wireguard.android.backend.Tunnel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVpnService
import se.lormetec.android.API_PROPERTY
import se.lormetec.android.MainActivity
import se.lormetec.android.R
import se.lormetec.android.api
import se.lormetec.android.openDashboard
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.AccountPackage
import se.lormetec.android.waitUntil
import stubs.api.ApiServer
import stubs.phone.ShadowTunBuilder
import stubs.phone.ShadowWireGuardNative

@RunWith(RobolectricTestRunner::class)
class DashboardTest {

    @Test
    fun startLoadsLocationsShowsTheSavedOneAndBuildsItsTunnel() {
        val dashboard = openDashboard()

        // Location lists are kept in StorageSingleton, keyed by country name.
        assertEquals(setOf("Germany", "Netherlands", "Sweden"), StorageSingleton.locations.keys)
        val button = dashboard.findViewById<View>(R.id.ShowLocations)
        assertEquals("Sweden", button.findViewById<TextView>(R.id.Title).text)
        assertEquals("Stockholm", button.findViewById<TextView>(R.id.subTitle).text)
        val peer = dashboard.tunnel.config.peers[0]
        assertEquals("127.0.0.1:51820", peer.endpoint.get().toString())
        assertEquals("WOgHqP0lPijiC4E0SW4yr3+3U4Yip7p06o0V4+fcbT0=", peer.publicKey.toBase64())
        // Building the tunnel does not bring it up; only the VPN button does.
        assertEquals(Tunnel.State.DOWN, dashboard.tunnel.state)

        // A saved location that the list no longer holds, while the VPN network already runs with the config's DNS.
        dashboard.getPreferences(Context.MODE_PRIVATE).edit().putString("name", "xx-gone").commit()
        // The handle from wgTurnOn is what wgTurnOff takes in finally, so this VPN network does
        // not outlive the test.
        ShadowTunBuilder.dnsServers = listOf("10.64.0.1")
        val vpn = ShadowWireGuardNative.wgTurnOn("wg0", 0, "")
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Crashes on this thread during the second start are collected instead of ending the run
        // and must be none; the saved handler comes back in finally.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            // A second dashboard with the same intent starts with a saved name the list lacks and
            // a VPN already running.
            val again = Robolectric.buildActivity(Dashboard::class.java, dashboard.intent).setup().get()
            waitUntil { again.findViewById<View>(R.id.DashboardLoading).visibility == View.GONE }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
            ShadowWireGuardNative.wgTurnOff(vpn)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun startWithoutStoredConfigWipesTheAccountAndSignsOut() {
        val context = RuntimeEnvironment.getApplication()
        // The account has zero expiry and timestamps, and no config is stored beside it.
        val account = AccountPackage.Builder().settings(AccountPackage.SettingPackage(false))
            .user(AccountPackage.UserPackage("frank", 0, true, 0, "Android-1"))
            .auth(AccountPackage.AuthPackage("token", 0)).build()
        StorageSingleton.setAccountPackage(context, account)

        val dashboard = Robolectric.buildActivity(Dashboard::class.java).setup().get()
        // With no config, setup alone sends the app back to MainActivity and clears the account.
        assertEquals(MainActivity::class.java.name, shadowOf(dashboard).nextStartedActivity.component!!.className)
        assertNull(StorageSingleton.getAccountPackage(context))
    }

    @Test
    fun locationsErrorStillHidesTheOverlayExplainsAndFollowsTheVpnNetwork() {
        api.addAccount("gina", "pw", System.currentTimeMillis() / 1000 + 86_400)
        val (_, started) = se.lormetec.android.signIn("gina", "pw")
        // A stopped server gives a base URL with nothing listening, so the locations request
        // fails.
        val down = ApiServer().apply { start(); stop() }
        System.setProperty(API_PROPERTY, down.baseUrl)
        try {
            val controller = Robolectric.buildActivity(Dashboard::class.java, started).setup()
            val dashboard = controller.get()
            waitUntil { dashboard.findViewById<View>(R.id.DashboardLoading).visibility == View.GONE }
            // On failure the location view holds a TextView at index 0 with the explanation.
            val text = (dashboard.locationView.getChildAt(0) as TextView).text.toString()
            assertTrue(text.startsWith("Unable to get locations list"))

            // No tunnel was built, yet the status follows a VPN network with the config's DNS coming and going.
            val status = dashboard.findViewById<TextView>(R.id.Status_text)
            ShadowTunBuilder.dnsServers = listOf("10.64.0.1")
            val vpn = ShadowWireGuardNative.wgTurnOn("wg0", 0, "")
            waitUntil { status.text == "Connected" }
            ShadowWireGuardNative.wgTurnOff(vpn)
            waitUntil { status.text == "Disconnected" }

            // A destroyed dashboard no longer listens for VPN networks.
            controller.destroy()
            // After destroy, ConnectivityManager holds no network callbacks, so none registered by
            // the dashboard remains.
            assertTrue(shadowOf(dashboard.getSystemService(ConnectivityManager::class.java)).networkCallbacks.isEmpty())
        } finally {
            // Restored in finally so later tests reach the live server.
            System.setProperty(API_PROPERTY, api.baseUrl)
        }
    }

    @Test
    fun vpnButtonConnectsAfterPermissionAndDisconnects() {
        val dashboard = openDashboard()
        val button = dashboard.findViewById<View>(R.id.vpn_button)
        val status = dashboard.findViewById<TextView>(R.id.Status_text)

        button.performClick()
        // The first click asks for VPN permission through an activity for result; declining leaves
        // status Disconnected and starts no tunnel.
        waitUntil { shadowOf(dashboard).peekNextStartedActivityForResult() != null }
        val refused = shadowOf(dashboard).nextStartedActivityForResult
        shadowOf(dashboard).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
        assertEquals("Disconnected", status.text)
        assertTrue(dashboard.backend.runningTunnelNames.isEmpty())

        button.performClick()
        waitUntil { shadowOf(dashboard).peekNextStartedActivityForResult() != null }
        // setPrepareResult(null) makes VpnService.prepare report permission as granted, so with
        // RESULT_OK the backend brings the tunnel up.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        waitUntil { status.text == "Connected" }
        assertEquals("Disconnect", (button as TextView).text)
        // Only this dashboard's tunnel is running, matched by name.
        assertEquals(setOf(dashboard.tunnel.name), dashboard.backend.runningTunnelNames)

        button.performClick()
        waitUntil { status.text == "Disconnected" }
        // checkDNS is false once the VPN network carrying the config's DNS is gone.
        assertFalse(dashboard.checkDNS())
        assertTrue(dashboard.backend.runningTunnelNames.isEmpty())
    }
}
