/*
 * Wraps the mangaData object of the details answer; decoding ends in the constructor below, and
 * writeSelf writes its one element.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** The manga details answer: `{"mangaData": {"manga": ...}}`. */
data class MangaData(val mangaData: MangaDataPayload) {
    /**
     * Mask 1 makes mangaData required, and the check runs before the !!.
     */
    constructor(seen: Int, mangaData: MangaDataPayload?, serializationConstructorMarker: Any?) :
        this(mangaData.also { requireElements(seen, 1, MangaDataSerializer.INSTANCE.descriptor) }!!)

    companion object {
        @JvmStatic
        fun writeSelf(self: MangaData, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, MangaDataSerializer.INSTANCE.childSerializers(), listOf(self.mangaData))
    }
}
