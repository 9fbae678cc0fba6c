/*
 * Holds one location record that round-trips through JSON: toString encodes all six fields, and
 * invoke parses such text back.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.locations

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class SingleLocation(
    val name: String,
    val city: String,
    val country: String,
    val iso: String,
    val pool: String,
    val pubkey: String
) {

    override fun toString(): String = Json.encodeToString(this)

    companion object {
        // Lets callers write SingleLocation(json); the default Json throws SerializationException
        // on malformed text, missing fields or unknown keys.
        operator fun invoke(source: String): SingleLocation = Json.decodeFromString(source)
    }
}
