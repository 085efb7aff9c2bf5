/*
 * Holds one decoded page of manga with its pagination and genres, and tells from the pagination
 * whether another page follows.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class MangaPageResponse(
    val mangaList: List<Manga>,
    val pagination: Pagination,
    val allGenres: List<String> = emptyList(),
) {
    fun hasNextPage(): Boolean = when {
        // Known page counts win over nextPage: page 3 of 3 gives false even when nextPage is set.
        pagination.currentPage != null && pagination.totalPages != null -> pagination.currentPage < pagination.totalPages
        pagination.nextPage != null -> true
        else -> false
    }
}
