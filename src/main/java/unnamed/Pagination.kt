package unnamed

import kotlinx.serialization.Serializable

/** Paging of a manga list answer; any of the three may be missing. */
@Serializable
data class Pagination(
    val currentPage: Int? = null,
    val totalPages: Int? = null,
    val nextPage: Int? = null,
)
