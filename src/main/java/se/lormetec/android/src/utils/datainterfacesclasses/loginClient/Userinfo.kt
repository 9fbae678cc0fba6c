/*
 * Describes the user nested under "user" in a LoginClient. Its property names serve as the JSON
 * keys, and only email may be null.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.loginClient

import kotlinx.serialization.Serializable

@Serializable
data class Userinfo(
    val username: String,
    val email: String?,
    val active: Boolean,
    val expires_at: Long,
    val subscription: Boolean,
) {
    override fun toString(): String {
        return "Userinfo(username=$username, email=$email, active=$active, expires_at=$expires_at, subscription=$subscription)"
    }
}
