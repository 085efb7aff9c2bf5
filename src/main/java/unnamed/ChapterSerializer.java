/*
 * Converts a twelve-field chapter record to and from kotlinx.serialization formats through one
 * shared instance built in the static block. The descriptor lists the fields by index: an int id,
 * nine nullable numbers and strings, a string source, and a groups list whose serializer comes
 * lazily from Chapter's cached array. Decoding collects values into locals plus a bit mask of the
 * elements seen and passes both to the Chapter constructor. Encoding leaves the field writes to
 * Chapter.writeSelf. childSerializers, the descriptor and both decode paths must keep the same
 * index order.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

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
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ChapterSerializer implements GeneratedSerializer {
        public static final ChapterSerializer INSTANCE;
        
        /**
         * Hands every collected value plus the presence mask to the Chapter constructor; elements
         * never read stay null, or 0 for id.
         */
        public final Chapter decodeChapter(Decoder decoder) {
            CompositeDecoder composite = decoder.beginStructure(descriptor);
            // Lazily built serializers indexed like the descriptor; only slot 11, the groups list,
            // is used here.
            Lazy[] serializers = Chapter.getCachedSerializers();
            int index = 0;
            // bit mask of the elements that were read
            int record = 0;
            boolean more = true;
            List groups = null;
            String source = null, groupName = null, scanlatorName = null, language = null, dateAdded = null, chapterTitle = null;
            Integer pageCount = null, groupId = null;
            Float chapterNumber = null, volumeNumber = null;
            int id = 0;
            // In sequential mode all twelve elements are read in descriptor order, and the
            // nullable ones pass null as the previous value.
            if (composite.decodeSequentially()) {
                id = composite.decodeIntElement(descriptor, 0);
                // decodeNullableSerializableElement can yield null for an explicit null in the
                // input, which is why these locals are boxed types.
                chapterNumber = composite.decodeNullableSerializableElement(descriptor, 1, FloatSerializer.INSTANCE, null); 
                volumeNumber = composite.decodeNullableSerializableElement(descriptor, 2, FloatSerializer.INSTANCE, null);
                chapterTitle = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, null);
                language = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, null);
                groupId = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, null);
                groupName = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, null);
                scanlatorName = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, null);
                dateAdded = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, null);
                pageCount = composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, null);
                // source is read as a plain non-null string even though the descriptor marks it
                // optional.
                source = composite.decodeStringElement(descriptor, 10);
                record = 4095; // all 12 elements present
                
                // No earlier list exists in sequential mode, so null is passed as the previous
                // value.
                groups = (List) composite.decodeSerializableElement(descriptor, 11, (DeserializationStrategy)serializers[11].getValue(), null);
            }
            else {
                // Elements may arrive in any order and some may be absent. The loop runs until
                // DECODE_DONE (-1) and ORs in 1 << index for each element seen, so input carrying
                // only id and source yields 1 | 1024 = 1025.
                while (more) {
                    index = composite.decodeElementIndex(descriptor);
                    switch (index) {
                        case -1:
                            more = false;
                            break;
                        case 11:
                            // The current groups value is passed as the previous value, so a
                            // format that merges repeated elements can build on it.
                            groups = (List) composite.decodeSerializableElement(descriptor, 11, (DeserializationStrategy)serializers[11].getValue(), groups);
                            // 2048 is 1 << 11, the groups bit.
                            record |= 2048;
                            break;
                        case 0:
                            id = composite.decodeIntElement(descriptor, 0);
                            record |= 1;
                            break;
                        case 1:
                            chapterNumber = composite.decodeNullableSerializableElement(
                                descriptor, 1, FloatSerializer.INSTANCE, chapterNumber);
                            record |= 2;
                            break;
                        case 2:
                            volumeNumber = composite.decodeNullableSerializableElement(
                                descriptor, 2, FloatSerializer.INSTANCE, volumeNumber);
                            record |= 4;
                            break;    
                        case 3:
                            chapterTitle = composite.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, chapterTitle);
                            record |= 8;
                            break;    
                        case 4:
                            language = composite.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, language);
                            // 0x10 is 16, the bit for index 4.
                            record |= 0x10;
                            break;    
                        case 5:
                            groupId = composite.decodeNullableSerializableElement(descriptor, 5, IntSerializer.INSTANCE, groupId);
                            record |= 32;
                            break;    
                        case 6:
                            groupName = composite.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, groupName);
                            record |= 64;
                            break;    
                        case 7:
                            scanlatorName = composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, scanlatorName);
                            record |= 128;
                            break;    
                        case 8:
                            dateAdded = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, dateAdded);
                            record |= 256;
                            break;    
                        case 9:
                            pageCount = composite.decodeNullableSerializableElement(descriptor, 9, IntSerializer.INSTANCE, pageCount);
                            record |= 512;
                            break;
                        case 10:
                            source = composite.decodeStringElement(descriptor, 10);
                            record |= 1024; 
                            break;
                        default:
                            // Indices outside 0..11 are not in the descriptor.
                            throw new UnknownFieldException(index);
                    }
                }
            }
            // Closes the structure only after the last element, before the constructor runs.
            composite.endStructure(descriptor);
            return new Chapter(record, id, chapterNumber, volumeNumber, 
                chapterTitle, language, groupId, groupName, scanlatorName, dateAdded, 
                    pageCount, source, groups, null);
        }
        
        public final void encodeChapter(Encoder encoder, Chapter value) {
            Objects.requireNonNull(value);
            CompositeEncoder composite = encoder.beginStructure(descriptor);
            Chapter.writeSelf(value, composite, descriptor);
            composite.endStructure(descriptor);
        }
        
        /**
         * Returns one serializer per element in descriptor index order. Elements 1 to 9 are
         * wrapped as nullable to match the decode calls, while id and source are not.
         */
        public final KSerializer[] childSerializers() {
            Lazy[] serializers = Chapter.getCachedSerializers();
            KSerializer[] children = new KSerializer[12];
            children[0] = IntSerializer.INSTANCE;
            children[1] = BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE);
            children[2] = BuiltinSerializersKt.getNullable(FloatSerializer.INSTANCE);
            children[3] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            children[4] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            children[5] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            children[6] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            children[7] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            children[8] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
            children[9] = BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE);
            children[10] = StringSerializer.INSTANCE;
            // Slot 11 forces the same lazy cache used when decoding groups.
            children[11] = (KSerializer) serializers[11].getValue();
            return children;
        }
        
        public final SerialDescriptor getDescriptor() {
            return ChapterSerializer.descriptor;
        }
            
        private ChapterSerializer() {
        }
        private static final SerialDescriptor descriptor;
        static {
            INSTANCE = new ChapterSerializer();
            PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(            
                "eu.kanade.tachiyomi.extension.en.mangadotnet.Chapter", ChapterSerializer.INSTANCE, 12);
            // The second argument marks optionality: only id is required, so the other eleven may
            // be missing from input.
            serialDesc.addElement("id", false);
            serialDesc.addElement("chapter_number", true);
            serialDesc.addElement("volume_number", true);
            serialDesc.addElement("chapter_title", true);
            serialDesc.addElement("language", true);
            serialDesc.addElement("group_id", true);
            serialDesc.addElement("group_name", true);
            serialDesc.addElement("scanlator_name", true);
            serialDesc.addElement("date_added", true);
            serialDesc.addElement("page_count", true);
            serialDesc.addElement("source", true);
            serialDesc.addElement("groups", true);
            descriptor = serialDesc;
        }
        
        public Object deserialize(Decoder decoder) { 
            return decodeChapter(decoder);
        }
        /**
         * Untyped entry point; the cast means a non-Chapter argument throws ClassCastException.
         */
        public void serialize(Encoder encoder, Object obj) {
            encodeChapter(encoder, ((Chapter)obj));
        }
        public KSerializer[] typeParametersSerializers() {
            return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
        }
    }
