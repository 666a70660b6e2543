/*
 * Holds four optional search arguments, a query string and three model objects, and moves them
 * through a Bundle or a SavedStateHandle under keys named after the properties. Each model value
 * is written as Parcelable if its class implements Parcelable, otherwise as Serializable, and not
 * written at all if it is neither. Reading accepts either kind, and throws
 * UnsupportedOperationException only for a present key whose class is neither. An absent key reads
 * back as null, so writers and readers must agree on the key strings for values to survive a round
 * trip.
 */
package com.dradetro.collective.app

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.model.Collection
import com.dradetro.collective.app.model.DashboardCard
import java.io.Serializable

/**
 * Every property defaults to null, so callers pass only the filters they have.
 */
data class SearchGraphArgs(
    val search: String? = null,
    val category: Category? = null,
    val collection: Collection? = null,
    val dashboardCard: DashboardCard? = null
) : NavArgs {

    @Suppress("MemberVisibilityCanBePrivate")
    fun toBundle(): Bundle {
        val __outArgs = Bundle()
        // putString stores the key even when search is null, so containsKey("search") is true
        // afterwards and the reader yields null either way.
        __outArgs.putString("search", this.search)
        // The checks test the declared class, not the runtime value, so the same branch is taken
        // for every instance, including a null category.
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            // Casting null to Parcelable? succeeds, so a null category is stored as a null entry
            // under the key.
            __outArgs.putParcelable("category", this.category as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            __outArgs.putSerializable("category", this.category as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
            __outArgs.putParcelable("collection", this.collection as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
            __outArgs.putSerializable("collection", this.collection as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(DashboardCard::class.java)) {
            __outArgs.putParcelable("dashboardCard", this.dashboardCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardCard::class.java)) {
            __outArgs.putSerializable("dashboardCard", this.dashboardCard as Serializable?)
        }
        return __outArgs
    }

    /**
     * Mirrors toBundle with the same keys and the same Parcelable-then-Serializable order, but
     * assigns values through the handle's indexed set instead of typed put methods.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val __outArgs = SavedStateHandle()
        __outArgs["search"] = this.search
        if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
            __outArgs["category"] = this.category as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
            __outArgs["category"] = this.category as Serializable?
        }
        if (Parcelable::class.java.isAssignableFrom(Collection::class.java)) {
            __outArgs["collection"] = this.collection as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(Collection::class.java)) {
            __outArgs["collection"] = this.collection as Serializable?
        }
        if (Parcelable::class.java.isAssignableFrom(DashboardCard::class.java)) {
            __outArgs["dashboardCard"] = this.dashboardCard as Parcelable?
        } else if (Serializable::class.java.isAssignableFrom(DashboardCard::class.java)) {
            __outArgs["dashboardCard"] = this.dashboardCard as Serializable?
        }
        return __outArgs
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchGraphArgs {
            // Must come before the get calls so model classes stored as Parcelable can be resolved
            // when the bundle is unparcelled.
            bundle.setClassLoader(SearchGraphArgs::class.java.classLoader)
            val search : String?
            if (bundle.containsKey("search")) {
                search = bundle.getString("search")
            } else {
                 // A missing key and a stored null both produce a null search.
                 search = null
            }
            val category : Category?
            if (bundle.containsKey("category")) {
                // Either interface is enough for reading, since get returns the stored object
                // however it was written; the cast then narrows it to Category, and a stored null
                // stays null.
                category = if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                        Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    bundle.get("category") as Category?
                } else {
                    // Reached only when the key exists but Category implements neither interface;
                    // toBundle never writes the key in that case, so only a bundle built elsewhere
                    // can trigger it.
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                category = null
            }
            val collection : Collection?
            if (bundle.containsKey("collection")) {
                collection = if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
                        Serializable::class.java.isAssignableFrom(Collection::class.java)) {
                    // Same pattern as category: a present key with a supported class yields the
                    // stored object cast to Collection, or null.
                    bundle.get("collection") as Collection?
                } else {
                    throw UnsupportedOperationException(Collection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                collection = null
            }
            val dashboardCard : DashboardCard?
            if (bundle.containsKey("dashboardCard")) {
                dashboardCard = if (Parcelable::class.java.isAssignableFrom(DashboardCard::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardCard::class.java)) {
                    // Same pattern again for dashboardCard.
                    bundle.get("dashboardCard") as DashboardCard?
                } else {
                    throw UnsupportedOperationException(DashboardCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                dashboardCard = null
            }
            return SearchGraphArgs(search, category, collection, dashboardCard)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SearchGraphArgs {
            val search : String?
            if (savedStateHandle.contains("search")) {
                search = savedStateHandle["search"]
            } else {
                 search = null
            }
            val category : Category?
            if (savedStateHandle.contains("category")) {
                // The interface check runs only when the key is present, so an absent key never
                // throws, even for an unsupported class.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java) ||
                        Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    category = savedStateHandle["category"]
                } else {
                    throw UnsupportedOperationException(Category::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                category = null
            }
            val collection : Collection?
            if (savedStateHandle.contains("collection")) {
                if (Parcelable::class.java.isAssignableFrom(Collection::class.java) ||
                        Serializable::class.java.isAssignableFrom(Collection::class.java)) {
                    collection = savedStateHandle["collection"]
                } else {
                    throw UnsupportedOperationException(Collection::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                collection = null
            }
            val dashboardCard : DashboardCard?
            if (savedStateHandle.contains("dashboardCard")) {
                if (Parcelable::class.java.isAssignableFrom(DashboardCard::class.java) ||
                        Serializable::class.java.isAssignableFrom(DashboardCard::class.java)) {
                    dashboardCard = savedStateHandle["dashboardCard"]
                } else {
                    throw UnsupportedOperationException(DashboardCard::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                dashboardCard = null
            }
            // Example: a handle holding only "search" = "shoes" gives SearchGraphArgs("shoes",
            // null, null, null).
            return SearchGraphArgs(search, category, collection, dashboardCard)
        }
    }
}
