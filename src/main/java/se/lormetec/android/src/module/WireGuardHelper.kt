/*
 * Turns a stored config package, a server address and the server's public key into a WireGuard
 * Config with one interface and one peer, wrapped in a TunnelProxy under a fixed name. The
 * interface takes its key, addresses and DNS from the package; the peer's endpoint and routes come
 * from the arguments and the constants below.
 */
package se.lormetec.android.src.module

import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.config.Interface
import com.wireguard.config.Peer
import se.lormetec.android.src.utils.TunnelProxy
import se.lormetec.android.src.utils.datainterfacesclasses.encryption.ConfigPackage

/**
 * Builds the WireGuard tunnel for one location from the stored config. The tunnel starts DOWN.
 */
class WireGuardHelper {

    fun buildTunnel(config: ConfigPackage, pool: String, pubkey: String, excludeLan: Boolean): TunnelProxy {
        // Uses only the first key, so an empty keys list makes first() throw
        // NoSuchElementException; addresses become "IPv4/netmask, IPv6/netmask" and DNS servers
        // are joined with commas.
        val wgInterface = Interface.Builder()
            .parsePrivateKey(config.keys.first().privateKey)
            .parseAddresses("${config.ipv4.address}/${config.ipv4.netmask}, ${config.ipv6.address}/${config.ipv6.netmask}")
            .parseDnsServers(config.dns.joinToString(", "))
            .build()
        val peer = Peer.Builder()
            .parsePublicKey(pubkey)
            .parseEndpoint("$pool:$PORT")
            .parseAllowedIPs(if (excludeLan) "$IPV4_WITHOUT_LAN, ::/0" else "0.0.0.0/0, ::/0")
            .build()
        return TunnelProxy(TUNNEL_NAME, Tunnel.State.DOWN, Config.Builder().setInterface(wgInterface).addPeer(peer).build())
    }

    companion object {
        private const val TUNNEL_NAME = "lormetec"
        private const val PORT = 51820

        // 0.0.0.0/0 less 10.0.0.0/8, 172.16.0.0/12 and 192.168.0.0/16
        private const val IPV4_WITHOUT_LAN = "0.0.0.0/5, 8.0.0.0/7, 11.0.0.0/8, 12.0.0.0/6, 16.0.0.0/4, " +
            "32.0.0.0/3, 64.0.0.0/2, 128.0.0.0/3, 160.0.0.0/5, 168.0.0.0/6, 172.0.0.0/12, 172.32.0.0/11, " +
            "172.64.0.0/10, 172.128.0.0/9, 173.0.0.0/8, 174.0.0.0/7, 176.0.0.0/4, 192.0.0.0/9, " +
            "192.128.0.0/11, 192.160.0.0/13, 192.169.0.0/16, 192.170.0.0/15, 192.172.0.0/14, " +
            "192.176.0.0/12, 192.192.0.0/10, 193.0.0.0/8, 194.0.0.0/7, 196.0.0.0/6, 200.0.0.0/5, " +
            "208.0.0.0/4, 224.0.0.0/3"
    }
}
