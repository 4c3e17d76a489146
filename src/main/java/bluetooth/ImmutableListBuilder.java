/*
 * Copies an array into a new ArrayList and returns an unmodifiable view of that copy.
 */
package bluetooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableListBuilder {

    public static List toUnmodifiableList(Object[] entries) {
        ArrayList arrayList = new ArrayList(entries.length);
        for (Object entry : entries) {
            // The first null entry throws NullPointerException, so no list is returned; an empty
            // array gives an empty list.
            Objects.requireNonNull(entry);
            arrayList.add(entry);
        }
        return Collections.unmodifiableList(arrayList);
    }
}
