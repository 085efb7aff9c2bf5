// Stand-in for the host app's filter API: only the members that this source calls.
package eu.kanade.tachiyomi.source.model

abstract class Filter<T>(val name: String, var state: T) {
    open class Group<V>(name: String, state: List<V>) : Filter<List<V>>(name, state)

    open class TriState(name: String, state: Int = STATE_IGNORE) : Filter<Int>(name, state) {
        fun isIncluded() = state == STATE_INCLUDE

        fun isExcluded() = state == STATE_EXCLUDE

        companion object {
            const val STATE_IGNORE = 0
            const val STATE_INCLUDE = 1
            const val STATE_EXCLUDE = 2
        }
    }
}

class FilterList(list: List<Filter<*>>) : List<Filter<*>> by list {
    constructor(vararg filters: Filter<*>) : this(filters.toList())
}
