package unnamed

import eu.kanade.tachiyomi.source.model.Filter

/** TriState filter that carries a separate [key] besides its display label. */
class NamedTriStateFilter(label: String, val key: String = label, state: Int = Filter.TriState.STATE_IGNORE) :
    Filter.TriState(label, state)
