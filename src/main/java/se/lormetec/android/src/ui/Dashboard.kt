/*
 * Runs the VPN dashboard screen. onCreate loads the stored config and, when there is none, wipes
 * local data and restarts at MainActivity. Otherwise it reports the client's public key and
 * address to the backend, loads the location list, rebuilds the tunnel for the saved location and
 * starts watching VPN networks. The shared tunnel field is rebuilt by requests from
 * ObservableTunnel, flipped by toggleVPN and mirrored on the button by switchButton. startVPN asks
 * for VPN consent first, and the permission launcher either continues or forces the tunnel down;
 * checkDNS decides whether the tunnel counts as connected.
 */
package se.lormetec.android.src.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.google.android.material.button.MaterialButton
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.crypto.Key
import com.wireguard.crypto.KeyPair

import java.util.TreeMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import org.json.JSONObject

import se.lormetec.android.MainActivity
import se.lormetec.android.R
import se.lormetec.android.databinding.ActivityDashboardBinding
import se.lormetec.android.src.apis.BackendAPI
import se.lormetec.android.src.module.ConfigurationHelper
import se.lormetec.android.src.module.EncryptedStorage
import se.lormetec.android.src.module.StorageSingleton
import se.lormetec.android.src.module.WireGuardHelper
import se.lormetec.android.src.module.locations.LocationLinearLayoutBuilder
import se.lormetec.android.src.utils.TunnelProxy
import se.lormetec.android.src.utils.VolleyResponseListener
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.ConfigPackage
import se.lormetec.android.src.utils.datainterfacesclasses.locations.LocationsClassListener
import se.lormetec.android.src.utils.datainterfacesclasses.locations.SingleLocation
import se.lormetec.android.src.utils.datainterfacesclasses.tunnelObservable.ObservableTunnel
import se.lormetec.android.src.utils.datainterfacesclasses.updateClient.UpdateClient
import se.lormetec.android.src.utils.datainterfacesclasses.updateClient.UpdateClientListener

class Dashboard : AppCompatActivity() {
    /**
     * Created in onCreate; every tunnel state change is applied through it.
     */
    lateinit var backend: GoBackend
    /**
     * Assigned only by setSavedLocation and tunnelChangeListener, so every use first checks
     * isInitialized.
     */
    lateinit var tunnel: TunnelProxy
    /**
     * Null means no stored config, which sends onCreate into removeAll; checkDNS reads its first
     * DNS entry.
     */
    private var currentConfig : ConfigPackage? = null
    private lateinit var binding: ActivityDashboardBinding
    private lateinit var connectivityManager: ConnectivityManager
    /**
     * Set by buildLocationList when the location request succeeds or fails; it stays uninitialized
     * until then.
     */
    lateinit var locationView: LinearLayout
        private set

