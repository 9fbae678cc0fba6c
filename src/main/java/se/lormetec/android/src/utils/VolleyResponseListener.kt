/*
 * Lets a JSON request hand back either a success response or an error.
 */
package se.lormetec.android.src.utils

import com.wireguard.config.BadConfigException
import org.json.JSONException
import org.json.JSONObject

interface VolleyResponseListener {
    @Throws(BadConfigException::class, JSONException::class)
    fun onSuccess(response: JSONObject)
    fun onError(error: JSONObject)
}
