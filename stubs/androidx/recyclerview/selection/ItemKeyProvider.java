// Stand-in for recyclerview-selection's ItemKeyProvider (not served by any registry): maps adapter
// positions to selection keys and back; the app subclasses it.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Every position has a key, whether or not its row is laid out. */
    public static final int SCOPE_MAPPED = 0;

    /** The scope states which positions have keys; the tracker asks for positions either way. */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
