package androidx.recyclerview.selection;

/**
 * Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection is not
 * served here), written from SearchAssetItemKeyProvider: it maps adapter positions to selection
 * keys and back. SelectionTracker uses getPosition to redraw an item whose state changed.
 */
public abstract class ItemKeyProvider<K> {

    /** Keys are mapped only for the items that are loaded. */
    public static final int SCOPE_CACHED = 1;

    /** The scope is taken as the app passes it; the tracker asks only for loaded items anyway. */
    protected ItemKeyProvider(int scope) {
    }

    /** The key of the item at this position, or null if it has none. */
    public abstract K getKey(int position);

    /** The position of the item with this key, or a negative value if it is not there. */
    public abstract int getPosition(K key);
}
