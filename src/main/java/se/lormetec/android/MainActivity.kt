/*
 * Runs the sign-in screen. On launch it reads the stored account package and goes straight to the
 * Dashboard when that package has an auth token; otherwise it shows the login layout. A login
 * first posts the credentials through BackendAPI.loginClient, then addClient creates a WireGuard
 * key pair and registers its public key with the returned token. Only when that second call
 * succeeds are the account and config saved and the Dashboard opened. Every failure goes through
 * failedRequest, which shows the message and resets the loading state.
 */
package se.lormetec.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.wireguard.crypto.KeyPair
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import se.lormetec.android.databinding.ActivityMainBinding
import se.lormetec.android.src.apis.BackendAPI
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.ui.Dashboard
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClient
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.AccountPackage
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.ConfigPackage
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.KeysPackage
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClient
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClientListener

class MainActivity : AppCompatActivity() {
    /**
     * Inflated at the start of onCreate. Every method that touches a view through it depends on
     * that having run first.
     */
    private lateinit var b: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()    // splash screen at launch
        super.onCreate(savedInstanceState)
        b = ActivityMainBinding.inflate(layoutInflater)
        editTextListener()

        Log.d("Main", "App has started")

        try {
            val accountPackage = StorageSingleton.getAccountPackage(this)
            // A missing package or a null token is turned into an exception, so it takes the same
            // path as a failed read and the login layout is shown. When the Dashboard is loaded
            // instead, setContentView is never called, because this activity finishes.
            if (accountPackage?.auth == null) throw Exception("Failed")
            loadDashboard(Intent(this, Dashboard::class.java))
        } catch (_: Exception) {
            setContentView(b.root)
        }
    }

    /**
     * Touches that no child view consumes reach this method, so tapping empty space hides the soft
     * keyboard.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        hideKeyboard()
        return super.onTouchEvent(event)
    }

    @Deprecated("yep")
    override fun onBackPressed() {
        val constraint = b.InfoMain
        // While the info panel is open, back closes the panel instead of leaving the screen.
        if (constraint.visibility == View.VISIBLE) close_info(View(this))
        else {
            finish()
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            })
        }
    }

    fun click(view: View) {
        login()
    }


    private fun login() {
        // The overlay is shown and the button dimmed before the fields are checked. failedRequest
        // undoes both when a field is empty.
        b.loadingOverlay.visibility = View.VISIBLE
        b.signin.alpha = 0.6f
        val username = b.inputUsername.text.toString()
        val password = b.inputPassword.text.toString()

        hideKeyboard()

        // Both fields only need to be non-empty here. The three-character username minimum applies
        // only to enabling the button.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // The request body has the form {"username":..., "password":..., "comment":"Android"}.
            val body = JSONObject().put("username", username).put("password", password).put("comment", "Android")
            loginClient(body)
        }
        else {
            Toast.makeText(this, "Invalid format", Toast.LENGTH_SHORT).show()
            failedRequest("Invalid format")
        }
    }
    private fun loginClient(body: JSONObject) {
        val api = BackendAPI(this)
        api.loginClient(body, object : LoginClientListener {
            override fun onSuccess(response: LoginClient) {
                // An inactive account stops here, and nothing is stored.
                if (!response.user.active) {
                    failedRequest("Account has expired")
                    return
                }

                // This one timestamp in seconds stamps the user, the auth, the config and the key
                // entry, so all of them share the same login time.
                val current = currentTime()
                val setting = AccountPackage.SettingPackage(false)
                val user = AccountPackage.UserPackage(response.user.username, response.user.expires_at, response.user.active, current, response.device_name)
                val auth = AccountPackage.AuthPackage(response.token, current)
                val accountPackage = AccountPackage.Builder().settings(setting).user(user).auth(auth).build()

                // The account is not saved yet. addClient saves it only after the public key has
                // been registered.
                addClient(accountPackage, current)
            }

            override fun onError(error: JSONObject) {
                // If the error JSON has no "message" string, getString throws and the catch shows
                // "Unknown error" instead.
                try {
                    failedRequest(error.getString("message"))
                } catch (_: Exception) {
                    failedRequest("Unknown error")
                }
            }
        })
    }
    private fun addClient(accountPackage: AccountPackage, currentTimeSeconds: Long) {
        // Create Keys
        val keyPair = KeyPair()
        val publicKey = keyPair.publicKey.toBase64()
        val privateKey = keyPair.privateKey.toBase64()

        val auth = accountPackage.auth ?: return
        val api = BackendAPI(this)

        api.addClient(publicKey, auth.token, object : AddClientListener {
            override fun onSuccess(response: AddClient) {
                val keyPackage = arrayOf(KeysPackage(currentTimeSeconds, privateKey))
                // The config holds exactly one key entry, plus the addresses and DNS that the
                // server returned for this client.
                val configPacket = ConfigPackage(currentTimeSeconds, currentTimeSeconds, keyPackage, response.ipv4, response.ipv6, response.dns)

                // The account is saved before the config, and both are saved before navigating, so
                // the Dashboard starts with both in storage.
                StorageSingleton.setAccountPackage(this@MainActivity, accountPackage)
                StorageSingleton.setConfig(this@MainActivity, configPacket)

                loadDashboard(Intent(this@MainActivity, Dashboard::class.java))
            }

            override fun onError(error: JSONObject) {
                try {
                    failedRequest(error.getString("message"))
                } catch (_: Exception) {
                    failedRequest("Unknown error")
                }
            }
        })
    }

    private fun editTextListener() {
        val username = b.inputUsername
        val button = b.signin

        // Enable/disable login button
        username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, "ab" disables the button at alpha 0.6, and "abc" enables it at full
                // alpha.
                button.isEnabled = username.length() >= 3
                if (button.isEnabled) button.alpha = 1f
                else button.alpha = 0.6f
            }
        })
    }
    private fun hideKeyboard() {
        try {
            val inputManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // If no view has focus, the non-null assertion throws, and the catch only logs the
            // stack trace.
            if (inputManager.isAcceptingText) inputManager.hideSoftInputFromWindow(this.currentFocus!!.windowToken, 0)
        } catch (e: Exception) {
            Log.d("KeyboardHide", e.stackTraceToString())
        }
    }
    fun loadDashboard(intent: Intent) {
        startActivity(intent)
        // Finishing after the start keeps the login screen out of the back stack behind the
        // Dashboard.
        finish()
    }
    private fun currentTime() : Long {
        // The conversion truncates to whole seconds. For example, 1234567890999 ms becomes
        // 1234567890.
        return TimeUnit.SECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
    }
    private fun failedRequest(message: String) {
        with(b.wrongInfo) {
            text = message
            visibility = View.VISIBLE
        }
        // The overlay is hidden and the button restored, so the user can try again while the error
        // text stays visible.
        b.loadingOverlay.visibility = View.GONE
        b.signin.alpha = 1f
    }

    // Open info
    fun open_info(view: View) {
        open_info()
        hideKeyboard()
    }

    private fun open_info() {
        val constraint = b.InfoMain
        val slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        // The panel is made visible right after the slide_down animation starts, so it shows while
        // it animates.
        constraint.startAnimation(slideDown)
        constraint.visibility = View.VISIBLE
    }

    // Close info
    fun close_info(view: View) {
        close_info()
    }

    private fun close_info() {
        val constraint = b.InfoMain
        val slideUp = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        constraint.startAnimation(slideUp)
        // Visibility is set to GONE right after slide_up starts. back presses use the same
        // visibility to decide whether the panel is open.
        constraint.visibility = View.GONE
    }

    // PrivacyInfo
    fun close_understand(view: View) {
        close_understand()
    }

    private fun close_understand() {
        val constraint = b.YourPrivacy
        // The privacy panel is hidden at once, with no animation.
        constraint.visibility = View.GONE
    }
}
