/*
 * Callback for a locations request, delivering either a sorted String-keyed map of location lists
 * or a JSON error object.
 */
package se.lormetec.android.src.utils.datainterfacesclasses.locations

import com.wireguard.config.BadConfigException
import java.util.ArrayList
import java.util.TreeMap
import kotlin.Throws
import org.json.JSONObject

interface LocationsClassListener {
    @Throws(BadConfigException::class)
    fun onSuccess(response: TreeMap<String, ArrayList<SingleLocation>>)

    fun onError(error: JSONObject)
}
