/*
 * Writes a selection's keys into a Bundle as a Parcelable list and reads them back with the key
 * class's loader, for SelectionTracker's saved state.
 */
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection is not
 * served here), written from SearchFragment's call createParcelableStorage(SearchAsset::class.java):
 * it writes a Selection into a Bundle and reads it back for SelectionTracker's saved state.
 */
public abstract class StorageStrategy<K> {

    abstract Bundle asBundle(Selection<K> selection);

    abstract Selection<K> asSelection(Bundle bundle);

    public static <K extends Parcelable> StorageStrategy<K> createParcelableStorage(Class<K> type) {
        return new ParcelableStorage<>(type);
    }

    private static final class ParcelableStorage<K extends Parcelable> extends StorageStrategy<K> {

        private static final String KEYS = "selection_keys";

        private final Class<K> type;

        ParcelableStorage(Class<K> type) {
            this.type = type;
        }

        @Override
        Bundle asBundle(Selection<K> selection) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList(KEYS, new ArrayList<>(selection.keys));
            return bundle;
        }

        @Override
        @SuppressWarnings("deprecation")
        Selection<K> asSelection(Bundle bundle) {
            bundle.setClassLoader(type.getClassLoader());
            ArrayList<K> keys = bundle.getParcelableArrayList(KEYS);
            Selection<K> selection = new Selection<>();
            if (keys != null) {
                selection.keys.addAll(keys);
            }
            return selection;
        }
    }
}
