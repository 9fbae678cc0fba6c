// Stand-in for the phone's tun device (Robolectric shadow of VpnService.Builder): establish() hands out a file
// descriptor and keeps the DNS servers the builder was given, which the stand-in native tunnel announces.
package stubs.phone

import android.net.VpnService
import android.os.ParcelFileDescriptor
import java.io.File
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowParcelFileDescriptor

@Implements(VpnService.Builder::class)
class ShadowTunBuilder {
    @RealObject
    private lateinit var builder: VpnService.Builder
    private val dns = mutableListOf<String>()

    @Implementation
    fun addDnsServer(address: String): VpnService.Builder {
        dns.add(address)
        return builder
    }

    @Implementation
    fun establish(): ParcelFileDescriptor {
        dnsServers = dns.toList()
        val tun = File.createTempFile("tun", null).apply { deleteOnExit() }
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE)
    }

    companion object {
        @Volatile
        var dnsServers: List<String> = emptyList()
    }
}

/** The tun descriptor's detachFd, which the JVM's FileDescriptor can't do: hands the descriptor number over. */
@Implements(ParcelFileDescriptor::class)
class ShadowTunDescriptor : ShadowParcelFileDescriptor() {
    @Implementation
    fun detachFd(): Int = fd
}
