/*
 * Wraps a CopyOnWriteArrayList and exposes only iteration. Each iterator sees the list as it was
 * when iteration began, and its remove is unsupported.
 */
package observers;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The objects waiting to hear that the VCI service was bound or lost. Iterating works on a snapshot, so it is safe
 * while entries change.
 */
public class ObserverList<T> implements Iterable<T> {
    private final CopyOnWriteArrayList<T> observers = new CopyOnWriteArrayList<>();

    @Override
    public Iterator<T> iterator() {
        return observers.iterator();
    }
}
