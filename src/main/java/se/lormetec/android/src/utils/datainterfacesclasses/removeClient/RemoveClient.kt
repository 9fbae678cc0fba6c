/*
 * Holds a status and message that turn into JSON text through toString and back through invoke
 * with kotlinx.serialization, while the Gson annotations keep the same key names.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.removeClient

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class RemoveClient(
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String,
) {
    override fun toString(): String = Json.encodeToString(this)
    companion object {
        // RemoveClient(text) parses JSON with default settings, so unknown or missing keys throw.
        operator fun invoke(source: String) = Json.decodeFromString<RemoveClient>(source)
    }
}
