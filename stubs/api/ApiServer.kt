// Stand-in for the VPN service's API, which can't be had here: a small working server with the endpoints the app
// calls (src/apis/BackendAPI.kt), on a loopback port. Accounts come from its caller; sessions, keys and addresses
// are kept in memory.
package stubs.api

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import org.json.JSONArray
import org.json.JSONObject

class ApiServer(port: Int = 0, private val locations: File = File("stubs/api/locations.json")) {
    private class Account(val password: String, val expiresAt: Long)
    private class Session(val username: String, val keys: MutableMap<String, Int> = mutableMapOf())
    private class Failure(val code: Int, message: String) : Exception(message)

    private val accounts = mutableMapOf<String, Account>()
    private val sessions = mutableMapOf<String, Session>()
    private val heldAddresses = mutableSetOf<Int>()
    private val random = SecureRandom()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/v2"

    init {
        server.createContext("/v2/") { exchange -> handle(exchange) }
    }

    fun start(): ApiServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** An account is active until its expiry, in seconds since the epoch. */
    @Synchronized
    fun addAccount(username: String, password: String, expiresAt: Long) {
        accounts[username] = Account(password, expiresAt)
    }

    /** Lines of "username:password:expiresAt". */
    fun addAccounts(file: File) = file.readLines().filter { it.isNotBlank() }.forEach {
        val (username, password, expiresAt) = it.trim().split(":")
        addAccount(username, password, expiresAt.toLong())
    }

    @Synchronized
    private fun handle(exchange: HttpExchange) {
        val (code, body) = try {
            val request = exchange.requestBody.readBytes().toString(Charsets.UTF_8).let { if (it.isBlank()) JSONObject() else JSONObject(it) }
            200 to route(exchange.requestMethod + " " + exchange.requestURI.path.removePrefix("/v2"), request, exchange)
        } catch (e: Failure) {
            e.code to JSONObject().put("status", "error").put("message", e.message)
        } catch (e: Exception) {
            400 to JSONObject().put("status", "error").put("message", "Bad request")
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(route: String, request: JSONObject, exchange: HttpExchange): JSONObject = when (route) {
        "POST /auth/client" -> login(request)
        "DELETE /auth/client" -> {
            session(exchange)
            sessions.remove(token(exchange))
            success().put("message", "Signed out")
        }
        "POST /ip/add" -> addKey(session(exchange), request.getString("key"))
        "POST /ip/update" -> {
            val session = session(exchange)
            val address = session.keys[heldKey(session, request)]
            if (ipv4(address!!) != request.getString("ipv4")) throw Failure(400, "Address does not belong to key")
            success()
        }
        "POST /ip/delete" -> {
            val session = session(exchange)
            heldAddresses.remove(session.keys.remove(heldKey(session, request)))
            success().put("message", "Key removed")
        }
        "GET /locations" -> JSONObject(locations.readText())
        else -> throw Failure(404, "Not found")
    }

    private fun login(request: JSONObject): JSONObject {
        val username = request.getString("username")
        val account = accounts[username]
        if (account == null || account.password != request.getString("password")) throw Failure(401, "Wrong username or password")
        val token = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
        sessions[token] = Session(username)
        val active = account.expiresAt > System.currentTimeMillis() / 1000
        val user = JSONObject().put("username", username).put("email", JSONObject.NULL).put("active", active)
            .put("expires_at", account.expiresAt).put("subscription", active)
        return success().put("user", user).put("token", token).put("device_name", "${request.optString("comment", "Device")}-${sessions.size}")
    }

    private fun addKey(session: Session, key: String): JSONObject {
        if (Base64.getDecoder().decode(key).size != 32) throw Failure(400, "Invalid key")
        if (sessions.values.any { key in it.keys }) throw Failure(409, "Key already registered")
        val address = (2..65534).first { it !in heldAddresses }
        heldAddresses.add(address)
        session.keys[key] = address
        return success()
            .put("ipv4", JSONObject().put("address", ipv4(address)).put("netmask", 32))
            .put("ipv6", JSONObject().put("address", "fd00:10:64::%x".format(address)).put("netmask", 128))
            .put("dns", JSONArray().put("10.64.0.1"))
    }

    private fun ipv4(address: Int) = "10.64.${address / 256}.${address % 256}"

    private fun heldKey(session: Session, request: JSONObject): String =
        request.getString("key").takeIf { it in session.keys } ?: throw Failure(404, "Unknown key")

    private fun token(exchange: HttpExchange): String =
        exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") ?: throw Failure(401, "Missing token")

    private fun session(exchange: HttpExchange): Session = sessions[token(exchange)] ?: throw Failure(401, "Invalid token")

    private fun success() = JSONObject().put("status", "success")

    companion object {
        /** Arguments: port, then an accounts file of "username:password:expiresAt" lines. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = ApiServer(args.getOrNull(0)?.toInt() ?: 8089)
            args.getOrNull(1)?.let { server.addAccounts(File(it)) }
            server.start()
            println("API stand-in listening; start the app with -Dse.lormetec.android.api=${server.baseUrl}")
        }
    }
}
