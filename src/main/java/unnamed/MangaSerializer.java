/*
 * Reads and writes Manga for kotlinx.serialization by hand. The static descriptor names the eight
 * elements in index order and marks which ones are optional. decodeManga walks the decoder's
 * element indexes, keeps each value and sets that index's bit in a seen mask, then hands both to
 * Manga's constructor, which enforces the required elements. Encoding goes through
 * Manga.writeSelf. The descriptor, childSerializers, Manga.values() and the constructor's argument
 * order must stay aligned by index.
 */
package unnamed;

import java.util.List;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for Manga with 8 elements; id and title are required. The cover is read from
 * "coverImage" or "cover_image". The implicit public constructor lets the plugin code made for Manga
 * create it; INSTANCE serves every other caller.
 */
public final class MangaSerializer implements GeneratedSerializer<Manga> {
    /**
     * Declared before the static block, so it is already set when the descriptor is given it.
     */
    public static final MangaSerializer INSTANCE = new MangaSerializer();

    private static final KSerializer GENRES = BuiltinSerializersKt.ListSerializer(StringSerializer.INSTANCE);

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.Manga", INSTANCE, 8);
        // The second argument is the optional flag: id and title are required and the rest are
        // optional, which decides what writeElements may leave out.
        desc.addElement("id", false);
        desc.addElement("title", false);
        desc.addElement("coverImage", true);
        // Annotates the element added last, so Json also takes "cover_image" for the cover.
        desc.pushAnnotation(new JsonNamesAnnotation(new String[]{"cover_image"}));
        desc.addElement("description", true);
        desc.addElement("author", true);
        desc.addElement("genres", true);
        desc.addElement("demographic", true);
        desc.addElement("status", true);
        descriptor = desc;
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
        // Slots follow element indexes: 0 is Int, 1 is String, 5 is the genres list, and 2, 3, 4,
        // 6 and 7 are nullable strings.
        KSerializer nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE, nullableString, nullableString,
                nullableString, GENRES, nullableString, nullableString};
    }

    public final Manga decodeManga(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        int id = 0;
        String title = null;
        // Indexed by element index so that the nullable strings share one case; slots 0, 1 and 5
        // stay unused.
        String[] optional = new String[8];
        List genres = null;
        while (more) {
            int idx = dec.decodeElementIndex(desc);
            switch (idx) {
                case -1:
                    more = false;
                    break;
                case 0:
                    id = dec.decodeIntElement(desc, 0);
                    break;
                case 1:
                    title = dec.decodeStringElement(desc, 1);
                    break;
                case 5:
                    genres = (List) dec.decodeSerializableElement(desc, 5, (DeserializationStrategy) GENRES, genres);
                    break;
                case 2: case 3: case 4: case 6: case 7:
                    // The nullable strings are kept by index until the constructor call.
                    optional[idx] = (String) dec.decodeNullableSerializableElement(desc, idx, StringSerializer.INSTANCE, optional[idx]);
                    break;
                default:
                    // Any index outside 0 to 7, other than -1, fails here.
                    throw new UnknownFieldException(idx);
            }
            // The guard matters because in Java 1 << -1 sets bit 31. For {"id":1,"genres":[]},
            // seen ends as 1 | 32 = 33, which lacks bit 1, so the constructor's mask 3 check fails
            // for title.
            if (idx >= 0) {
                seen |= 1 << idx;
            }
        }
        dec.endStructure(desc);
        // Absent fields arrive as 0 or null; Manga's constructor supplies the defaults and throws
        // for missing required ones.
        return new Manga(seen, id, title, optional[2], optional[3], optional[4], genres, optional[6], optional[7], null);
    }

    public final void encodeManga(Encoder e, Manga value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        // Elements are written under their descriptor names, so a cover read as cover_image is
        // written as coverImage.
        Manga.writeSelf(value, enc, desc);
        enc.endStructure(desc);
    }

    @Override public Manga deserialize(Decoder decoder) {
        return decodeManga(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Manga value) {
        encodeManga(encoder, value);
    }
}
