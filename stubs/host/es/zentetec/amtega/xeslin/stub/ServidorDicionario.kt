/*
 * Stand-in for the dictionary's web service, which can't be reached from here. A small HTTP server
 * on 127.0.0.1 that serves the paths and query parameters of the app's Retrofit interfaces from
 * stubs/data/dicionario.json, in the JSON shapes the app's entities read. Start it alone with
 * `java ... es.zentetec.amtega.xeslin.stub.ServidorDicionarioKt [port]`, or in-process with iniciar().
 */
package es.zentetec.amtega.xeslin.stub

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.UUID

object ServidorDicionario {

    /** Property that the app reads when it builds Retrofit. */
    const val PROPIEDADE_URL_BASE = "xeslin.urlBase"

    private val gson = GsonBuilder().serializeNulls().create()
    private val tokens = Collections.synchronizedSet(mutableSetOf<String>())
    private var servidor: HttpServer? = null
    private lateinit var repositorios: List<JsonObject>
    private lateinit var termos: List<JsonObject>

    /** Base URL of the running server; started on a free port of 127.0.0.1 on first use. */
    val urlBase: String by lazy { "http://127.0.0.1:${iniciar(0)}/" }

    /**
     * Starts the server (once) and points the app at it. Returns the port.
     */
    @Synchronized
    fun iniciar(porto: Int, datos: File = File(System.getProperty("xeslin.datos") ?: "stubs/data/dicionario.json")): Int {
        servidor?.let { return it.address.port }
        val raiz = JsonParser.parseString(datos.readText(Charsets.UTF_8)).asJsonObject
        repositorios = raiz.getAsJsonArray("repositorios").map { it.asJsonObject }
        termos = raiz.getAsJsonArray("termos").map { it.asJsonObject }
        val novo = HttpServer.create(InetSocketAddress("127.0.0.1", porto), 0)
        novo.createContext("/") { intercambio -> atender(intercambio) }
        novo.start()
        servidor = novo
        System.setProperty(PROPIEDADE_URL_BASE, "http://127.0.0.1:${novo.address.port}/")
        return novo.address.port
    }

    /** Forgets every issued token, as when the service's sessions expire. */
    fun caducarTokens() = tokens.clear()

    private fun atender(intercambio: HttpExchange) {
        val parametros = (intercambio.requestURI.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val ruta = intercambio.requestURI.path.substringAfterLast("/")
        val corpo: JsonObject = when {
            ruta == "token.json" -> JsonObject().apply {
                addProperty("dataPeticion", agora())
                addProperty("token", UUID.randomUUID().toString().also { tokens.add(it) })
            }
            parametros["token"] !in tokens -> erro("001", "Token non válido")
            else -> responder(ruta, parametros)
        } ?: run {
            intercambio.sendResponseHeaders(404, -1)
            intercambio.close()
            return
        }
        val bytes = gson.toJson(corpo).toByteArray(Charsets.UTF_8)
        intercambio.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        intercambio.sendResponseHeaders(200, bytes.size.toLong())
        intercambio.responseBody.use { it.write(bytes) }
    }

    private fun responder(ruta: String, parametros: Map<String, String>): JsonObject? {
        val doRepositorio = termos.filter { it.get("REP_ID").asInt.toString() == parametros["rep_id"] }
        if ("rep_id" in parametros && repositorios.none { it.get("REP_ID").asInt.toString() == parametros["rep_id"] }) {
            return erro("002", "Repositorio non atopado")
        }
        return when (ruta) {
            "repositorios.json" -> resposta(JsonArray().apply { repositorios.forEach { add(it) } }, repositorios.size)
            "repositorio.json" -> repositorios.firstOrNull { it.get("REP_ID").asInt.toString() == parametros["id"] }
                ?.let { resposta(it, 1) } ?: erro("002", "Repositorio non atopado")
            "termos_aleatorios.json" -> {
                val escollidos = doRepositorio.shuffled().take(parametros["num_termos"]?.toIntOrNull() ?: 0)
                resposta(busca(lista(escollidos)), escollidos.size)
            }
            "termos_autocomplete.json" -> {
                val texto = normalizar(parametros["texto"] ?: "")
                val atopados = doRepositorio.filter { normalizar(lema(it)).startsWith(texto) }
                    .distinctBy { lema(it) }.sortedBy { normalizar(lema(it)) }
                resposta(busca(lista(atopados.map { base(it) })), atopados.size)
            }
            "termos_exacta.json" -> {
                val atopados = doRepositorio.filter { lema(it).equals(parametros["texto"], ignoreCase = true) }
                val elementos = parametros["elementos_paxina"]?.toIntOrNull() ?: 30
                val paxina = (parametros["paxina"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
                resposta(busca(lista(atopados.drop((paxina - 1) * elementos).take(elementos))), atopados.size)
            }
            "termo_detalle.json" -> doRepositorio.firstOrNull { it.get("CONT_ID").asInt.toString() == parametros["termo_id"] }
                ?.let { resposta(busca(it), 1) } ?: erro("002", "Termo non atopado")
            "termos_vecinos.json" -> {
                val ordenados = doRepositorio.sortedBy { normalizar(lema(it)) }
                val posicion = ordenados.indexOfFirst { it.get("CONT_ID").asInt.toString() == parametros["id_termo"] }
                if (posicion < 0) return erro("002", "Termo non atopado")
                val numero = parametros["num_termos"]?.toIntOrNull() ?: 3
                val vecinos = JsonObject().apply {
                    add("antes", lista(ordenados.subList((posicion - numero).coerceAtLeast(0), posicion).map { base(it) }))
                    add("despois", lista(ordenados.drop(posicion + 1).take(numero).map { base(it) }))
                }
                resposta(busca(vecinos), 1)
            }
            else -> null
        }
    }

    private fun lema(termo: JsonObject) = termo.get("CONT_LEMA").asString

    /** Lower case without accents, so "Arbore" finds "árbore". */
    private fun normalizar(texto: String) =
        Normalizer.normalize(texto.lowercase(), Normalizer.Form.NFD).replace("\\p{M}".toRegex(), "")

    private fun base(termo: JsonObject) = JsonObject().apply {
        listOf("CONT_ID", "CONT_LEMA", "CONT_NUMERACION").forEach { clave -> termo.get(clave)?.let { add(clave, it) } }
    }

    private fun lista(elementos: List<JsonElement>) = JsonArray().apply { elementos.forEach { add(it) } }

    private fun busca(resultado: JsonElement) = JsonObject().apply {
        add("reposBuscado", JsonObject().apply { add("resultado", resultado) })
    }

    private fun resposta(resultados: JsonElement, total: Int) = JsonObject().apply {
        addProperty("dataPeticion", agora())
        addProperty("totalResultados", total)
        add("resultados", resultados)
        add("erros", JsonArray())
    }

    private fun erro(codigo: String, mensaxe: String) = JsonObject().apply {
        addProperty("dataPeticion", agora())
        addProperty("totalResultados", 0)
        add("erros", JsonArray().apply { add(JsonObject().apply { addProperty("codigo", codigo); addProperty("mensaxe", mensaxe) }) })
    }

    private fun agora() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
}

/** Runs the stand-in alone: `[port]`, 8089 when none is given. */
fun main(args: Array<String>) {
    val porto = ServidorDicionario.iniciar(args.firstOrNull()?.toIntOrNull() ?: 8089)
    println("Dictionary stand-in on http://127.0.0.1:$porto/")
}
