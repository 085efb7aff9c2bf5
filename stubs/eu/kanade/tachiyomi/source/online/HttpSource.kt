// Stand-in for the host app's HttpSource: each call that the host makes runs the source's
// request over OkHttp and hands a successful answer to the source's parse function.
package eu.kanade.tachiyomi.source.online

import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.Page
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

abstract class HttpSource {
    abstract val name: String
    abstract val baseUrl: String
    abstract val lang: String
    abstract val supportsLatest: Boolean
    /**
     * Here the client is a bare OkHttpClient, whereas the host app's HttpSource defaults to its
     * shared network client.
     */
    open val client = OkHttpClient()

    abstract fun getFilterList(): FilterList

    /**
     * These calls block on execute() and return the parsed value, whereas the host app's versions
     * are asynchronous, as suspend functions or Observables.
     */
    fun getPopularManga(page: Int) = fetch(popularMangaRequest(page), ::popularMangaParse)

    fun getLatestUpdates(page: Int) = fetch(latestUpdatesRequest(page), ::latestUpdatesParse)

    fun getSearchManga(page: Int, query: String, filters: FilterList) =
        fetch(searchMangaRequest(page, query, filters), ::searchMangaParse)

    fun getMangaDetails(manga: SManga) = fetch(mangaDetailsRequest(manga), ::mangaDetailsParse)

    fun getChapterList(manga: SManga) = fetch(chapterListRequest(manga), ::chapterListParse)

    fun getPageList(chapter: SChapter) = fetch(pageListRequest(chapter), ::pageListParse)

    fun getRelatedMangaList(manga: SManga) = fetch(relatedMangaListRequest(manga), ::relatedMangaListParse)

    protected abstract fun popularMangaRequest(page: Int): Request
    protected abstract fun popularMangaParse(response: Response): MangasPage
    protected abstract fun latestUpdatesRequest(page: Int): Request
    protected abstract fun latestUpdatesParse(response: Response): MangasPage
    protected abstract fun searchMangaRequest(page: Int, query: String, filters: FilterList): Request
    protected abstract fun searchMangaParse(response: Response): MangasPage
    protected abstract fun mangaDetailsRequest(manga: SManga): Request
    protected abstract fun mangaDetailsParse(response: Response): SManga
    protected abstract fun chapterListRequest(manga: SManga): Request
    protected abstract fun chapterListParse(response: Response): List<SChapter>
    protected abstract fun pageListRequest(chapter: SChapter): Request
    protected abstract fun pageListParse(response: Response): List<Page>
    protected abstract fun relatedMangaListRequest(manga: SManga): Request
    protected abstract fun relatedMangaListParse(response: Response): List<SManga>

    private fun <T> fetch(request: Request, parse: (Response) -> T): T =
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP error ${response.code} for ${request.url}")
            parse(response)
        }
}
