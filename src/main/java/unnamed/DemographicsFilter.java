/*
 * Builds a group of tri-state filters, one per demographic id, and reads back which ids the user
 * included or excluded. Construction marks ids from a given set as excluded; the two getters scan
 * the group's current state in order and return the matching keys.
 */
package unnamed;

import eu.kanade.tachiyomi.source.model.Filter;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class DemographicsFilter extends Filter.Group {
    public DemographicsFilter(Set previouslyExcluded) {
        // buildFilters is static because it must run before the superclass constructor receives
        // the child list.
        super("Demographics", buildFilters(previouslyExcluded));
    }

    private static java.util.ArrayList buildFilters(Set previouslyExcluded) {
        Objects.requireNonNull(previouslyExcluded);
        Iterable ids = MangaDotNet.getDemographics();
        // Presized to the collection size when ids is a Collection, otherwise to 10.
        java.util.ArrayList out = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(ids, 10));
        for (Object o : ids) {
            String id = (String) o;
            // Entries contained in the given set start out excluded (state 2)
            out.add(new NamedTriStateFilter(id, id, previouslyExcluded.contains(id) ? 2 : 0));
        }
        return out;
    }

    /**
     * Filters children whose isIncluded is true, then maps them to keys; returns an empty list
     * when none are included.
     */
    public final List getIncludedIds() {
        Iterable state = (Iterable) getState();
        java.util.ArrayList filtered = new java.util.ArrayList();
        for (Object o : state) {
            if (((NamedTriStateFilter) o).isIncluded()) {
                filtered.add(o);
            }
        }
        java.util.ArrayList names = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int i = 0;
        int n = filtered.size();
        while (i < n) {
            Object o = filtered.get(i);
            i++;
            names.add(((NamedTriStateFilter) o).getKey());
        }
        return names;
    }

    public final List getExcludedIds() {
        Iterable state = (Iterable) getState();
        java.util.ArrayList filtered = new java.util.ArrayList();
        for (Object o : state) {
            // Same pass as getIncludedIds but keeps children reporting isExcluded.
            if (((NamedTriStateFilter) o).isExcluded()) {
                filtered.add(o);
            }
        }
        java.util.ArrayList names = new java.util.ArrayList(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int i = 0;
        int n = filtered.size();
        while (i < n) {
            Object o = filtered.get(i);
            i++;
            names.add(((NamedTriStateFilter) o).getKey());
        }
        return names;
    }
}
