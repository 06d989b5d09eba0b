// Stand-in for recyclerview-selection's Selection (not served by any registry): the set of keys a
// SelectionTracker holds, in the order they were selected.
package androidx.recyclerview.selection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {
    final Set<K> keys = new LinkedHashSet<>();

    public boolean contains(K key) {
        return keys.contains(key);
    }

    public int size() {
        return keys.size();
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    /** Iterates over a copy, so an observer may change the selection while it reads it. */
    @Override
    public Iterator<K> iterator() {
        return new ArrayList<>(keys).iterator();
    }
}
