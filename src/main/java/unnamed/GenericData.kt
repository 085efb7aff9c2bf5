package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder

/** The site's `{"data": ...}` envelope. */
data class GenericData<T>(val data: T) {
    // The descriptor for the error is built only when "data" is missing.
    @Suppress("UNCHECKED_CAST")
    constructor(seen: Int, data: T?, serializationConstructorMarker: Any?) :
        this(data.also { if (seen and 1 == 0) requireElements(seen, 1, GenericDataSerializer(null).descriptor) } as T)

    companion object {
        @JvmStatic
        fun <T> writeSelf(self: GenericData<T>, output: CompositeEncoder, descriptor: SerialDescriptor, typeSerial0: KSerializer<T>) =
            output.writeElements(descriptor, arrayOf(typeSerial0), listOf(self.data))
    }
}
