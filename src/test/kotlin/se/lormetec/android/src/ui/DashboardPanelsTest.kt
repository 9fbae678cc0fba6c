/*
 * Opens a signed-in dashboard against the test API server and works its side panels: the locations
 * list, the extra menu with the exclude-LAN switch, sign-out, the debug log view and the
 * exclude-applications dialog. Panels are fragments added beside the DashboardFragment, so the
 * helpers find a panel as the last fragment of another type, wait for it to resume after its
 * button is clicked, and wait for all such fragments to leave after closing. Each test checks the
 * visible state and what was stored or built: preferences, StorageSingleton and the tunnel config.
 */
package se.lormetec.android.src.ui

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import se.lormetec.android.MainActivity
import se.lormetec.android.R
import se.lormetec.android.openDashboard
import se.lormetec.android.src.apis.BackendAPI
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.ui.components.FlagClickableView
import se.lormetec.android.src.utils.VolleyResponseListener
import se.lormetec.android.waitUntil

@RunWith(RobolectricTestRunner::class)
class DashboardPanelsTest {

    /**
     * Returns null when no panel fragment is present or its view is not created; the last match is
     * taken when more than one exists.
     */
    private fun panel(dashboard: Dashboard, id: Int): View? =
        dashboard.supportFragmentManager.fragments.lastOrNull { it !is DashboardFragment }?.view?.findViewById(id)

    private fun open(dashboard: Dashboard, button: Int) {
        dashboard.findViewById<View>(button).performClick()
        // Waits until a panel fragment is resumed, driving the main looper, rather than assuming
        // the click shows it at once.
        waitUntil { dashboard.supportFragmentManager.fragments.any { it !is DashboardFragment && it.isResumed } }
    }

    private fun closePanel(dashboard: Dashboard) {
        // Both panels closed here use a view with ID close_location as their close control.
        panel(dashboard, R.id.close_location)!!.performClick()
        waitUntil { dashboard.supportFragmentManager.fragments.none { it !is DashboardFragment } }
    }

    @Test
    fun locationsPanelListsCountriesAndPickingACityAppliesIt() {
        val dashboard = openDashboard()
        open(dashboard, R.id.ShowLocations)
        val list = (panel(dashboard, R.id.LocationScrollView) as ScrollView).getChildAt(0) as LinearLayout
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<FlagClickableView>()
        val titles = rows.map { it.findViewById<TextView>(R.id.Title).text.toString() }
        // Countries come sorted by name, each row a FlagClickableView; the first row's right text
        // reads "Select" and the Sweden row counts its two cities.
        assertEquals(listOf("Germany", "Netherlands", "Sweden"), titles)
        assertEquals("Select", rows[0].findViewById<TextView>(R.id.rightText).text)
        assertEquals("2 locations", rows[2].findViewById<TextView>(R.id.subTitle).text)

        // The city list sits right after its country row in the same LinearLayout and stays GONE
        // until that row is clicked.
        val cities = list.getChildAt(list.indexOfChild(rows[2]) + 1) as ViewGroup
        assertEquals(View.GONE, cities.visibility)
        rows[2].performClick()
        assertEquals(View.VISIBLE, cities.visibility)

        // The second city under Sweden is Gothenburg; picking it closes the panel, saves "se-got"
        // under "name" in the activity preferences, shows it on the button and rebuilds the tunnel
        // for server 127.0.0.2.
        cities.getChildAt(1).performClick()
        waitUntil { dashboard.supportFragmentManager.fragments.none { it !is DashboardFragment } }
        assertEquals("se-got", dashboard.getPreferences(Context.MODE_PRIVATE).getString("name", null))
        assertEquals("Gothenburg", dashboard.findViewById<View>(R.id.ShowLocations).findViewById<TextView>(R.id.subTitle).text)
        assertEquals("127.0.0.2:51820", dashboard.tunnel.config.peers[0].endpoint.get().toString())
        assertEquals("127.0.0.2", StorageSingleton.currentPool)

        open(dashboard, R.id.ShowLocations)
        // Reopening shows the very same LinearLayout instance, so the list is built once and kept.
        assertEquals(list, (panel(dashboard, R.id.LocationScrollView) as ScrollView).getChildAt(0))
        closePanel(dashboard)
    }

