/*
 * Sorts strings case-insensitively by comparing their lower-case forms under Locale.ROOT,
 * independent of the device locale; both arguments must be strings.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CheckedLowerCaseComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String la = ((String) a).toLowerCase(Locale.ROOT);
        String lb = ((String) b).toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(la, lb);
    }
}
