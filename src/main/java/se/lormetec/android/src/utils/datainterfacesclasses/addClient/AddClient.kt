/*
 * Models a client-add reply of status, IPv4 and IPv6 addresses and DNS server strings, and
 * converts it to and from JSON with kotlinx.serialization. Gson @SerializedName annotations repeat
 * the same key names. The dns Array would compare by reference in generated equality, so equals
 * and hashCode are written by hand.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.addClient

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class AddClient(
    @SerializedName("status")
    val status: String,
    @SerializedName("ipv4")
    val ipv4: AddClientIp,
    @SerializedName("ipv6")
    val ipv6: AddClientIp,
    @SerializedName("dns")
    val dns: Array<String>,
) {
    override fun toString(): String {
        // Printing an instance yields its JSON text, the same form that invoke parses back.
        return Json.encodeToString(serializer(), this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AddClient

        if (status != other.status) return false
        if (ipv4 != other.ipv4) return false
        if (ipv6 != other.ipv6) return false
        // contentEquals compares elements, so two separately decoded replies with identical DNS
        // lists are equal.
        if (!dns.contentEquals(other.dns)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        result = 31 * result + ipv4.hashCode()
        result = 31 * result + ipv6.hashCode()
        result = 31 * result + dns.contentHashCode()
        return result
    }

    companion object{
        /**
         * Lets AddClient(jsonText) parse a reply; malformed JSON or missing fields make decoding
         * throw.
         */
        operator fun invoke(source: String): AddClient = Json.decodeFromString(serializer(), source)
    }

}