    /**
     * Its Job is not tied to the activity lifecycle, so launches made here by startVPN are not
     * cancelled on destroy.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)
    private val prefHelper: ConfigurationHelper = ConfigurationHelper(this)

    /**
     * Registered while the activity is being constructed, because AndroidX requires
     * registerForActivityResult before the activity reaches STARTED.
     */
    private val permissionActivityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // RESULT_OK means the user granted VPN consent, so the pending flip can go ahead.
                runVPN()
            } else {
                // Consent refused: show disconnected, force DOWN and push it to the backend so the
                // backend agrees with the button.
                switchButton(false)
                if (::tunnel.isInitialized){
                    tunnel.state = Tunnel.State.DOWN
                    lifecycleScope.launch {
                        toggleVPN(tunnel)
                    }
                }
            }
        }

    /**
     * Only VPN-transport networks reach this callback (see startCallback); it is called off the
     * main thread, so UI work hops to Main.
     */
    private val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        try {
                            Log.d("heelo", backend.runningTunnelNames.toString())
                            // A match between the active network's DNS and the config DNS is taken
                            // as this app's tunnel being up.
                            if (checkDNS()) {
                                if (::tunnel.isInitialized) tunnel.state = Tunnel.State.UP
                                switchButton(true)
                            } else {
                                if (::tunnel.isInitialized) tunnel.state = Tunnel.State.DOWN
                                switchButton(false)
                            }
                        }   catch (e: Exception){
                            // Any failure while checking counts as disconnected.
                            if (::tunnel.isInitialized) tunnel.state = Tunnel.State.DOWN
                            switchButton(false)
                        }

                    }
                }
                super.onAvailable(network)
            }

            override fun onLost(network: Network) {
                GlobalScope.launch {
                    withContext(Dispatchers.Main) {
                        // A lost network only marks the tunnel down when the config DNS is no
                        // longer on the active network.
                        if (!checkDNS()) {
                            if (::tunnel.isInitialized) tunnel.state = Tunnel.State.DOWN
                            switchButton(false)
                        }
                    }
                }
                super.onLost(network)
            }

        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once here; later requests reuse this config even if storage changes.
        currentConfig = StorageSingleton.getConfig(application)
        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        backend = GoBackend(baseContext)

        // No config: removeAll wipes everything and opens MainActivity, and the return skips the
        // tunnel listener.
        if (currentConfig == null){
            removeAll()
            return
        } else currentConfig?.let { checkUpdateClient(it) }
        tunnelStartListener()
    }

    private fun tunnelStartListener(){
        // Collection pauses while the activity is below STARTED, so requests sent while it is
        // stopped wait for the next start.
        lifecycleScope.launchWhenStarted {
            Log.d("ObservableTunnel", "Running")
            ObservableTunnel.observer.collectLatest { request -> tunnelChangeListener(request) }
        }
    }

    /**
     * request.first names the command and request.second carries its payload: a boolean string for
     * ExcludeLan, data for the SingleLocation constructor for ApplyTunnel, or nothing for
     * RemoveEverything.
     */
    fun tunnelChangeListener(request: Pair<String, String>){
        val config = currentConfig
        try {
            when (request.first){
                "ExcludeLan" -> {
                    Log.d("ExcludeLan switch to", request.second)
                    if (config != null){
                        // The state is read before the tunnel is replaced, because startVPN then
                        // flips the new tunnel, not the old one.
                        val state = if (::tunnel.isInitialized){ tunnel.state } else { Tunnel.State.DOWN }
                        // Keeps the current pool and the first peer's public key from the existing
                        // tunnel, so only the exclude flag changes. toBoolean gives true only for
                        // "true", ignoring case, so for example "yes" gives false.
                        tunnel = WireGuardHelper().buildTunnel(
                            config,
                            StorageSingleton.currentPool,
                            tunnel.config.peers[0].publicKey.toBase64(),
                            request.second.toBoolean()
                        )
                        if (state == Tunnel.State.UP) startVPN()
                    }
                }
                "ApplyTunnel" -> {
                    // The location is saved to preferences and its pool stored before the rebuild,
                    // so a later ExcludeLan request reuses this pool.
                    val location = SingleLocation(request.second)
                    val state = if (::tunnel.isInitialized){ tunnel.state } else { Tunnel.State.DOWN }
                    if (config != null) {
                        ConfigurationHelper(this).setPreferences(location)
                        StorageSingleton.currentPool = location.pool
                        tunnel = WireGuardHelper()
                            .buildTunnel(config, location.pool, location.pubkey, StorageSingleton.getAccountPackage(this)?.settings?.excludeLocalNetworks == true)
                        if (state == Tunnel.State.UP) startVPN()
                    }
                    // Pops the top back-stack entry even when there is no config, so the screen
                    // closes in both cases.
                    supportFragmentManager.popBackStack()
                }
                "RemoveEverything" -> try {
                    removeAll()
                } catch (e: Exception) {
                    Log.e("Observer/Dashboard-${request.first}", "Failed\n" + e.stackTraceToString())
                }
                else -> Log.e("Observer/Dashboard", "Unknown request")
            }
        } catch (e: Exception) {
            // A failed branch is only logged, and the tunnel field keeps whatever it held before
            // the failure.
            Log.e("Observer/Dashboard-${request.first}", "Failed\n" + e.stackTraceToString())
        }
    }

    /**
     * The state change runs on the IO dispatcher. If the backend fails to apply it, tunnel.state
     * goes back to the state the backend reports.
     */
    suspend fun toggleVPN(tunnel: TunnelProxy) = withContext(Dispatchers.Main.immediate) {
        withContext(Dispatchers.IO) {
            try {
                backend.setState(tunnel, tunnel.state, tunnel.config)
            } catch (ignored: Exception){
                tunnel.state = backend.getState(tunnel)
            }
        }
    }

    fun switchButton(connected: Boolean){
        // Views are looked up on each call; if either is missing, nothing changes.
        val switch: MaterialButton? = findViewById<MaterialButton>(R.id.vpn_button)
        val statusText: TextView? = findViewById<TextView>(R.id.Status_text)
        if (switch != null && statusText != null) {
            if (connected){
                switch.text = getString(R.string.button_state_disconnect)
                switch.isChecked = true
                statusText.text = getString(R.string.connected_status)
            } else {
                switch.text = getString(R.string.button_state_connect)
                switch.isChecked = false
                statusText.text = getString(R.string.disconnected_status)
            }
        }
    }

    /**
     * Callers rely on this flip. Calling it when UP brings the tunnel down, which is how startVPN
     * stops a running tunnel. Without a built tunnel there is nothing to flip.
     */
    suspend fun toggleVPN() {
        if (!::tunnel.isInitialized) return
        // Switches the tunnel state to its opposite
        if (tunnel.state == Tunnel.State.DOWN) {
            tunnel.state = Tunnel.State.UP
        } else {
            tunnel.state = Tunnel.State.DOWN
        }
        toggleVPN(tunnel)
    }

    /**
     * launch returns at once, so this try catches only errors from launching, not from toggleVPN.
     */
    private fun runVPN() {
        try {
            lifecycleScope.launch {
                toggleVPN()
            }
        } catch (ignored: Exception) {}
    }

    fun startVPN() {
        coroutineScope.launch {
            try {
                // prepare returns null when consent is already granted; otherwise the launcher
                // shows the system dialog and its callback continues.
                val intent = GoBackend.VpnService.prepare(this@Dashboard)
                if (intent != null) {
                    permissionActivityResultLauncher.launch(intent)
                } else {
                    toggleVPN()
                }
            } catch (e: Exception) {
                Log.d("startVPN", e.stackTraceToString())
            }
        }
    }

    private fun checkUpdateClient(config: ConfigPackage){
        // Without an auth token the session cannot be used, so all local data is wiped.
        val account = StorageSingleton.getAccountPackage(this)
        val auth = account?.auth
        if (auth == null){
            removeAll()
            return
        }
        // Uses only the first stored key and throws if the list is empty; the public key sent is
        // derived from that private key.
        val privateKey = Key.fromBase64(config.keys.first().privateKey)
        val keyPair = KeyPair(privateKey)

        // Both outcomes load the location list, so a failed update still reaches the dashboard.
        BackendAPI(this).updateClient(keyPair.publicKey.toBase64(), config.ipv4.address, auth.token, object : UpdateClientListener{
            override fun onSuccess(updateclient: UpdateClient) {
                buildLocationList(config)
            }
            override fun onError(errorObject: JSONObject) {
                try {
                    buildLocationList(config)
                } catch (e: Exception){
                    Log.d("update client failed", e.stackTraceToString())
                }
            }
        })
    }

    private fun buildLocationList(config: ConfigPackage){
        BackendAPI(this).getLocations(object : LocationsClassListener{
            override fun onSuccess(locationsList: TreeMap<String, ArrayList<SingleLocation>>) {
                // Stored before the view is built, since the location builder and later
                // ApplyTunnel requests work from the stored list and pool.
                StorageSingleton.setLocation(locationsList)
                setSavedLocation(config, locationsList)
                locationView = LocationLinearLayoutBuilder(this@Dashboard, Dispatchers.Default).createLocationView(LinearLayout(this@Dashboard))
                // If the config DNS is already active, the VPN counts as running and the freshly
                // built tunnel's state is flipped and applied so the backend and the field line
                // up.
                if (checkDNS()) lifecycleScope.launch {
                    toggleVPN()
                }
                startCallback()
                binding.DashboardLoading.visibility = View.GONE
            }
            override fun onError(errorObject: JSONObject) {
                try {
                    // On failure a plain text view replaces the location list, so locationView is
                    // still set and the callback still starts.
                    val errorlayout: LinearLayout = LinearLayout(this@Dashboard)
                    val errortext: TextView = TextView(this@Dashboard)
                    errortext.text = "Unable to get locations list\nTry again later."
                    errortext.gravity = Gravity.CENTER
                    errortext.setTextColor(ContextCompat.getColor(this@Dashboard, R.color.white))
                    errorlayout.addView(errortext)
                    locationView = errorlayout
                    startCallback()
                    binding.DashboardLoading.visibility = View.GONE
                } catch (e: Exception){
                    Log.d("buildLocationList", e.stackTraceToString())
                }
            }
        })
    }

    /**
     * Walks every location in every group; each name match rebuilds the tunnel, so the last match
     * wins. With no match the tunnel stays unbuilt and the isInitialized guards skip it.
     */
    private fun setSavedLocation(config: ConfigPackage, locationsList: TreeMap<String, ArrayList<SingleLocation>>){
        val location = prefHelper.getPreferences()
        val excludeLocalNetworks = StorageSingleton.getAccountPackage(this)?.settings?.excludeLocalNetworks
        for (list in locationsList) {
            for (button in list.value) {
                if (button.name == location) {
                    prefHelper.changeLocationButton(button)
                    StorageSingleton.currentPool = button.pool
                    tunnel = WireGuardHelper().buildTunnel(config, button.pool, button.pubkey, excludeLocalNetworks == true)
                }
            }
        }
    }

    private fun removeAll(){
        // startVPN flips an UP tunnel down asynchronously, so the wipe below does not wait for it.
        if (::tunnel.isInitialized && tunnel.state == Tunnel.State.UP) startVPN()
        try {
            var token: String? = StorageSingleton.getAccountPackage(application)?.auth?.token
            if (token != null){
                // The delete request's result is ignored; local data is cleared whether or not it
                // succeeds.
                BackendAPI(application).deleteClient(token, object : VolleyResponseListener {
                    override fun onSuccess(data: JSONObject) {
                    }

                    override fun onError(errorObject: JSONObject) {
                    }
                })
            }
            EncryptedStorage(this).removeEverything()
            StorageSingleton.clearAll()
            prefHelper.removePreferences()
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK with CLEAR_TASK clears the current task, so MainActivity becomes its root
            // and this activity is removed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
        } catch (ignored: Throwable) {
            EncryptedStorage(this).removeEverything()
            StorageSingleton.clearAll()
            prefHelper.removePreferences()
            val intent = Intent(this, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            this.startActivity(intent)
        }
    }

    fun checkDNS(): Boolean {
        try {
            val activeNetwork: Network? = connectivityManager.activeNetwork
            val lp = connectivityManager.getLinkProperties(activeNetwork)
            val currentDNS = currentConfig?.dns?.get(0)
            if (lp != null && currentDNS != null) {
                if (currentDNS.isNotEmpty()) {
                    return lp.dnsServers.toString().contains(currentDNS)
                }
            }
        } catch (e : Exception){ }
        return false
    }

    private fun startCallback(){
        // NetworkRequest.Builder includes NOT_VPN by default, so removing it is required for
        // VPN-transport networks to match.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        connectivityManager.registerNetworkCallback(request, networkCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The callback is registered only once the location list has loaded or failed.
        try { connectivityManager.unregisterNetworkCallback(networkCallback) } catch (_: IllegalArgumentException) {}
    }
}
