/*
 * Converts a chapter group with an int id and a string name to and from any kotlinx.serialization
 * format, through one shared instance. Decoding reads the two fields either in fixed order or by
 * index until the decoder reports the end, and records each field seen in a bit mask passed to the
 * ChapterGroup constructor. Encoding hands the field writes to ChapterGroup.writeSelf. The static
 * descriptor defines the field indices both paths use.
 */
package unnamed;

import java.util.Objects;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterGroupSerializer implements GeneratedSerializer {
        public static final ChapterGroupSerializer INSTANCE;
        
        /**
         * The record mask gets one bit per field read: bit 0 for id, bit 1 for name. Input
         * carrying only name ends with record 2, and a field never read keeps 0 or null.
         */
        public final ChapterGroup decodeChapterGroup(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            int index = 0, record = 0;
            boolean keepLooping = true;
            int id = 0;
            String name = null;
            // Formats that decode sequentially supply every element in descriptor order, so both
            // fields are read directly without asking for indices.
            if (composite.decodeSequentially()) {
                id = composite.decodeIntElement(descriptor, 0);
                name = composite.decodeStringElement(descriptor, 1);
                // 3 is bits 0 and 1 together: both fields counted as present.
                record = 3;
            }
            else {
                while (keepLooping) {
                    index = composite.decodeElementIndex(descriptor);
                    switch(index) {
                        // -1 is CompositeDecoder.DECODE_DONE, the end of this structure.
                        case -1:
                            keepLooping = false;
                            break;
                        case 0:
                            id = composite.decodeIntElement(descriptor, 0);
                            record |= 1;
                            break;
                        case 1:
                            name = composite.decodeStringElement(descriptor, 1);
                            record |= 2;
                            break;
                        default:
                            // An index outside 0..1 is not listed in the descriptor.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // endStructure must follow the last element read so the decoder can close this
            // structure before any enclosing one continues.
            composite.endStructure(descriptor);
            return new ChapterGroup(record, id, name, null);
        }
        
        /**
         * Rejects a null group, then brackets the writes done by writeSelf between beginStructure
         * and endStructure on the same descriptor.
         */
        public final void encodeChapterGroup(Encoder encoder, ChapterGroup value) {
            Objects.requireNonNull(value);
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            ChapterGroup.writeSelf(value, composite, descriptor);
            composite.endStructure(descriptor);
        }
        
        /**
         * Order matches the descriptor indices: id at 0, name at 1.
         */
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{IntSerializer.INSTANCE, StringSerializer.INSTANCE};
        }
        
        public final SerialDescriptor getDescriptor() {
            return ChapterGroupSerializer.descriptor;
        }
        
        private ChapterGroupSerializer() {   
        }
        
        private static final SerialDescriptor descriptor;

        static {
            INSTANCE = new ChapterGroupSerializer();
            // The element count 2 must agree with the addElement calls below and with the indices
            // used when decoding.
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(            
                 "eu.kanade.tachiyomi.extension.en.mangadotnet.Chapter.Group", ChapterGroupSerializer.INSTANCE, 2);
            // false marks the element as required, not optional.
            serialDesc.addElement("id", false);
            serialDesc.addElement("name", false);
            descriptor = serialDesc;
        }
        
        public Object deserialize(Decoder decoder) {
            return decodeChapterGroup(decoder);
        }
        
        /**
         * Untyped KSerializer entry point; the cast means a non-ChapterGroup argument throws
         * ClassCastException.
         */
        public void serialize(Encoder encoder, Object obj) {
            encodeChapterGroup(encoder, ((ChapterGroup)obj));
        }
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }
