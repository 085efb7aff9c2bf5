/*
 * Serializes RelationsData as a structure with one optional element, "relations", a map handled by
 * RelationsMapSerializer.INSTANCE. A single INSTANCE owns a static descriptor. Decoding reads the
 * map when present, records it in a presence mask and builds RelationsData. Encoding lets
 * RelationsData.writeSelf emit the field between beginStructure and endStructure.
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

public final class RelationsDataSerializer implements GeneratedSerializer {
    /**
     * Initialized before the static block, which needs a non-null INSTANCE for the descriptor.
     */
    public static final RelationsDataSerializer INSTANCE = new RelationsDataSerializer();

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.RelatedData.RelationsData", INSTANCE, 1);
        // true makes relations optional, so input without that key still decodes.
        desc.addElement("relations", true);
        descriptor = desc;
    }

    private RelationsDataSerializer() {
    }

    @Override public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{RelationsMapSerializer.INSTANCE};
    }

    public final RelationsData decodeRelationsData(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        java.util.Map relations = null;
        // Sequential formats give the single element directly; it is counted present with mask 1.
        if (dec.decodeSequentially()) {
            relations = dec.decodeSerializableElement(desc, 0, RelationsMapSerializer.INSTANCE, null);
            seen = 1;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    // Any map decoded earlier for this index is passed as the previous value.
                    relations = dec.decodeSerializableElement(desc, 0, RelationsMapSerializer.INSTANCE, relations);
                    seen |= 1;
                } else {
                    // Index 0 is the only field; other indexes abort decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // With relations absent, seen stays 0 and the map stays null when passed to the
        // constructor.
        return new RelationsData(seen, relations, null);
    }

    public final void encodeRelationsData(Encoder e, RelationsData value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        RelationsData.writeSelf(value, enc, desc);
        // Must follow writeSelf to close the structure opened above.
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeRelationsData(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeRelationsData(encoder, (RelationsData) value);
    }
}
