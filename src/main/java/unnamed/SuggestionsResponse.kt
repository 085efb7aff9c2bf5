package unnamed

import kotlinx.serialization.Serializable

/**
 * Missing fields decode to an empty list and null instead of failing.
 */
@Serializable
data class SuggestionsResponse(
    val suggestions: List<Manga> = emptyList(),
    val relationsData: RelationsData? = null,
)
