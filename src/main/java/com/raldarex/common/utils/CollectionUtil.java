/*
 * Checks for emptiness while treating a null collection as empty, so callers need no separate null
 * test.
 */
package com.raldarex.common.utils;

import java.util.Collection;

public final class CollectionUtil {
    private CollectionUtil() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
