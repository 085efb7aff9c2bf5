/*
 * Decoding ends in the constructor below, and writeSelf writes id then name with the serializer's
 * child serializers.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** A scanlation group credited on a chapter. */
data class ChapterGroup(val id: Int, val name: String) {
    /**
     * Mask 3 covers bits 0 and 1, so id and name are both required; the check runs while the id
     * argument is evaluated, so a missing name fails with MissingFieldException before name!! is
     * reached.
     */
    constructor(seen: Int, id: Int, name: String?, serializationConstructorMarker: Any?) :
        this(id.also { requireElements(seen, 3, ChapterGroupSerializer.INSTANCE.descriptor) }, name!!)

    companion object {
        @JvmStatic
        fun writeSelf(self: ChapterGroup, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, ChapterGroupSerializer.INSTANCE.childSerializers(), listOf(self.id, self.name))
    }
}
