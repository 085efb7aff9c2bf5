package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.internal.throwMissingFieldException

/** Fails with MissingFieldException unless every element bit of [required] is set in [seen]. */
@OptIn(InternalSerializationApi::class)
internal fun requireElements(seen: Int, required: Int, descriptor: SerialDescriptor) {
    if (seen and required != required) throwMissingFieldException(seen, required, descriptor)
}

/**
 * Writes each of [values] with the child serializer of its index. An optional element that holds
 * its entry of [defaults] is left out unless the format asks for defaults.
 */
@OptIn(ExperimentalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal fun CompositeEncoder.writeElements(
    descriptor: SerialDescriptor,
    children: Array<out KSerializer<*>>,
    values: List<Any?>,
    defaults: List<Any?> = emptyList(),
) {
    values.forEachIndexed { i, value ->
        if (!descriptor.isElementOptional(i) || value != defaults[i] || shouldEncodeElementDefault(descriptor, i)) {
            encodeSerializableElement(descriptor, i, children[i] as KSerializer<Any?>, value)
        }
    }
}
