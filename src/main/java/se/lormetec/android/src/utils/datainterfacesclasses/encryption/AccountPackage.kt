/*
 * Bundles an account's settings, user and auth sections and converts them to and from JSON with
 * kotlinx.serialization's default Json. Builder collects the sections, and build() passes them to
 * the constructor; toString and the companion invoke form the round trip between object and text.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.encryption

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
class AccountPackage(
    val settings: SettingPackage?,
    val user: UserPackage?,
    val auth: AuthPackage?
) {

    /**
     * Yields the full JSON, token included, wherever this object is turned into a string.
     */
    override fun toString(): String {
        return Json.encodeToString(this)
    }

    companion object {
        // Parses an AccountPackage from its JSON form
        operator fun invoke(source: String): AccountPackage {
            // The default Json throws SerializationException on unknown or missing keys; nullable
            // sections must still appear, possibly as null.
            return Json.decodeFromString<AccountPackage>(source)
        }
    }

    data class Builder(
        @SerializedName("settings")
        var settings: SettingPackage? = null,
        @SerializedName("user")
        var user: UserPackage? = null,
        @SerializedName("auth")
        var auth: AuthPackage? = null
    ) {
        /**
         * Each setter returns the builder via apply, so calls chain, as in
         * Builder().user(u).auth(a).build().
         */
        fun settings(settings: SettingPackage) = apply { this.settings = settings }
        fun user(user: UserPackage) = apply { this.user = user }
        fun auth(auth: AuthPackage) = apply { this.auth = auth }
        /**
         * Sections never set stay null; nothing is validated here.
         */
        fun build() = AccountPackage(
            this.settings,
            this.user,
            this.auth,
        )
    }

    @Serializable
    data class SettingPackage(
        @SerializedName("excludeLocalNetworks")
        var excludeLocalNetworks: Boolean
    ) {
        /**
         * Returns Unit, so calls cannot chain; it mutates this instance, which any AccountPackage
         * holding it shares.
         */
        fun excludeLocalNetworks(excludeLocalNetworks: Boolean) {
            this.excludeLocalNetworks = excludeLocalNetworks
        }
    }

    @Serializable
    data class UserPackage(
        @SerializedName("username")
        var username: String,
        @SerializedName("expiresAt")
        var expiresAt: Long,
        @SerializedName("active")
        var active: Boolean,
        @SerializedName("updatedAt")
        var updatedAt: Long,
        @SerializedName("device_name")
        var device_name: String
    ) {
        fun username(username: String) { this.username = username }
        fun expiresAt(expiresAt: Long) { this.expiresAt = expiresAt }
        fun active(active: Boolean) { this.active = active }
        fun updatedAt(updatedAt: Long) { this.updatedAt = updatedAt }
    }

    @Serializable
    data class AuthPackage(
        @SerializedName("token")
        var token: String,
        @SerializedName("createdAt")
        var createdAt: Long
    ) {
        fun token(token: String) { this.token = token }
        fun createdAt(createdAt: Long) { this.createdAt = createdAt }
    }

}
