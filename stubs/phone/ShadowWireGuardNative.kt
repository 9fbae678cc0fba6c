// Stand-in for the WireGuard native library (libwg-go), which exists only on a phone (Robolectric shadow of
// GoBackend's natives). Turning a tunnel on announces a VPN network carrying the DNS servers of the tun device
// that VpnService.Builder established, as the phone's system does; turning it off drops that network.
package stubs.phone

import android.content.Context
import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import com.wireguard.android.backend.GoBackend
import java.net.InetAddress
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

@Implements(GoBackend::class)
class ShadowWireGuardNative {

    companion object {
        private val tunnels = mutableMapOf<Int, Network>()
        private var nextHandle = 100

        @JvmStatic
        @Implementation
        @Synchronized
        fun wgTurnOn(ifName: String, tunFd: Int, settings: String): Int {
            val handle = nextHandle++
            // Robolectric finds the active network by its type, so the VPN network's id is TYPE_VPN.
            val network = ShadowNetwork.newInstance(ConnectivityManager.TYPE_VPN)
            val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED)
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            val links = LinkProperties()
            links.interfaceName = ifName
            links.setDnsServers(ShadowTunBuilder.dnsServers.map { InetAddress.getByName(it) })
            val manager = shadowOf(connectivity())
            manager.addNetwork(network, info)
            manager.setActiveNetworkInfo(info)
            manager.setNetworkCapabilities(network, capabilities)
            manager.setLinkProperties(network, links)
            tunnels[handle] = network
            manager.networkCallbacks.forEach { it.onAvailable(network) }
            return handle
        }

        @JvmStatic
        @Implementation
        @Synchronized
        fun wgTurnOff(handle: Int) {
            val network = tunnels.remove(handle) ?: return
            val manager = shadowOf(connectivity())
            manager.removeNetwork(network)
            manager.setLinkProperties(network, null)
            manager.setActiveNetworkInfo(connectivity().getNetworkInfo(ConnectivityManager.TYPE_WIFI))
            manager.networkCallbacks.forEach { it.onLost(network) }
        }

        @JvmStatic
        @Implementation
        fun wgGetSocketV4(handle: Int): Int = -1

        @JvmStatic
        @Implementation
        fun wgGetSocketV6(handle: Int): Int = -1

        private fun connectivity() =
            RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }
}
