/*
 * Pairs a private key string with its creation time and is stored in ConfigPackage's keys array,
 * where ConfigPackage equality relies on the equals below matching both fields.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.encryption

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class KeysPackage(
	@SerializedName("createdAt")
	var createdAt: Long,
	@SerializedName("privateKey")
	var privateKey: String,
) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as KeysPackage

		if (createdAt != other.createdAt) return false

		if (privateKey != other.privateKey) return false

		return true
	}

	override fun hashCode(): Int {
		var result = createdAt.hashCode()
		result = 31 * result + privateKey.hashCode()
		return result
	}

	/**
	 * Writes both fields as plain text rather than JSON, unlike ConfigPackage.toString.
	 */
	override fun toString(): String = "KeysPackage(createdAt=$createdAt, privateKey=$privateKey)"
}
