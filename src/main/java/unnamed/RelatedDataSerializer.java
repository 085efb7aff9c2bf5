/*
 * Decodes and encodes SuggestionsResponse under the serial name RelatedData, with two optional
 * elements: a suggestions list and a nullable relationsData object. The list's serializer comes
 * lazily from index 0 of SuggestionsResponse.getSerializers(), while relationsData goes through
 * RelationsDataSerializer.INSTANCE wrapped to accept null. Decoding collects both values with a
 * presence mask and builds the response; encoding hands the fields to SuggestionsResponse.write.
 */
package unnamed;

import java.util.List;

import kotlin.Lazy;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class RelatedDataSerializer implements GeneratedSerializer {
    public static final RelatedDataSerializer INSTANCE = new RelatedDataSerializer();

    private static final SerialDescriptor descriptor;
    static {
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor(
                "eu.kanade.tachiyomi.extension.en.mangadotnet.RelatedData", INSTANCE, 2);
        // true marks each element optional, so an input may omit either key.
        desc.addElement("suggestions", true);
        desc.addElement("relationsData", true);
        descriptor = desc;
    }

    private RelatedDataSerializer() {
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
        // Index 1 is wrapped with getNullable so an explicit null is accepted as well as an
        // object.
        return new KSerializer[]{SuggestionsResponse.getSerializers()[0].getValue(), BuiltinSerializersKt.getNullable(RelationsDataSerializer.INSTANCE)};
    }

    public final SuggestionsResponse decodeRelatedData(Decoder d) {
        SerialDescriptor desc = descriptor;
        CompositeDecoder dec = d.beginStructure(desc);
        boolean more = true;
        // Bitmask of the fields that were present in the input
        int seen = 0;
        List suggestions = null;
        RelationsData relationsData = null;
        // Fetched once up front so both decoding paths use the same lazily created list
        // serializer.
        Lazy[] lazies = SuggestionsResponse.getSerializers();
        if (dec.decodeSequentially()) {
            suggestions = (List) dec.decodeSerializableElement(desc, 0, (DeserializationStrategy) lazies[0].getValue(), null);
            // The nullable variant lets an explicit null decode to a null relationsData.
            relationsData = (RelationsData) dec.decodeNullableSerializableElement(desc, 1, RelationsDataSerializer.INSTANCE, null);
            // Both elements are read in sequential mode, so mask 1|2 = 3.
            seen = 3;
        } else {
            while (more) {
                int idx = dec.decodeElementIndex(desc);
                if (idx == -1) {
                    more = false;
                } else if (idx == 0) {
                    // The list decoded so far is passed back as the previous value for this
                    // element.
                    suggestions = (List) dec.decodeSerializableElement(desc, 0, (DeserializationStrategy) lazies[0].getValue(), suggestions);
                    seen |= 1;
                } else if (idx == 1) {
                    relationsData = (RelationsData) dec.decodeNullableSerializableElement(desc, 1, RelationsDataSerializer.INSTANCE, relationsData);
                    seen |= 2;
                } else {
                    // Only indexes 0 and 1 exist; any other aborts decoding.
                    throw new UnknownFieldException(idx);
                }
            }
        }
        dec.endStructure(desc);
        // Omitted keys keep their bits clear and values null; e.g. only relationsData present
        // gives mask 2.
        return new SuggestionsResponse(seen, suggestions, relationsData, null);
    }

    public final void encodeRelatedData(Encoder e, SuggestionsResponse value) {
        SerialDescriptor desc = descriptor;
        CompositeEncoder enc = e.beginStructure(desc);
        SuggestionsResponse.write(value, enc, desc);
        // endStructure closes the structure after write has emitted the fields.
        enc.endStructure(desc);
    }

    @Override public Object deserialize(Decoder decoder) {
        return decodeRelatedData(decoder);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        encodeRelatedData(encoder, (SuggestionsResponse) value);
    }
}
