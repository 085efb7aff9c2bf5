/*
 * Serializes MangaData as an outer structure whose single required element, "mangaData", is a
 * MangaDataPayload handled by MangaDataPayloadSerializer.INSTANCE. Together with that serializer
 * it gives the nesting mangaData then manga, so in JSON a value reads like
 * {"mangaData":{"manga":...}}. A single INSTANCE shares a static descriptor. Decoding gathers the
 * payload and a presence mask, and encoding defers to MangaData.writeSelf.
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

public final class MangaDataSerializer implements GeneratedSerializer {
    /**
     * Assigned ahead of the static block so the descriptor receives a non-null serializer.
     */
    public static final MangaDataSerializer INSTANCE = new MangaDataSerializer();

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.MangaData", INSTANCE, 1);
        desc.addElement("mangaData", false);
        descriptor = desc;
    }

    private MangaDataSerializer() {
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
        // Child serializer for index 0, so formats can describe the nested payload.
        return new KSerializer[]{MangaDataPayloadSerializer.INSTANCE};
    }

    public final MangaData decodeMangaData(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        MangaDataPayload mangaData = null;
        if (dec.decodeSequentially()) {
            mangaData = (MangaDataPayload) dec.decodeSerializableElement(desc, 0, MangaDataPayloadSerializer.INSTANCE, null);
            // Sequential formats supply the one element in order; mask 1 records it.
            seen = 1;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                // -1 signals the end of the structure's elements.
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    mangaData = (MangaDataPayload) dec.decodeSerializableElement(desc, 0, MangaDataPayloadSerializer.INSTANCE, mangaData);
                    seen |= 1;
                } else {
                    // Any index other than 0 is not a field of MangaData and aborts decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // A missing mangaData key gives mask 0 and a null payload to the constructor.
        return new MangaData(seen, mangaData, null);
    }

    public final void encodeMangaData(Encoder e, MangaData value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        MangaData.writeSelf(value, enc, desc);
        // Closes the structure only after writeSelf has emitted the field.
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeMangaData(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeMangaData(encoder, (MangaData) value);
    }
}
