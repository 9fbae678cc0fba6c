/*
 * Checks MainActivity's sign-in screen under Robolectric with no account stored: which views show
 * on a fresh start, when the sign-in button becomes enabled, and how the info panel, the back key
 * and the privacy notice behave. Each test builds its own activity through create, start and
 * resume.
 */
package se.lormetec.android

import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun signedOutStartShowsTheSignInScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.inputUsername).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.inputPassword).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.YourPrivacy).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.Info_Main).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loadingOverlay).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.wrong_info).visibility)
    }

    @Test
    fun signInButtonIsEnabledFromThreeUsernameCharacters() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val username = activity.findViewById<EditText>(R.id.inputUsername)
        val signin = activity.findViewById<Button>(R.id.signin)
        username.setText("ab")
        assertFalse(signin.isEnabled)
        username.setText("abc")
        assertTrue(signin.isEnabled)
        username.setText("ab")
        assertFalse(signin.isEnabled)
    }

    @Test
    fun infoPanelOpensAndClosesBackClosesItFirstAndPrivacyNoticeHides() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val info = activity.findViewById<View>(R.id.Info_Main)
        // open_info is called directly with a view argument; the panel view serves for it.
        activity.open_info(info)
        assertEquals(View.VISIBLE, info.visibility)
        activity.findViewById<View>(R.id.close_info).performClick()
        assertEquals(View.GONE, info.visibility)

        activity.open_info(info)
        // With the panel open, the first back press only closes it and the activity keeps running;
        // only the second press finishes it.
        activity.onBackPressed()
        assertEquals(View.GONE, info.visibility)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        activity.findViewById<View>(R.id.close_understand).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.YourPrivacy).visibility)
    }
}
