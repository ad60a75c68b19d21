/*
 * Stand-in for the lock maker's server that DeviceLockApi calls (not available here): a small HTTP
 * server on this machine's loopback that keeps the device codes uploaded per token and answers
 * Locks/UploadDeviceCode, Locks/GetDeviceModelList and Locks/GetDeviceRelationList in the
 * code/message/data envelope from what it holds. A request without a token is refused with 391.
 */
package lockserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder

class LockServer {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val devices = mutableMapOf<String, MutableList<Map<String, String>>>()

    /** The base URL to give LockSdkManager.setHost. */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/Locks/UploadDeviceCode") { answer(it) { token, form ->
            val device = mapOf("deviceModel" to form["deviceModel"].orEmpty(), "deviceName" to form["deviceName"].orEmpty())
            devices.getOrPut(token) { mutableListOf() }.add(device)
            device
        } }
        server.createContext("/Locks/GetDeviceModelList") { answer(it) { _, _ ->
            devices.values.flatten().map { it["deviceModel"] }.distinct().map { mapOf("deviceModel" to it) }
        } }
        server.createContext("/Locks/GetDeviceRelationList") { answer(it) { token, _ -> devices[token].orEmpty() } }
    }

    fun start(): LockServer = apply { server.start() }

    fun stop() = server.stop(0)

    @Synchronized
    private fun answer(exchange: HttpExchange, work: (String, Map<String, String>) -> Any) {
        val form = exchange.requestBody.reader().readText().split('&').filter { it.contains('=') }.associate {
            val (name, value) = it.split('=', limit = 2)
            URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val token = form["token"].orEmpty()
        val body = if (token.isEmpty()) mapOf("code" to 391, "message" to "no token")
        else mapOf("code" to 200, "message" to "success", "data" to work(token, form))
        val bytes = Gson().toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
