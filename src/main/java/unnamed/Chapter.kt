/*
 * Holds one chapter-list entry and the two hooks its serializer uses. Decoding ends in the
 * constructor that takes a bitmask of the elements seen. That constructor checks that id was
 * present and turns a missing source or groups into their defaults. writeSelf hands values() to
 * writeElements, which pairs each value with childSerializers by position and leaves out each
 * optional element that still equals the one of a Chapter holding only the same id.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** One entry of a manga's chapter list, with the keys of ChapterSerializer's descriptor. */
data class Chapter(
    val id: Int,
    val chapterNumber: Float? = null,
    val volumeNumber: Float? = null,
    val chapterTitle: String? = null,
    val language: String? = null,
    val groupId: Int? = null,
    val groupName: String? = null,
    val scanlatorName: String? = null,
    val dateAdded: String? = null,
    val pageCount: Int? = null,
    val source: String = "",
    val groups: List<ChapterGroup> = emptyList(),
) {
    /**
     * The check sits in the id argument because a secondary constructor cannot run code before
     * delegating; mask 1 is bit 0, the id element.
     */
    constructor(
        seen: Int, id: Int, chapterNumber: Float?, volumeNumber: Float?, chapterTitle: String?, language: String?,
        groupId: Int?, groupName: String?, scanlatorName: String?, dateAdded: String?, pageCount: Int?,
        source: String?, groups: List<ChapterGroup>?, serializationConstructorMarker: Any?,
    ) : this(
        id.also { requireElements(seen, 1, ChapterSerializer.INSTANCE.descriptor) }, chapterNumber, volumeNumber,
        chapterTitle, language, groupId, groupName, scanlatorName, dateAdded, pageCount, source ?: "", groups ?: emptyList(),
    )

    private fun values() = listOf(
        id, chapterNumber, volumeNumber, chapterTitle, language, groupId, groupName, scanlatorName, dateAdded, pageCount, source, groups,
    )

    companion object {
        /** Serializers of the elements, by index; only the groups list (11) needs one built. */
        @JvmStatic
        val cachedSerializers: Array<Lazy<KSerializer<*>>?> =
            arrayOfNulls<Lazy<KSerializer<*>>>(11) + lazy { ListSerializer(ChapterGroupSerializer.INSTANCE) }

        @JvmStatic
        fun writeSelf(self: Chapter, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, ChapterSerializer.INSTANCE.childSerializers(), self.values(), Chapter(self.id).values())
    }
}
