package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection is not
 * served here), written from SearchAssetItemDetailsLookup and SearchAssetsAdapter: it tells
 * SelectionTracker which item a touch is over.
 */
public abstract class ItemDetailsLookup<K> {

    /** The item under the touch, or null when there is none. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** One item as SelectionTracker sees it: its adapter position and its selection key. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        /** The key, or null for an item that cannot be selected. */
        public abstract K getSelectionKey();

        /** True when a single tap here selects the item even while nothing is selected. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
