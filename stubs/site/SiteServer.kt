// Stand-in for the manga site: serves the site's JSON API on 127.0.0.1, computing every answer
// from a catalogue JSON file (stubs/catalogue.json is a sample). Manga records pass as stored.
package site

import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder

fun main(args: Array<String>) {
    val server = startSite(File(args[0]), args.getOrNull(1)?.toInt() ?: 8080)
    println("site stand-in on http://127.0.0.1:${server.address.port}")
}

/** Starts the site on [port] of the loopback address (0 takes a free port). */
fun startSite(catalogue: File, port: Int): HttpServer {
    val site = Site(Json.parseToJsonElement(catalogue.readText()).jsonObject)
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    server.createContext("/api/") { exchange ->
        val (status, body) = try {
            200 to site.answer(exchange.requestURI)
        } catch (e: NoSuchElementException) {
            404 to JsonObject(mapOf("error" to JsonPrimitive("not found")))
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
    server.start()
    return server
}

private class Site(catalogue: JsonObject) {
    val pageSize = catalogue.getValue("pageSize").jsonPrimitive.int
    val manga = catalogue.getValue("manga").jsonArray.map { it.jsonObject }
    val chapters = catalogue.getValue("chapters").jsonObject
    val pages = catalogue.getValue("pages").jsonObject
    val relations = catalogue.getValue("relations").jsonObject

    fun answer(uri: URI): JsonElement {
        val query = uri.rawQuery.orEmpty().split("&").filter { it.isNotEmpty() }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), Charsets.UTF_8) }
        val path = uri.path.removePrefix("/api/").split("/")
        return when {
            path == listOf("manga") -> mangaList(query)
            path.size == 2 && path[0] == "manga" -> obj("mangaData" to obj("manga" to byId(path[1])))
            path.size == 3 && path[0] == "manga" && path[2] == "chapters" ->
                obj("data" to (chapters[byId(path[1]).text("id")] ?: JsonArray(emptyList())))
            path.size == 3 && path[0] == "manga" && path[2] == "related" -> related(byId(path[1]))
            path.size == 3 && path[0] == "chapters" && path[2] == "pages" -> {
                val chapter = chapters.values.flatMap { it.jsonArray }.map { it.jsonObject }
                    .first { it.text("id") == path[1] && it.text("source") == query["source"] }
                obj("data" to pages.getValue(chapter.text("id")))
            }
            else -> throw NoSuchElementException()
        }
    }

    /** Title text, demographics included and excluded, popular or latest order, one page. */
    fun mangaList(query: Map<String, String>): JsonElement {
        val page = query["page"]?.toInt() ?: 1
        val included = query["demographics"]?.split(",")
        val excluded = query["excludeDemographics"]?.split(",").orEmpty()
        val found = manga.filter {
            it.text("title").contains(query["q"].orEmpty(), ignoreCase = true) &&
                (included == null || it.text("demographic") in included) && it.text("demographic") !in excluded
        }
        val sorted = if (query["sort"] == "latest") {
            found.sortedByDescending { it.text("updatedAt") }
        } else {
            found.sortedByDescending { it.getValue("views").jsonPrimitive.int }
        }
        val totalPages = (sorted.size + pageSize - 1) / pageSize
        return obj(
            "mangaList" to JsonArray(sorted.drop((page - 1) * pageSize).take(pageSize)),
            "pagination" to obj(
                "currentPage" to JsonPrimitive(page),
                "totalPages" to JsonPrimitive(totalPages),
                "nextPage" to if (page < totalPages) JsonPrimitive(page + 1) else JsonNull,
            ),
            "allGenres" to JsonArray(manga.flatMap { genres(it) }.distinct().sorted().map(::JsonPrimitive)),
        )
    }

    /** Suggestions are the other manga sharing a genre (ignoring case); relations resolve their ids. */
    fun related(record: JsonObject) = buildJsonObject {
        put("suggestions", JsonArray(manga.filter { it != record && sharesGenre(it, record) }))
        relations[record.text("id")]?.let { byName ->
            val resolved = byName.jsonObject.mapValues { (_, ids) -> JsonArray(ids.jsonArray.map { byId(it.jsonPrimitive.content) }) }
            put("relationsData", obj("relations" to JsonObject(resolved)))
        }
    }

    fun byId(id: String) = manga.first { it.text("id") == id }

    fun genres(record: JsonObject) = record["genres"]?.jsonArray.orEmpty().map { it.jsonPrimitive.content }

    fun sharesGenre(a: JsonObject, b: JsonObject) = genres(a).any { genre -> genres(b).any { it.equals(genre, ignoreCase = true) } }

    fun JsonObject.text(key: String) = this[key]?.jsonPrimitive?.content.orEmpty()

    fun obj(vararg entries: Pair<String, JsonElement>) = JsonObject(mapOf(*entries))
}
