package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

/** Serializer for the map of relation name to the manga of that relation. */
object RelationsMapSerializer :
    KSerializer<Map<String, List<Manga>>> by MapSerializer(String.serializer(), ListSerializer(MangaSerializer.INSTANCE))
