/*
 * Builds a one-element raw List by passing a fresh one-slot array to ImmutableListBuilder.
 */
package bluetooth;

import java.util.List;

public abstract class SingletonList {

    /**
     * One-element unmodifiable list; a null element throws NullPointerException.
     */
    public static List of(Object element) {
        return ImmutableListBuilder.toUnmodifiableList(new Object[]{element});
    }
}
