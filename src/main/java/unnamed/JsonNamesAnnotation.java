/*
 * Implements the JsonNames annotation interface as a plain object holding alternative JSON names,
 * with annotation-style toString, hashCode and equals.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

import kotlinx.serialization.json.JsonNames;

public final class JsonNamesAnnotation implements JsonNames {
    private final String[] nameValues;

    public JsonNamesAnnotation(String[] names) {
        this.nameValues = Objects.requireNonNull(names);
    }

    public final String[] names() {
        return nameValues;
    }

    public final Class annotationType() {
        return JsonNames.class;
    }

    public final String toString() {
        return "@kotlinx.serialization.json.JsonNames(names=" + Arrays.toString(this.nameValues) + ")";
    }

    public final int hashCode() {
        // Mixes a fixed constant with the array hash.
        return 0x17afccb8 ^ Arrays.hashCode(this.nameValues);
    }

    public final boolean equals(Object other) {
        if (!(other instanceof JsonNames)) return false;
        // Equal to any JsonNames with the same names in the same order.
        return Arrays.equals(nameValues, ((JsonNames) other).names());
    }
}
