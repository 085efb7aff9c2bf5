/*
 * Turns the host app's calls into GET requests on the site's JSON API and decodes the answers into
 * SManga, SChapter and Page values. Details, chapters and related manga are requested under the
 * /api/manga/{id} url that toSManga sets. A page list is requested from the ChapterUrl JSON that
 * chapterListParse stored as the chapter's url. excludedDemographics is the only var: each search
 * request sets it and getFilterList reads it.
 */
package unnamed

import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import eu.kanade.tachiyomi.source.online.HttpSource
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.Response
import java.time.Instant

/** The source that the host app loads: it asks the site's JSON API and answers with host models. */
class MangaDotNet : HttpSource() {
    override val name = "MangaDotNet"
    /**
     * Read once when the source is built, so the property must be set before construction to take
     * effect.
     */
    override val baseUrl: String = System.getProperty("mangadotnet.baseUrl", "https://mangadot.net")
    override val lang = "en"
    override val supportsLatest = true

    private val json = Json { ignoreUnknownKeys = true }

    /** The demographics that the last search excluded; they start excluded in the next filter list. */
    private var excludedDemographics: Set<Any?> = emptySet()

    override fun getFilterList() = FilterList(DemographicsFilter(excludedDemographics))

    override fun popularMangaRequest(page: Int) = get(mangaListUrl(page, "popular").build())

    override fun popularMangaParse(response: Response) = mangaPage(response)

    override fun latestUpdatesRequest(page: Int) = get(mangaListUrl(page, "latest").build())

    override fun latestUpdatesParse(response: Response) = mangaPage(response)

    override fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request {
        // Search always sorts by popularity, and the text and demographics are added only when
        // non-empty. For example, including Seinen and excluding Shounen and Josei adds
        // demographics=Seinen and excludeDemographics=Shounen,Josei.
        val url = mangaListUrl(page, "popular")
        if (query.isNotBlank()) url.addQueryParameter("q", query)
        val demographics = filters.filterIsInstance<DemographicsFilter>().firstOrNull()
        val included = demographics?.includedIds.orEmpty()
        val excluded = demographics?.excludedIds.orEmpty()
        if (included.isNotEmpty()) url.addQueryParameter("demographics", included.joinToString(","))
        if (excluded.isNotEmpty()) url.addQueryParameter("excludeDemographics", excluded.joinToString(","))
        // Overwritten on every search, so a search with nothing excluded clears what the next
        // filter list starts with.
        excludedDemographics = excluded.toSet()
        return get(url.build())
    }

    override fun searchMangaParse(response: Response) = mangaPage(response)

    override fun mangaDetailsRequest(manga: SManga) = get((baseUrl + manga.url).toHttpUrl())

    override fun mangaDetailsParse(response: Response) =
        response.decode<MangaData>(MangaDataSerializer.INSTANCE).mangaData.manga.toSManga()

    override fun chapterListRequest(manga: SManga) = get("$baseUrl${manga.url}/chapters".toHttpUrl())

    override fun chapterListParse(response: Response) =
        response.decode<GenericData<List<Chapter>>>(GenericDataSerializer(ListSerializer(ChapterSerializer.INSTANCE))).data.map { chapter ->
            SChapter.create().also {
                // Only an entry with a volume number but no chapter number counts as a volume, so
                // its page request passes isVolume=true.
                val isVolume = chapter.chapterNumber == null && chapter.volumeNumber != null
                it.url = json.encodeToString(ChapterUrlSerializer.INSTANCE, ChapterUrl(chapter.id.toString(), chapter.source, isVolume))
                val number = listOfNotNull(
                    chapter.volumeNumber?.let { volume -> "Vol. ${volume.plain()}" },
                    chapter.chapterNumber?.let { number -> "Ch. ${number.plain()}" },
                ).joinToString(" ")
                // Blank parts are dropped: volume 1, chapter 1 and the title Arrival give "Vol. 1
                // Ch. 1: Arrival", and volume 2 alone gives "Vol. 2".
                it.name = listOf(number, chapter.chapterTitle.orEmpty()).filter(String::isNotBlank).joinToString(": ")
                // The names in the groups list win; with no groups, groupName and then
                // scanlatorName are used, and the value is null when all are missing.
                it.scanlator = chapter.groups.joinToString(", ") { group -> group.name }.ifEmpty { chapter.groupName ?: chapter.scanlatorName }
                // Instant.parse takes only ISO-8601 instants, so a missing or unparsable date
                // becomes 0.
                it.date_upload = chapter.dateAdded?.let { date -> runCatching { Instant.parse(date).toEpochMilli() }.getOrNull() } ?: 0L
                it.chapter_number = chapter.chapterNumber ?: -1f
            }
        }

