/*
 * Holds a login response and converts it to and from JSON text with the default
 * kotlinx.serialization Json. The JSON keys come from the property names, which match the
 * @SerializedName values.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.loginClient

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class LoginClient(
    @SerializedName("status") val status: String,
    @SerializedName("user") val user: Userinfo,
    @SerializedName("token") val token: String,
    @SerializedName("device_name") val device_name: String,
) {
    override fun toString(): String {
        return Json.encodeToString(serializer(), this)
    }

    companion object {
        /**
         * Lets LoginClient(text) parse a JSON string. The default Json throws a
         * SerializationException on unknown or missing keys.
         */
        operator fun invoke(source: String): LoginClient {
            return Json.decodeFromString(serializer(), source)
        }
    }
}
