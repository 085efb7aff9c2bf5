/*
 * Serializes MangaDataPayload as a structure with one required element, "manga", whose value is
 * read and written by MangaSerializer.INSTANCE. A single INSTANCE owns a static descriptor.
 * Decoding fills the manga value and a presence mask, then builds the payload. Encoding lets
 * MangaDataPayload.writeSelf emit the field inside beginStructure and endStructure.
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

public final class MangaDataPayloadSerializer implements GeneratedSerializer {
    /**
     * Must be initialized before the static block below, which passes INSTANCE into the
     * descriptor.
     */
    public static final MangaDataPayloadSerializer INSTANCE = new MangaDataPayloadSerializer();

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.MangaData.Data", INSTANCE, 1);
        // false marks manga as a required element.
        desc.addElement("manga", false);
        descriptor = desc;
    }

    private MangaDataPayloadSerializer() {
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
        return new KSerializer[]{MangaSerializer.INSTANCE};
    }

    public final MangaDataPayload decodeMangaDataPayload(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        Manga manga = null;
        // In sequential mode the only element is read directly and counted present, mask 1.
        if (dec.decodeSequentially()) {
            manga = dec.decodeSerializableElement(desc, 0, MangaSerializer.INSTANCE, null);
            seen = 1;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    // The manga read so far is passed as the previous value for this element.
                    manga = dec.decodeSerializableElement(desc, 0, MangaSerializer.INSTANCE, manga);
                    seen |= 1;
                } else {
                    // Index 0 is the only field; any other index aborts decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // If manga never appears, seen stays 0 and manga stays null when handed to the
        // constructor.
        return new MangaDataPayload(seen, manga, null);
    }

    public final void encodeMangaDataPayload(Encoder e, MangaDataPayload value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        MangaDataPayload.writeSelf(value, enc, desc);
        // endStructure must follow writeSelf to close the structure opened above.
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeMangaDataPayload(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeMangaDataPayload(encoder, (MangaDataPayload) value);
    }
}
