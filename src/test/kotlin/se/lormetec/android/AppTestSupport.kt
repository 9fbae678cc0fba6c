package se.lormetec.android

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import se.lormetec.android.src.ui.Dashboard
import stubs.api.ApiServer

/** The API stand-in, one per Robolectric sandbox, with the app pointed at it. */
val api: ApiServer by lazy {
    ApiServer().start().also { System.setProperty(API_PROPERTY, it.baseUrl) }
}

const val API_PROPERTY = "se.lormetec.android.api"

fun now() = System.currentTimeMillis() / 1000

/** Runs the main looper, where Volley and the coroutines deliver, until the condition holds. */
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** Signs in on the sign-in screen and returns the intent MainActivity started. */
fun signIn(username: String, password: String): Pair<MainActivity, Intent?> {
    api
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    main.findViewById<EditText>(R.id.inputUsername).setText(username)
    main.findViewById<EditText>(R.id.inputPassword).setText(password)
    main.findViewById<android.view.View>(R.id.signin).performClick()
    var started: Intent? = null
    waitUntil {
        started = shadowOf(main).nextStartedActivity
        started != null || main.findViewById<android.view.View>(R.id.wrong_info).visibility == android.view.View.VISIBLE
    }
    return main to started
}

/** A signed-in user's Dashboard, started by MainActivity's sign-in and loaded. */
fun openDashboard(username: String = "dana"): Dashboard {
    api.addAccount(username, "pass-$username", now() + 86_400)
    val (_, started) = signIn(username, "pass-$username")
    assertEquals(Dashboard::class.java.name, started!!.component!!.className)
    val dashboard = Robolectric.buildActivity(Dashboard::class.java, started).setup().get()
    waitUntil { dashboard.findViewById<android.view.View>(R.id.DashboardLoading).visibility == android.view.View.GONE }
    return dashboard
}
