// Stand-in for recyclerview-selection's StorageStrategy (not served by any registry): ties a tracker
// builder to its key type (here Long item ids); the selection is not saved across restarts.
package androidx.recyclerview.selection;

public class StorageStrategy<K> {
    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
