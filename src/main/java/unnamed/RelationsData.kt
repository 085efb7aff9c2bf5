/*
 * Holds the map from relation names to related manga; decoding ends in the constructor below, and
 * writeSelf writes the map.
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** The related manga of each relation name, such as "sequel". */
data class RelationsData(val relations: Map<String, List<Manga>> = emptyMap()) {
    /**
     * Nothing is required: an absent relations becomes an empty map, which writeSelf in turn
     * leaves out unless the format asks for defaults.
     */
    constructor(seen: Int, relations: Map<String, List<Manga>>?, serializationConstructorMarker: Any?) :
        this(relations ?: emptyMap())

    companion object {
        @JvmStatic
        fun writeSelf(self: RelationsData, output: CompositeEncoder, descriptor: SerialDescriptor) = output.writeElements(
            descriptor, RelationsDataSerializer.INSTANCE.childSerializers(), listOf(self.relations), listOf(RelationsData().relations),
        )
    }
}
