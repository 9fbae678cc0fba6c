/*
 * Wraps each backend endpoint in a method that builds the request, hands it to a fresh
 * HttpMethods, and converts the JSON reply into the caller's listener type. HttpMethods queues a
 * Volley request and reports back through a VolleyResponseListener. An anonymous adapter here then
 * passes error JSON on unchanged, or uses Gson to map the success body onto a data class. Results
 * reach callers only through their listeners, and no state is shared between calls apart from the
 * Context.
 */
package se.lormetec.android.src.apis

import android.content.Context
import com.google.gson.Gson
import org.json.JSONObject
import se.lormetec.android.src.utils.VolleyResponseListener
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClient
import se.lormetec.android.src.utils.datainterfacesclasses.addClient.AddClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.locations.LocationsClass
import se.lormetec.android.src.utils.datainterfacesclasses.locations.LocationsClassListener
import se.lormetec.android.src.utils.datainterfacesclasses.locations.SingleLocation
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClient
import se.lormetec.android.src.utils.datainterfacesclasses.loginClient.LoginClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.removeClient.RemoveClient
import se.lormetec.android.src.utils.datainterfacesclasses.removeClient.RemoveClientListener
import se.lormetec.android.src.utils.datainterfacesclasses.updateClient.UpdateClient
import se.lormetec.android.src.utils.datainterfacesclasses.updateClient.UpdateClientListener
import java.util.TreeMap

/**
 * Each method builds a new HttpMethods from this Context, so every request gets its own lazily
 * built Volley queue.
 */
class BackendAPI(private val context: Context) {

    /**
     * Posts the caller's body unchanged with useToken false, so no Authorization header is added
     * and the body needs no "token" field.
     */
    fun loginClient(body: JSONObject, listener: LoginClientListener) {
        val httpMethods = HttpMethods(context)
        val response = object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                val gson = Gson()
                val myClient = gson.fromJson(response.toString(), LoginClient::class.java)
                listener.onSuccess(myClient)
            }
        }
        httpMethods.newPostRequest(false,"/auth/client", body,  response)
    }

    fun getLocations(listener: LocationsClassListener){
        val httpMethods = HttpMethods(context)
        val response = object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                val gson = Gson()
                // Gson maps the whole reply onto LocationsClass, and only its list is kept for
                // grouping.
                val locations = gson.fromJson(response.toString(), LocationsClass::class.java).list
                // Group the locations by country, sorted by country name
                val sortedLocations = TreeMap<String, java.util.ArrayList<SingleLocation>>()
                // Each location is appended to its country's list, keeping arrival order within a
                // country, while TreeMap orders the keys by case-sensitive String comparison. For
                // example, A (Sweden), B (Germany) and C (Sweden) give {Germany=[B], Sweden=[A,
                // C]}.
                locations.forEach { location ->
                    if (sortedLocations.containsKey(location.country)) {
                        sortedLocations[location.country]?.add(location)
                    } else {
                        val myList = java.util.ArrayList<SingleLocation>()
                        myList.add(location)
                        sortedLocations[location.country] = myList
                    }
                }
                listener.onSuccess(sortedLocations)
            }
        }
        httpMethods.newGetRequest("/locations", response)
    }

    /**
     * The token goes into the body under "token", and passing useToken true makes newPostRequest
     * copy it from there into a Bearer header. Both this key name and the flag must stay in step
     * with HttpMethods.
     */
    fun addClient(pubKey: String, token: String, listener: AddClientListener){

        val body: JSONObject = JSONObject().put("key", pubKey).put("token", token)
        HttpMethods(context).newPostRequest(true, "/ip/add", body, object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                val gson = Gson()
                val myClient = gson.fromJson(response.toString(), AddClient::class.java)
                listener.onSuccess(myClient)
            }
        })
    }

    /**
     * Unlike the other calls, the token is handed directly to newDeleteRequest for the Bearer
     * header and no body is built. The reply JSON is forwarded unparsed to the caller's own
     * VolleyResponseListener.
     */
    fun deleteClient(token: String, listener: VolleyResponseListener) {
        HttpMethods(context).newDeleteRequest(token, "/auth/client",object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                listener.onSuccess(response)
            }
        })
    }

    /**
     * Uses the same body and header scheme as addClient, posted to the delete path, with the reply
     * mapped onto RemoveClient.
     */
    fun removeClient(pubKey: String, token: String, listener: RemoveClientListener){

        val body: JSONObject = JSONObject().put("key", pubKey).put("token", token)
        HttpMethods(context).newPostRequest(true, "/ip/delete", body, object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                val gson = Gson()
                val myClient = gson.fromJson(response.toString(), RemoveClient::class.java)
                listener.onSuccess(myClient)
            }
        })
    }

    /**
     * Adds the ipv4 string to the addClient body. The "token" field is still required because
     * newPostRequest reads the header value from it.
     */
    fun updateClient(pubKey: String, ipv4: String, token: String, listener: UpdateClientListener){

        val body: JSONObject = JSONObject().put("key", pubKey).put("ipv4", ipv4).put("token", token)
        HttpMethods(context).newPostRequest(true, "/ip/update", body, object : VolleyResponseListener {
            override fun onError(error: JSONObject) {
                listener.onError(error)
            }

            override fun onSuccess(response: JSONObject) {
                val gson = Gson()
                val myClient = gson.fromJson(response.toString(), UpdateClient::class.java)
                listener.onSuccess(myClient)
            }
        })
    }



}
