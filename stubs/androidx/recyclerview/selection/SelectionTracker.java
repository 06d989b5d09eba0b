// Stand-in for recyclerview-selection's SelectionTracker (not served by any registry): keeps the
// selected keys of a RecyclerView. A tap on an item whose details are in their selection hotspot
// selects it (or deselects it when already selected) as far as the predicate allows; observers
// hear of each change and the adapter rebinds the rows concerned.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectionTracker<K> {
    private static final String SELECTION_CHANGED = "Selection-Changed";

    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final SelectionPredicate<K> predicate;

    private SelectionTracker(Builder<K> b) {
        recyclerView = b.recyclerView;
        keyProvider = b.keyProvider;
        detailsLookup = b.detailsLookup;
        predicate = b.predicate;
        final GestureDetector taps = new GestureDetector(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onTap(e);
                        return false;
                    }
                });
        // Watches the touches without taking them from the rows.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                taps.onTouchEvent(e);
                return false;
            }
        });
    }

    /**
     * Here only a single tap inside the item's hotspot toggles it; the library also selects an
     * item on a long press and, while a selection exists, toggles any tapped item, neither of
     * which this stub does.
     */
    private void onTap(MotionEvent e) {
        ItemDetailsLookup.ItemDetails<K> details = detailsLookup.getItemDetails(e);
        if (details == null || details.getSelectionKey() == null || !details.inSelectionHotspot(e)) return;
        K key = details.getSelectionKey();
        if (isSelected(key)) deselect(key);
        else select(key);
    }

    public boolean select(K key) {
        return setItemsSelected(java.util.Collections.singletonList(key), true);
    }

    public boolean deselect(K key) {
        return setItemsSelected(java.util.Collections.singletonList(key), false);
    }

    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            if (selection.contains(key) == selected || !predicate.canSetStateForKey(key, selected)) continue;
            if (selected && !predicate.canSelectMultiple()) {
                for (K old : selection) change(old, false);
            }
            change(key, selected);
            changed = true;
        }
        if (changed) notifySelectionChanged();
        return changed;
    }

    public boolean clearSelection() {
        if (selection.isEmpty()) return false;
        for (K key : selection) change(key, false);
        notifySelectionChanged();
        return true;
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    private void change(K key, boolean selected) {
        if (selected) selection.keys.add(key);
        else selection.keys.remove(key);
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onItemStateChanged(key, selected);
        int position = keyProvider.getPosition(key);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null && position != RecyclerView.NO_POSITION) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> o : new ArrayList<>(observers)) o.onSelectionChanged();
    }

    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    public abstract static class SelectionPredicate<K> {
        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    public static final class Builder<K> {
        private final RecyclerView recyclerView;
        private final ItemKeyProvider<K> keyProvider;
        private final ItemDetailsLookup<K> detailsLookup;
        private SelectionPredicate<K> predicate = SelectionPredicates.createSelectAnything();

        /** The id and storage name the selection for saving; this stand-in keeps it in memory only. */
        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }
}
