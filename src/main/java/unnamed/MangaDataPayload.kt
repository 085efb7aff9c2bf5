/*
 * Wraps the manga inside mangaData; decoding ends in the constructor below, and writeSelf writes
 * its one element.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** The `mangaData` object of the manga details answer. */
data class MangaDataPayload(val manga: Manga) {
    /**
     * Mask 1 makes manga required, so an absent manga fails with MissingFieldException before the
     * !! is reached.
     */
    constructor(seen: Int, manga: Manga?, serializationConstructorMarker: Any?) :
        this(manga.also { requireElements(seen, 1, MangaDataPayloadSerializer.INSTANCE.descriptor) }!!)

    companion object {
        @JvmStatic
        fun writeSelf(self: MangaDataPayload, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, MangaDataPayloadSerializer.INSTANCE.childSerializers(), listOf(self.manga))
    }
}
