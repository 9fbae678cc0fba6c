/*
 * Callbacks receiving either a parsed AddClient or a JSON error.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.addClient

import org.json.JSONObject

interface AddClientListener {
    fun onError(error: JSONObject)
    fun onSuccess(response: AddClient)
}
