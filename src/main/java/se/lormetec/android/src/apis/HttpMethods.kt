/*
 * Builds Volley StringRequests for GET, POST and DELETE against a configurable base URL, attaching
 * the app's User-Agent and, where asked, a Bearer token. All three methods share one pattern. Each
 * prefixes the path with baseURL, queues the request, and parses a successful body into a
 * JSONObject for the listener. A failure is turned into error JSON.
 */
package se.lormetec.android.src.apis

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import org.json.JSONObject
import se.lormetec.android.src.utils.VolleyResponseListener

class HttpMethods(private val context: Context) {

    // The system property "se.lormetec.android.api" points the app at another server, such as the API stand-in in stubs/.
    private val baseURL = System.getProperty("se.lormetec.android.api", "https://api.vpnservice.example/v2")

    // App name followed by everything after the first space of the system HTTP agent
    val userAgent = "ExampleApp-Android/1.3.4 ${System.getProperty("http.agent")?.split(" ", limit = 2)?.get(1)}"
    /**
     * Created on first use, so an instance that never sends a request never builds a queue. Each
     * HttpMethods instance holds its own queue.
     */
    val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(context)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        requestQueue.add(req)
    }

    /**
     * An error reply's body is decoded as UTF-8 and parsed as JSON. If there is no network
     * response, or its body is not a JSON object, the thrown exception lands in the catch, which
     * sends {"status":"error"} instead. Either way onError receives a JSONObject.
     */
    fun newGetRequest(path: String, listener: VolleyResponseListener) {
        val path = baseURL+path

        addToRequestQueue(object: StringRequest(Request.Method.GET,
            path,
            Response.Listener { response ->
                val jsonObject = JSONObject(response)
                listener.onSuccess(jsonObject)
            },
            Response.ErrorListener { error ->
                try {
                    val errorBody = error.networkResponse.data.toString(Charsets.UTF_8)
                    val jsonObject = JSONObject(errorBody)
                    listener.onError(jsonObject)
                } catch (e: Exception) {
                    val jsonObject = JSONObject().put("status", "error")
                    listener.onError(jsonObject)
                }

            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                // The base headers are copied into a new HashMap so entries can be added whatever
                // kind of map the base class returns.
                val hashMap = HashMap<String,String>(super.getHeaders())
                hashMap["User-Agent"] = userAgent
                return hashMap
            }
        })
    }

    /**
     * The token argument goes straight into the Authorization header. Only the content type is
     * overridden here, and no body is supplied.
     */
    fun newDeleteRequest(token: String, path: String, listener: VolleyResponseListener) {
        val path = baseURL+path
        addToRequestQueue(object: StringRequest(
            Method.DELETE,
            path,
            Response.Listener { response ->
                val jsonObject = JSONObject(response)
                listener.onSuccess(jsonObject)
            },
            Response.ErrorListener { error ->
                try {
                    val errorBody = error.networkResponse.data.toString(Charsets.UTF_8)
                    val jsonObject = JSONObject(errorBody)
                    listener.onError(jsonObject)
                } catch (e: Exception) {
                    val jsonObject = JSONObject().put("status", "error")
                    listener.onError(jsonObject)
                }
            }
        ) {

            override fun getBodyContentType(): String {
                return "application/json"
            }
            override fun getHeaders(): MutableMap<String, String> {
                val hashMap = HashMap<String,String>(super.getHeaders())
                hashMap["Authorization"] = "Bearer $token"
                hashMap["User-Agent"] = userAgent
                return hashMap
            }

        })
    }

    fun newPostRequest(useToken: Boolean, path: String, data: JSONObject, listener: VolleyResponseListener) {
        val path = baseURL+path
        addToRequestQueue(object: StringRequest(Request.Method.POST,
            path,
            Response.Listener { response ->
                val jsonObject = JSONObject(response)
                listener.onSuccess(jsonObject)
            },
            Response.ErrorListener { error ->
                try {
                    val errorBody = error.networkResponse.data.toString(Charsets.UTF_8)
                    val jsonObject = JSONObject(errorBody)
                    listener.onError(jsonObject)
                } catch (e: Exception) {
                    val jsonObject = JSONObject().put("status", "error")
                    listener.onError(jsonObject)
                }
            }
        ) {
            // The whole data object is sent as UTF-8 JSON, including the "token" field when one is
            // present.
            override fun getBody(): ByteArray {
                return data.toString().toByteArray(Charsets.UTF_8)
            }

            override fun getHeaders(): MutableMap<String, String> {
                val hashMap = HashMap<String,String>(super.getHeaders())

                if (useToken) {
                    // getString throws JSONException when data has no "token" field, so callers
                    // passing useToken true must include it. For example, {"key":"k","token":"t"}
                    // yields "Bearer t".
                    val authorization = data.getString("token")
                    hashMap["Authorization"] = "Bearer $authorization"
                }
                hashMap["User-Agent"] = userAgent

                return hashMap
            }

            // Declares the body as JSON so the server parses what getBody sends.
            override fun getBodyContentType(): String {
                return "application/json"
            }
        })
    }

}
