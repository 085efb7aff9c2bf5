// Stand-in for the host app: creates the MangaDotNet source, runs one command on it and prints
// what comes back (an error as one line).
package host

import eu.kanade.tachiyomi.source.model.MangasPage
import eu.kanade.tachiyomi.source.model.SChapter
import eu.kanade.tachiyomi.source.model.SManga
import unnamed.DemographicsFilter
import unnamed.MangaDotNet
import unnamed.NamedTriStateFilter
import kotlin.system.exitProcess

fun main(args: Array<String>) {
    try {
        println(run(MangaDotNet(), args.toList()))
    } catch (e: Exception) {
        println("error: ${e.message ?: e}")
        exitProcess(1)
    }
}

fun run(source: MangaDotNet, args: List<String>): String = when (args.firstOrNull()) {
    "filters" -> source.getFilterList().joinToString("\n") { filter ->
        filter.name + (filter.state as? List<*>).orEmpty().filterIsInstance<NamedTriStateFilter>()
            .joinToString("") { "\n  ${it.key}: ${listOf("ignore", "include", "exclude")[it.state]}" }
    }
    "popular" -> page(source.getPopularManga(args[1].toInt()))
    "latest" -> page(source.getLatestUpdates(args[1].toInt()))
    "search" -> {
        val filters = source.getFilterList()
        val (marks, words) = args.drop(2).partition { it.startsWith("+") || it.startsWith("-") }
        filters.filterIsInstance<DemographicsFilter>().flatMap { it.state }.filterIsInstance<NamedTriStateFilter>().forEach { entry ->
            marks.filter { it.drop(1) == entry.key }.forEach { entry.state = if (it[0] == '+') 1 else 2 }
        }
        page(source.getSearchManga(args[1].toInt(), words.joinToString(" "), filters))
    }
    "details" -> source.getMangaDetails(manga(args[1])).let {
        "${it.url}  ${it.title}\nauthor: ${it.author}\ngenres: ${it.genre}\nstatus: ${it.status}\ncover: ${it.thumbnail_url}\n${it.description}"
    }
    "chapters" -> source.getChapterList(manga(args[1])).joinToString("\n") {
        "${it.url}  ${it.name}  [${it.scanlator}]  ${it.date_upload}"
    }
    "pages" -> source.getPageList(SChapter.create().also { it.url = args[1] }).joinToString("\n") { "${it.index}  ${it.imageUrl}" }
    "related" -> source.getRelatedMangaList(manga(args[1])).joinToString("\n") { "${it.url}  ${it.title}" }
    else -> "commands: filters | popular P | latest P | search P TEXT +Demographic -Demographic | " +
        "details MANGA_URL | chapters MANGA_URL | pages CHAPTER_URL | related MANGA_URL"
}

private fun manga(url: String) = SManga.create().also { it.url = url }

private fun page(page: MangasPage) =
    page.mangas.joinToString("") { "${it.url}  ${it.title}\n" } + "hasNextPage: ${page.hasNextPage}"
