/*
 * Holds one IP address string with an integer netmask, used by AddClient for both IPv4 and IPv6.
 * The hand-written equals, hashCode and toString follow data-class conventions, so equal fields
 * give equal objects and hashes.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.addClient

import kotlinx.serialization.Serializable

@Serializable
data class AddClientIp(
    val address: String,
    val netmask: Int,
){
    override fun hashCode(): Int {
        var result = address.hashCode()
        result = 31 * result + netmask
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddClientIp) return false

        if (address != other.address) return false
        if (netmask != other.netmask) return false

        return true
    }

    override fun toString(): String {
        return "AddClientIp(address=$address, netmask=$netmask)"
    }
}
