/*
 * Reads and writes ChapterUrl values with kotlinx.serialization as a three-field structure of
 * string id, string source and boolean isVolume. The single INSTANCE shares one static descriptor
 * that fixes the field names and indexes 0 to 2. Decoding collects the fields plus a presence mask
 * before building the object. Encoding delegates field writing to ChapterUrl.writeSelf between
 * beginStructure and endStructure.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterUrlSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so INSTANCE is already set when the descriptor is built
     * with it; reordering would hand the descriptor null.
     */
    public static final ChapterUrlSerializer INSTANCE = new ChapterUrlSerializer();

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.ChapterUrl", INSTANCE, 3);
        // The false flag marks id, source and isVolume each as required, not optional.
        desc.addElement("id", false);
        desc.addElement("source", false);
        desc.addElement("isVolume", false);
        descriptor = desc;
    }

    private ChapterUrlSerializer() {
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
        // Order matches the descriptor indexes: two strings, then a boolean.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    public final ChapterUrl decodeChapterUrl(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        String id = null;
        String source = null;
        boolean isVolume = false;
        // True only when the format promises elements in declaration order, so indexes are not
        // read and all three fields count as present, giving mask 1|2|4 = 7.
        if (dec.decodeSequentially()) {
            id = dec.decodeStringElement(desc, 0);
            source = dec.decodeStringElement(desc, 1);
            isVolume = dec.decodeBooleanElement(desc, 2);
            seen = 7;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                // -1 means the decoder has no more elements for this structure.
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    id = dec.decodeStringElement(desc, 0);
                    seen |= 1;
                } else if (idx == 1) {
                    source = dec.decodeStringElement(desc, 1);
                    seen |= 2;
                } else if (idx == 2) {
                    isVolume = dec.decodeBooleanElement(desc, 2);
                    seen |= 4;
                } else {
                    // Any index beyond 2 has no field here and aborts decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // The final null fills the constructor's last parameter; a field absent from the input
        // leaves its bit clear, e.g. only id and isVolume give mask 5.
        return new ChapterUrl(seen, id, source, isVolume, null);
    }

    public final void encodeChapterUrl(Encoder e, ChapterUrl value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        ChapterUrl.writeSelf(value, enc, desc);
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeChapterUrl(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeChapterUrl(encoder, (ChapterUrl) value);
    }
}
