/*
 * Carries a client configuration of timestamps, keys, IPv4 and IPv6 address data and DNS entries,
 * turned into JSON by toString and parsed back by ConfigPackage(source). equals and hashCode
 * compare the two arrays by content, so two separately built copies with the same values match.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.encryption

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClientIp

@Serializable
data class ConfigPackage(
	@SerializedName("createdAt")
	var createdAt: Long,
	@SerializedName("validatedAt")
	var validatedAt: Long,
	@SerializedName("keys")
	var keys: Array<KeysPackage>,
	@SerializedName("ipv4")
	var ipv4: AddClientIp,
	@SerializedName("ipv6")
	var ipv6: AddClientIp,
	@SerializedName("dns")
	var dns: Array<String>,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as ConfigPackage

		if (createdAt != other.createdAt) return false
		if (validatedAt != other.validatedAt) return false
		if (!keys.contentEquals(other.keys)) return false
		if (ipv4 != other.ipv4) return false
		if (ipv6 != other.ipv6) return false
		if (!dns.contentEquals(other.dns)) return false

		return true
	}

	override fun hashCode(): Int {
		var result = createdAt.hashCode()
		result = 31 * result + validatedAt.hashCode()
		// contentHashCode mirrors the contentEquals checks in equals, so objects that are equal
		// get equal hashes.
		result = 31 * result + keys.contentHashCode()
		result = 31 * result + ipv4.hashCode()
		result = 31 * result + ipv6.hashCode()
		result = 31 * result + dns.contentHashCode()
		return result
	}

	// Serialized as JSON
	override fun toString(): String {
		return Json.encodeToString(serializer(), this)
	}

	companion object {
		/**
		 * Lets ConfigPackage(json) read like a constructor call; malformed JSON makes
		 * decodeFromString throw.
		 */
		operator fun invoke(source: String): ConfigPackage {
			return Json.decodeFromString(serializer(), source)
		}
	}
}
