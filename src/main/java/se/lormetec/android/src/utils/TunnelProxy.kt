/*
 * Holds a tunnel name, its state and its config as a tunnel, updating the stored state whenever
 * onStateChange reports a new one.
 */
package se.lormetec.android.src.utils

import androidx.databinding.BaseObservable
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config

class TunnelProxy(private val name: String, var state: Tunnel.State, var config: Config) : BaseObservable(),
    Tunnel {
    override fun getName(): String = name

    override fun onStateChange(newState: Tunnel.State) {
        state = newState
    }
}
