package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/**
 * Missing fields decode to an empty list and null instead of failing.
 * Decoded and encoded by RelatedDataSerializer.
 */
data class SuggestionsResponse(
    val suggestions: List<Manga> = emptyList(),
    val relationsData: RelationsData? = null,
) {
    constructor(seen: Int, suggestions: List<Manga>?, relationsData: RelationsData?, serializationConstructorMarker: Any?) :
        this(suggestions ?: emptyList(), relationsData)

    private fun values() = listOf(suggestions, relationsData)

    companion object {
        /** Serializers of the elements, by index; only the suggestions list (0) needs one built. */
        @JvmStatic
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(lazy { ListSerializer(MangaSerializer.INSTANCE) }, null)

        @JvmStatic
        fun write(self: SuggestionsResponse, output: CompositeEncoder, descriptor: SerialDescriptor) =
            output.writeElements(descriptor, RelatedDataSerializer.INSTANCE.childSerializers(), self.values(), SuggestionsResponse().values())
    }
}
