/*
 * Orders strings by their lower-case forms under Locale.ROOT, so "Apple" and "apple" tie;
 * arguments that are not strings throw ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CaseInsensitiveComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        String lhs = ((String) first).toLowerCase(Locale.ROOT);
        String rhs = ((String) second).toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(lhs, rhs);
    }
}
