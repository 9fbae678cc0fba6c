/*
 * Callbacks that report a parsed UpdateClient on success or a JSONObject error.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.updateClient

import org.json.JSONObject

interface UpdateClientListener {
    fun onSuccess(response: UpdateClient)

    fun onError(error: JSONObject)
}
