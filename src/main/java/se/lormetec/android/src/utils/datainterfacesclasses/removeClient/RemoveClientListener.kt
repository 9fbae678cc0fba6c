/*
 * Callbacks that report a parsed RemoveClient on success or a JSONObject error.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.removeClient

import org.json.JSONObject

interface RemoveClientListener {
    fun onSuccess(response: RemoveClient)

    fun onError(error: JSONObject)
}
