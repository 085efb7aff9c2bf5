/*
 * Orders two strings by their Locale.ROOT lower-case forms, so "Banana" sorts after "apple"; a
 * non-String argument fails the cast.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CaseFoldComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        String la = ((String) a).toLowerCase(Locale.ROOT);
        String lb = ((String) b).toLowerCase(Locale.ROOT);
        return ComparisonsKt.compareValues(la, lb);
    }
}
