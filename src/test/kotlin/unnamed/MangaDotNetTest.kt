/*
 * One site is started for the whole class and stopped after all tests. Each test gets a new source
 * pointed at that site, so the demographics remembered by one search do not carry into another
 * test. The helpers reduce results to manga ids and hasNextPage, and set demographics through the
 * filter list as the host app would.
 */
package unnamed

import eu.kanade.tachiyomi.source.model.FilterList
import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import site.startSite
import java.io.File
import java.io.IOException

/** Every job through the source's host-facing calls, against the site stand-in on the sample catalogue. */
class MangaDotNetTest {
    companion object {
        private val site = startSite(File("stubs/catalogue.json"), 0)

        @JvmStatic
        @AfterAll
        fun stopSite() = site.stop(0)
    }

    private val source = run {
        // Must be set before MangaDotNet() because baseUrl reads the property when the source is
        // built.
        System.setProperty("mangadotnet.baseUrl", "http://127.0.0.1:${site.address.port}")
        MangaDotNet()
    }

    /**
     * An SManga url such as /api/manga/3 gives 3.
     */
    private fun ids(page: MangasPage) = page.mangas.map { it.url.substringAfterLast("/").toInt() } to page.hasNextPage

    private fun manga(id: Int) = SManga.create().also { it.url = "/api/manga/$id" }

    /**
     * Assumes the filter list holds only the demographics filter; single() throws otherwise.
     */
    private fun demographics(filters: FilterList) = (filters.single() as DemographicsFilter).state.map { it as NamedTriStateFilter }

    private fun search(query: String, include: String? = null, exclude: String? = null): MangasPage {
        val filters = source.getFilterList()
        // State 1 includes and state 2 excludes, as TriState's constants define.
        demographics(filters).forEach { if (it.key == include) it.state = 1 else if (it.key == exclude) it.state = 2 }
        return source.getSearchManga(1, query, filters)
    }

    @Test
    fun `the filter list starts with the last search's excluded demographics excluded`() {
        assertEquals(listOf(0, 0, 0, 0), demographics(source.getFilterList()).map { it.state })
        // This search stores Seinen as excluded, so the next filter list starts with it at state
        // 2.
        search("", exclude = "Seinen")
        assertEquals(listOf("Shounen" to 0, "Shoujo" to 0, "Seinen" to 2, "Josei" to 0), demographics(source.getFilterList()).map { it.key to it.state })
    }

    @Test
    fun `popular page`() {
        assertEquals(listOf(1, 3) to true, ids(source.getPopularManga(1)))
        // Page 3 is the last page, so hasNextPage is false.
        assertEquals(listOf(5) to false, ids(source.getPopularManga(3)))
    }

    @Test
    fun `latest page`() = assertEquals(listOf(4, 2) to true, ids(source.getLatestUpdates(1)))

    @Test
    fun `search sends the text and the included and excluded demographics`() {
        assertEquals(listOf(3, 4) to true, ids(search("i", exclude = "Seinen")))
        assertEquals(listOf(3) to false, ids(search("WINGS", include = "Josei")))
    }

    @Test
    fun `manga details`() {
        val details = source.getMangaDetails(manga(1))
        assertEquals("action, Drama, mystery", details.genre)
        assertEquals(listOf("Night Harbor", "Aki Mori", "/covers/1.jpg"), listOf(details.title, details.author, details.thumbnail_url))
        assertEquals(SManga.ONGOING, details.status)
        assertEquals("/covers/2.jpg", source.getMangaDetails(manga(2)).thumbnail_url)
    }

    @Test
    fun `chapter list`() {
        val chapters = source.getChapterList(manga(1))
        // The third entry has only a volume number, so its name is the volume alone, its
        // chapter_number is -1 and its url marks it as a volume.
        assertEquals(listOf("Vol. 1 Ch. 1: Arrival", "Ch. 2.5: Interlude", "Vol. 2"), chapters.map { it.name })
        assertEquals(listOf("Tide Scans, Harbor Lights", "Tide Scans", "Solo Reader"), chapters.map { it.scanlator })
        assertEquals("""{"id":"103","source":"archive","isVolume":true}""", chapters[2].url)
        // The third date is 0, the value that chapterListParse gives for a missing or unparsable
        // date.
        assertEquals(listOf(1793527200000L, 1795168800000L, 0L), chapters.map { it.date_upload })
        assertEquals(listOf(1f, 2.5f, -1f), chapters.map { it.chapter_number })
    }

    @Test
    fun `page list`() {
        // Takes the url from the chapter list, so the ChapterUrl JSON makes a full round trip.
        val chapter = source.getChapterList(manga(1))[2]
        assertEquals(listOf("/pages/103/1.jpg", "/pages/103/2.jpg", "/pages/103/3.jpg"), source.getPageList(chapter).map { it.imageUrl })
    }

    @Test
    fun `related manga are the suggestions, then every relation's manga`() =
        assertEquals(listOf(2, 3, 4, 2, 4), source.getRelatedMangaList(manga(1)).map { it.url.substringAfterLast("/").toInt() })

    @Test
    fun `an error answer from the site fails the call`() {
        assertThrows<IOException> { source.getMangaDetails(manga(99)) }
        // The same chapter id is requested under another source, and the test expects this call to
        // fail.
        val elsewhere = SChapter.create().also { it.url = """{"id":"103","source":"main","isVolume":true}""" }
        assertThrows<IOException> { source.getPageList(elsewhere) }
    }
}