    @Test
    fun extraMenuShowsDeviceNameAndExcludeLanRebuildsTheTunnel() {
        val dashboard = openDashboard()
        // A double tap opens the menu once.
        val menu = dashboard.findViewById<View>(R.id.extra_menu)
        // Two taps, each a down and an up at the same instant with the looper idled between them,
        // must still leave exactly one menu fragment.
        repeat(2) {
            val time = SystemClock.uptimeMillis()
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            menu.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0f, 0f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        waitUntil { dashboard.supportFragmentManager.fragments.any { it is DashboardExtraMenu && it.isResumed } }
        assertEquals(1, dashboard.supportFragmentManager.fragments.count { it is DashboardExtraMenu })
        assertTrue((panel(dashboard, R.id.device_name) as TextView).text.startsWith("Android-"))
        val switch = panel(dashboard, R.id.exclude_lan_switch) as MaterialSwitch
        assertFalse(switch.isChecked)

        switch.performClick()
        // Turning the switch on rebuilds the peer with 31 IPv4 ranges plus ::/0, stores the choice
        // in the account settings and keeps the current location's endpoint.
        waitUntil { dashboard.tunnel.config.peers[0].allowedIps.size == 32 }
        assertEquals(true, StorageSingleton.getAccountPackage(dashboard)!!.settings!!.excludeLocalNetworks)
        assertEquals("127.0.0.1:51820", dashboard.tunnel.config.peers[0].endpoint.get().toString())
        assertFalse(dashboard.tunnel.config.peers[0].allowedIps.any { it.toString() == "10.0.0.0/8" || it.toString() == "0.0.0.0/0" })

        switch.performClick()
        // Turning it off again returns to the two full routes.
        waitUntil { dashboard.tunnel.config.peers[0].allowedIps.size == 2 }
        assertTrue(dashboard.tunnel.config.peers[0].allowedIps.any { it.toString() == "0.0.0.0/0" })
        closePanel(dashboard)
    }

    @Test
    fun signOutEndsTheSessionWipesStorageAndReturnsToSignIn() {
        val dashboard = openDashboard()
        val token = StorageSingleton.getAccountPackage(dashboard)!!.auth!!.token
        open(dashboard, R.id.extra_menu)
        // The extra menu's close control signs out.
        panel(dashboard, R.id.close)!!.performClick()

        var started: Intent? = null
        waitUntil { started = shadowOf(dashboard).nextStartedActivity; started != null }
        assertEquals(MainActivity::class.java.name, started!!.component!!.className)
        // FLAG_ACTIVITY_CLEAR_TASK starts MainActivity in a fresh task, with the dashboard gone
        // from the back stack.
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertNull(StorageSingleton.getAccountPackage(dashboard))
        assertNull(StorageSingleton.getConfig(dashboard))
        assertNull(dashboard.getPreferences(Context.MODE_PRIVATE).getString("name", null))

        var refused: String? = null
        // Resends deleteClient on every pass until one is refused, so the check does not depend on
        // when the sign-out request reached the server; "Invalid token" shows the session was
        // ended there.
        waitUntil {
            BackendAPI(dashboard).deleteClient(token, object : VolleyResponseListener {
                override fun onSuccess(response: JSONObject) {}
                override fun onError(error: JSONObject) { refused = error.optString("message") }
            })
            Thread.sleep(100)
            refused != null
        }
        assertEquals("Invalid token", refused)
    }

    @Test
    fun debugViewListsTheAppLogAndExportsIt() {
        val dashboard = openDashboard()
        open(dashboard, R.id.extra_menu)
        panel(dashboard, R.id.debug)!!.performClick()
        val intent = shadowOf(dashboard).nextStartedActivity
        assertEquals(DebuggingView::class.java.name, intent.component!!.className)

        val debug = Robolectric.buildActivity(DebuggingView::class.java, intent).setup().get()
        val rows = debug.findViewById<RecyclerView>(R.id.RecyclerView)
        // Without this measure and layout pass the RecyclerView has no child rows to read.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 5000)
        val messages = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.log_msg).text.toString() }
        // The captured log must hold the line the app writes on start-up.
        assertTrue(messages.any { it.contains("App has started") })

        debug.findViewById<View>(R.id.export).performClick()
        // The chooser intent carries the send intent in EXTRA_INTENT; its text is the joined log.
        val shared = shadowOf(debug).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("App has started"))
        assertEquals("Log exported", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun excludeApplicationsShowsTheNextVersionDialog() {
        val dashboard = openDashboard()
        dashboard.findViewById<View>(R.id.excludeApplications).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Exclude Applications", shadowOf(dialog).title)
        assertEquals("Available in next major version", shadowOf(dialog).message)
    }
}
