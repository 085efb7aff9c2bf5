/*
 * Holds a manga from the site's answers; decoding by MangaSerializer ends in the constructor
 * below, and writeSelf writes the eight elements in descriptor order.
 */
package unnamed

import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** A manga as the site lists it; the cover is read from `coverImage` or `cover_image`. */
@Serializable(with = MangaSerializer::class)
data class Manga(
    val id: Int,
    val title: String,
    val coverImage: String? = null,
    val description: String? = null,
    val author: String? = null,
    val genres: List<String> = emptyList(),
    val demographic: String? = null,
    val status: String? = null,
) {
    /**
     * Mask 3 requires id and title, and the check runs before title!!; a missing genres list
     * becomes empty and the other absent fields stay null.
     */
    constructor(
        seen: Int, id: Int, title: String?, coverImage: String?, description: String?, author: String?,
        genres: List<String>?, demographic: String?, status: String?, serializationConstructorMarker: Any?,
    ) : this(
        id.also { requireElements(seen, 3, MangaSerializer.INSTANCE.descriptor) }, title!!, coverImage, description,
        author, genres ?: emptyList(), demographic, status,
    )

    private fun values() = listOf(id, title, coverImage, description, author, genres, demographic, status)

    companion object {
        @JvmStatic
        fun writeSelf(self: Manga, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, MangaSerializer.INSTANCE.childSerializers(), self.values(), Manga(self.id, self.title).values())
    }
}
