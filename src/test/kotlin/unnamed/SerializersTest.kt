/*
 * Checks the serializers and helpers without the network. It covers round trips of sample site
 * JSON, default handling when encoding and decoding, missing required elements, the two cover
 * names, the next-page rule and the id lists of the demographics filter. It uses the same Json
 * settings as the source, so unknown keys are ignored in the same way.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
class SerializersTest {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * The unchecked cast lets each call name the type it expects.
     */
    private fun <T> decode(serializer: KSerializer<*>, text: String) = json.decodeFromString(serializer, text) as T

    @Test
    fun `each serializer decodes the site's JSON and encodes it back`() {
        val cases = listOf(
            ChapterUrlSerializer.INSTANCE to """{"id":"101","source":"main","isVolume":true}""",
            GenericDataSerializer(ListSerializer(ChapterSerializer.INSTANCE)) to
                """{"data":[{"id":1,"chapter_number":1.5,"volume_number":2.0,"chapter_title":"A","language":"en",""" +
                """"group_id":7,"group_name":"G","scanlator_name":"S","date_added":"2026-01-01","page_count":3,""" +
                """"source":"main","groups":[{"id":7,"name":"G"}]},{"id":2}]}""",
            MangaDataSerializer.INSTANCE to
                """{"mangaData":{"manga":{"id":1,"title":"T","coverImage":"c","description":"d","author":"a",""" +
                """"genres":["x"],"demographic":"Seinen","status":"ongoing"}}}""",
            RelatedDataSerializer.INSTANCE to
                """{"suggestions":[{"id":2,"title":"S"}],"relationsData":{"relations":{"sequel":[{"id":3,"title":"Q"}]}}}""",
            MangaPageResponse.serializer() to
                """{"mangaList":[{"id":1,"title":"T"}],"pagination":{"currentPage":1,"totalPages":2,"nextPage":2},"allGenres":["x"]}""",
        )
        for ((serializer, text) in cases) {
            val value = json.decodeFromString(serializer as KSerializer<Any?>, text)
            // Equal text means that encoding keeps element order and leaves out optional elements
            // at their defaults; the second chapter, {"id":2}, comes back with no other keys.
            assertEquals(text, json.encodeToString(serializer, value))
        }
    }

    @Test
    fun `optional elements holding their default are written only when the format asks`() {
        // encodeDefaults makes writeElements write even the optional elements that hold their
        // defaults, including the nulls and the empty genres list.
        val withDefaults = Json { encodeDefaults = true }
        assertEquals(
            """{"id":1,"title":"T","coverImage":null,"description":null,"author":null,"genres":[],"demographic":null,"status":null}""",
            withDefaults.encodeToString(MangaSerializer.INSTANCE, Manga(1, "T")),
        )
    }

    @Test
    fun `a missing required element fails`() {
        // Each case lacks one required element: the chapter's id, the url's isVolume, the manga's
        // title and the envelope's data.
        assertThrows<MissingFieldException> { decode<Chapter>(ChapterSerializer.INSTANCE, """{"source":"main"}""") }
        assertThrows<MissingFieldException> { decode<ChapterUrl>(ChapterUrlSerializer.INSTANCE, """{"id":"1","source":"main"}""") }
        assertThrows<MissingFieldException> { decode<Manga>(MangaSerializer.INSTANCE, """{"id":1}""") }
        assertThrows<MissingFieldException> { decode<GenericData<String>>(GenericDataSerializer(ChapterUrlSerializer.INSTANCE), "{}") }
    }

    @Test
    fun `an absent optional element takes its default`() {
        // The absent source and groups take their defaults from Chapter's constructor.
        assertEquals(Chapter(1, source = "", groups = emptyList()), decode<Chapter>(ChapterSerializer.INSTANCE, """{"id":1}"""))
        // A present but empty relationsData gives an empty relations map, and a missing
        // suggestions list gives an empty list.
        val related = decode<SuggestionsResponse>(RelatedDataSerializer.INSTANCE, """{"relationsData":{}}""")
        assertEquals(emptyList<Manga>(), related.suggestions)
        assertEquals(emptyMap<String, List<Manga>>(), related.relationsData!!.relations)
        // When relationsData itself is absent, it stays null.
        assertNull(decode<SuggestionsResponse>(RelatedDataSerializer.INSTANCE, "{}").relationsData)
    }

    @Test
    fun `the cover is read under either name`() {
        assertEquals("c", decode<Manga>(MangaSerializer.INSTANCE, """{"id":1,"title":"T","cover_image":"c"}""").coverImage)
        assertEquals("c", decode<Manga>(MangaSerializer.INSTANCE, """{"id":1,"title":"T","coverImage":"c"}""").coverImage)
    }

    @Test
    fun `page counts win over nextPage`() {
        fun hasNext(pagination: Pagination) = MangaPageResponse(emptyList(), pagination).hasNextPage()
        // Page counts decide when both are known: page 3 of 3 is the last page even with a
        // nextPage of 4.
        assertEquals(false, hasNext(Pagination(currentPage = 3, totalPages = 3, nextPage = 4)))
        assertEquals(true, hasNext(Pagination(currentPage = 2, totalPages = 3)))
        // Without totalPages, a nextPage means another page exists; with only totalPages, there is
        // none.
        assertEquals(true, hasNext(Pagination(currentPage = 3, nextPage = 4)))
        assertEquals(false, hasNext(Pagination(totalPages = 3)))
    }

    @Test
    fun `the demographics filter lists included and excluded ids in its order`() {
        // Josei, passed as excluded, starts at state 2.
        val filter = DemographicsFilter(setOf("Josei"))
        val entries = filter.state.map { it as NamedTriStateFilter }
        assertEquals(listOf(0, 0, 0, 2), entries.map { it.state })
        entries[2].state = 1
        entries[0].state = 2
        assertEquals(listOf("Seinen"), filter.includedIds)
        // The ids follow the order of the entries, Shounen before Josei, and not the order in
        // which the states were set.
        assertEquals(listOf("Shounen", "Josei"), filter.excludedIds)
    }
}
