package unnamed;

import java.util.Comparator;
import java.util.Locale;

import kotlin.comparisons.ComparisonsKt;

public final class CaseInsensitiveComparator implements Comparator {
    
    @Override
    public final int compare(Object first, Object second) {
        // Locale.ROOT keeps the lowercasing the same whatever the default locale is. Non-String
        // arguments throw ClassCastException.
        Locale locale = Locale.ROOT;
        String lhs = ((String) first).toLowerCase(locale);
        lhs.getClass();
        String rhs = ((String) second).toLowerCase(locale);
        rhs.getClass();
        return ComparisonsKt.compareValues(lhs, rhs);
    }
	}
