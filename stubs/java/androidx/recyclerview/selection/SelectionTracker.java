package androidx.recyclerview.selection;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection is not
 * served here), written from the app's calls in ui/search/: built through Builder with a selection
 * predicate, asked for its selection, cleared, observed, and saved to and restored from the
 * fragment's Bundle.
 *
 * Touches: a long press on an item selects it; while a selection exists (or where the item's
 * details say the touch is in its selection hotspot) a tap toggles the item. The predicate can
 * refuse any change. A gesture the tracker acted on is taken from the item views, so they see no
 * click for it. Each changed item is redrawn through the RecyclerView's adapter.
 */
public class SelectionTracker<K> {

    private static final String STATE_PREFIX = "selection_tracker:";
    private static final Object SELECTION_CHANGED = "selection_changed";

    private final String selectionId;
    private final RecyclerView recyclerView;
    private final ItemKeyProvider<K> keyProvider;
    private final ItemDetailsLookup<K> detailsLookup;
    private final StorageStrategy<K> storage;
    private final SelectionPredicate<K> predicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(Builder<K> builder) {
        selectionId = builder.selectionId;
        recyclerView = builder.recyclerView;
        keyProvider = builder.keyProvider;
        detailsLookup = builder.detailsLookup;
        storage = builder.storage;
        predicate = builder.predicate;
        recyclerView.addOnItemTouchListener(new TouchHandler());
    }

    /** The live selection. */
    public Selection<K> getSelection() {
        return selection;
    }

    public boolean hasSelection() {
        return !selection.isEmpty();
    }

    public boolean isSelected(K key) {
        return key != null && selection.contains(key);
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    /** Selects the key unless it is already selected or the predicate refuses. */
    public boolean select(K key) {
        if (selection.contains(key) || !predicate.canSetStateForKey(key, true)) {
            return false;
        }
        if (!predicate.canSelectMultiple()) {
            clearSelection();
        }
        selection.keys.add(key);
        redraw(key);
        notifySelectionChanged();
        return true;
    }

    /** Deselects the key unless it is not selected or the predicate refuses. */
    public boolean deselect(K key) {
        if (!selection.contains(key) || !predicate.canSetStateForKey(key, false)) {
            return false;
        }
        selection.keys.remove(key);
        redraw(key);
        notifySelectionChanged();
        return true;
    }

    /** Empties the selection; returns false if it was empty already. */
    public boolean clearSelection() {
        if (selection.isEmpty()) {
            return false;
        }
        List<K> cleared = new ArrayList<>(selection.keys);
        selection.keys.clear();
        for (K key : cleared) {
            redraw(key);
        }
        notifySelectionChanged();
        return true;
    }

    public void onSaveInstanceState(Bundle state) {
        if (!selection.isEmpty()) {
            state.putBundle(STATE_PREFIX + selectionId, storage.asBundle(selection));
        }
    }

    /** Puts back a saved selection and tells the observers through onSelectionRestored. */
    public void onRestoreInstanceState(Bundle state) {
        Bundle saved = state == null ? null : state.getBundle(STATE_PREFIX + selectionId);
        if (saved == null) {
            return;
        }
        Selection<K> restored = storage.asSelection(saved);
        if (restored.isEmpty()) {
            return;
        }
        selection.keys.clear();
        selection.keys.addAll(restored.keys);
        for (K key : selection.keys) {
            redraw(key);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionRestored();
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(observers)) {
            observer.onSelectionChanged();
        }
    }

    /** Rebinds the key's item, if it is in the adapter, so it shows its new state. */
    private void redraw(K key) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        int position = keyProvider.getPosition(key);
        if (adapter != null && position >= 0 && position < adapter.getItemCount()) {
            adapter.notifyItemChanged(position, SELECTION_CHANGED);
        }
    }

    /** Turns long presses and taps on items into selection changes. */
    private final class TouchHandler extends GestureDetector.SimpleOnGestureListener
            implements RecyclerView.OnItemTouchListener {

        private final GestureDetector detector = new GestureDetector(recyclerView.getContext(), this);
        // Set once the tracker acted on the current gesture: the rest of it is taken from the
        // item views.
        private boolean handled;

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handled = false;
            }
            detector.onTouchEvent(e);
            return handled;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            detector.onTouchEvent(e);
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        @Override
        public void onLongPress(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
            if (item != null && item.getSelectionKey() != null && !isSelected(item.getSelectionKey())) {
                handled = setState(item, true);
            }
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            ItemDetailsLookup.ItemDetails<K> item = detailsLookup.getItemDetails(e);
            if (item == null || item.getSelectionKey() == null
                    || (!hasSelection() && !item.inSelectionHotspot(e))) {
                return false;
            }
            handled = setState(item, !isSelected(item.getSelectionKey()));
            return handled;
        }

        private boolean setState(ItemDetailsLookup.ItemDetails<K> item, boolean selected) {
            if (!predicate.canSetStateAtPosition(item.getPosition(), selected)) {
                return false;
            }
            return selected ? select(item.getSelectionKey()) : deselect(item.getSelectionKey());
        }
    }

    /** Builds a tracker for one RecyclerView; its adapter must be set before items are redrawn. */
    public static final class Builder<K> {

        final String selectionId;
        final RecyclerView recyclerView;
        final ItemKeyProvider<K> keyProvider;
        final ItemDetailsLookup<K> detailsLookup;
        final StorageStrategy<K> storage;
        // Every change is asked of it; the app always sets one.
        SelectionPredicate<K> predicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.selectionId = selectionId;
            this.recyclerView = recyclerView;
            this.keyProvider = keyProvider;
            this.detailsLookup = detailsLookup;
            this.storage = storage;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.predicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(this);
        }
    }

    /** Decides whether an item may change state. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Told of selection changes; override what is needed. */
    public abstract static class SelectionObserver<K> {

        public void onSelectionChanged() {
        }

        public void onSelectionRestored() {
        }
    }
}
