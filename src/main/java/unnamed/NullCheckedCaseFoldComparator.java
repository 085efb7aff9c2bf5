/*
 * Ranks strings by their Locale.ROOT lower-case forms; null throws when lower-cased and a
 * non-String fails the cast.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class NullCheckedCaseFoldComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String la = ((String) a).toLowerCase(Locale.ROOT);
        String lb = ((String) b).toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(la, lb);
    }
}
