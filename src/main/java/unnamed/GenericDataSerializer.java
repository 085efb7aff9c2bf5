/*
 * Serializes GenericData, a one-field wrapper whose "data" element has a type chosen by the
 * caller. Each instance holds the element serializer passed in and reports it both as the type
 * parameter serializer and as the child serializer, so decoding and encoding of "data" go through
 * it. Decoding records whether the field was seen and builds GenericData; encoding delegates to
 * GenericData.writeSelf with the same element serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class GenericDataSerializer implements GeneratedSerializer {
    /**
     * Set once by the public constructor, after the private one has built the descriptor.
     */
    private KSerializer typeSerializer;

    private final SerialDescriptor descriptor;

    public GenericDataSerializer(KSerializer typeSerializer) {
        // Runs the private constructor first, so the descriptor exists before typeSerializer is
        // assigned; the descriptor is given only this instance, not the element serializer.
        this();
        this.typeSerializer = typeSerializer;
    }

    private GenericDataSerializer() {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.Data", this, 1);
        desc.addElement("data", false);
        descriptor = desc;
    }

    @Override public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return new KSerializer[]{typeSerializer};
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{typeSerializer};
    }

    public final GenericData decodeGenericData(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        Object data = null;
        if (dec.decodeSequentially()) {
            // Sequential formats deliver the single element directly, so it is marked present with
            // mask 1.
            data = dec.decodeSerializableElement(desc, 0, typeSerializer, null);
            seen = 1;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    data = dec.decodeSerializableElement(desc, 0, typeSerializer, data);
                    seen |= 1;
                } else {
                    // Only index 0 exists; any other index aborts decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // A missing "data" key leaves mask 0 and data null.
        return new GenericData<>(seen, data, null);
    }

    public final void encodeGenericData(Encoder e, GenericData value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        GenericData.writeSelf(value, enc, desc, typeSerializer);
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeGenericData(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeGenericData(encoder, (GenericData) value);
    }
}
