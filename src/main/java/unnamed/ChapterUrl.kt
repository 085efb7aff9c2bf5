/*
 * Decoding of a chapter's url JSON ends in the constructor below, and writeSelf writes id, source
 * and isVolume in that order.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** Where a chapter's pages are found; stored as JSON in the chapter's url. */
data class ChapterUrl(val id: String, val source: String, val isVolume: Boolean) {
    /**
     * Mask 7 covers bits 0 to 2, so isVolume must appear even though a missing Boolean would read
     * as false; the check runs before either !!.
     */
    constructor(seen: Int, id: String?, source: String?, isVolume: Boolean, serializationConstructorMarker: Any?) :
        this(id.also { requireElements(seen, 7, ChapterUrlSerializer.INSTANCE.descriptor) }!!, source!!, isVolume)

    companion object {
        @JvmStatic
        fun writeSelf(self: ChapterUrl, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, ChapterUrlSerializer.INSTANCE.childSerializers(), listOf(self.id, self.source, self.isVolume))
    }
}
