/*
 * Callback pair: receives either a parsed LoginClient or an error JSONObject.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.loginClient

import org.json.JSONException
import org.json.JSONObject

interface LoginClientListener  {
    @Throws(JSONException::class)
    fun onSuccess(response: LoginClient)
    fun onError(error: JSONObject)
}