    override fun pageListRequest(chapter: SChapter): Request {
        // The url must be the JSON that chapterListParse wrote; any other text fails to decode
        // here.
        val chapterUrl = json.decodeFromString(ChapterUrlSerializer.INSTANCE, chapter.url) as ChapterUrl
        return get(
            "$baseUrl/api/chapters/${chapterUrl.id}/pages".toHttpUrl().newBuilder()
                .addQueryParameter("source", chapterUrl.source)
                .addQueryParameter("isVolume", chapterUrl.isVolume.toString())
                .build(),
        )
    }

    override fun pageListParse(response: Response) =
        response.decode<GenericData<List<String>>>(GenericDataSerializer(ListSerializer(String.serializer()))).data
            .mapIndexed { index, imageUrl -> Page(index, imageUrl = imageUrl) }

    override fun relatedMangaListRequest(manga: SManga) = get("$baseUrl${manga.url}/related".toHttpUrl())

    override fun relatedMangaListParse(response: Response): List<SManga> {
        val related = response.decode<SuggestionsResponse>(RelatedDataSerializer.INSTANCE)
        // Suggestions come first, then each relation's list in map order; duplicates are kept, and
        // a missing relationsData adds nothing.
        return (related.suggestions + related.relationsData?.relations?.values?.flatten().orEmpty()).map { it.toSManga() }
    }

    /**
     * Returns the builder so that search can add its parameters before building.
     */
    private fun mangaListUrl(page: Int, sort: String) = "$baseUrl/api/manga".toHttpUrl().newBuilder()
        .addQueryParameter("page", page.toString())
        .addQueryParameter("sort", sort)

    private fun get(url: HttpUrl) = Request.Builder().url(url).build()

    private fun mangaPage(response: Response): MangasPage {
        val page = json.decodeFromString(MangaPageResponse.serializer(), response.body.string())
        return MangasPage(page.mangaList.map { it.toSManga() }, page.hasNextPage())
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> Response.decode(deserializer: DeserializationStrategy<*>) = json.decodeFromString(deserializer, body.string()) as T

    /**
     * Whole numbers lose their fraction: 1.0 gives "1" and 2.5 gives "2.5".
     */
    private fun Float.plain() = if (this % 1 == 0f) toInt().toString() else toString()

    private fun Manga.toSManga() = SManga.create().also {
        it.url = "/api/manga/$id"
        it.title = title
        it.thumbnail_url = coverImage
        it.description = description
        it.author = author
        // The tests expect this order to ignore case, as in "action, Drama, mystery".
        it.genre = genres.sortedWith(CaseInsensitiveComparator()).joinToString(", ")
        // Only these exact lowercase values map; anything else, null included, gives UNKNOWN.
        it.status = when (status) {
            "ongoing" -> SManga.ONGOING
            "completed" -> SManga.COMPLETED
            else -> SManga.UNKNOWN
        }
    }

    companion object {
        @JvmStatic
        fun getDemographics() = listOf("Shounen", "Shoujo", "Seinen", "Josei")
    }
}
