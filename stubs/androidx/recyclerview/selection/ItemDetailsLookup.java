// Stand-in for recyclerview-selection's ItemDetailsLookup (not served by any registry): tells the
// tracker which item (position and key) lies under a touch; the app subclasses it and ItemDetails.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

public abstract class ItemDetailsLookup<K> {

    /** The item under the event, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    public abstract static class ItemDetails<K> {
        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** True when a tap at this point selects the item. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
