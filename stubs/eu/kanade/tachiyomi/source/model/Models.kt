// Stand-in for the host app's model classes: only the members that this source calls.
package eu.kanade.tachiyomi.source.model

class SManga {
    /**
     * Unlike the host app's SManga, whose url and title are lateinit and throw when read before
     * being set, this stub starts them as empty strings.
     */
    var url = ""
    var title = ""
    var thumbnail_url: String? = null
    var description: String? = null
    var author: String? = null
    var genre: String? = null
    var status = UNKNOWN

    companion object {
        const val UNKNOWN = 0
        const val ONGOING = 1
        const val COMPLETED = 2

        fun create() = SManga()
    }
}

class SChapter {
    /**
     * Here too, url and name start empty, whereas the host app's lateinit fields throw if read
     * while unset.
     */
    var url = ""
    var name = ""
    var scanlator: String? = null
    var date_upload = 0L
    var chapter_number = -1f

    companion object {
        fun create() = SChapter()
    }
}

data class Page(val index: Int, val imageUrl: String? = null)

data class MangasPage(val mangas: List<SManga>, val hasNextPage: Boolean)
