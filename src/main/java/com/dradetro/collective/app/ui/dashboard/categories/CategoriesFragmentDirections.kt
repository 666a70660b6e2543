/*
 * Builds the navigation directions used when leaving the categories screen. Each action is a
 * private data class that pairs a fixed action id with an optional Category and packs it into a
 * Bundle under the key "category" each time arguments is read. The companion factories are the
 * only way to obtain these objects, and the login route comes from MainDirections.
 */
package com.dradetro.collective.app.ui.dashboard.categories

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.Category
import java.io.Serializable

class CategoriesFragmentDirections private constructor() {
    private data class ActionCategoriesFragmentToSelf(val category: Category? = null) : NavDirections {
        override val actionId: Int = R.id.action_categoriesFragment_to_self
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a Category that is both is stored as a
                // Parcelable; if it is neither, the Bundle is returned empty. A null category is
                // still stored, as null.
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putSerializable("category", this.category as Serializable?)
                }
                return result
            }
    }

    private data class ActionCategoriesFragmentToSearch(val category: Category? = null) : NavDirections {
        override val actionId: Int = R.id.action_categoriesFragment_to_search
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putParcelable("category", this.category as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Category::class.java)) {
                    result.putSerializable("category", this.category as Serializable?)
                }
                return result
            }
    }

    companion object {
        fun actionCategoriesFragmentToSelf(category: Category? = null): NavDirections =
            ActionCategoriesFragmentToSelf(category)

        fun actionCategoriesFragmentToSearch(category: Category? = null): NavDirections =
            ActionCategoriesFragmentToSearch(category)

        /**
         * Reuses the shared login action rather than defining one here.
         */
        fun startLogin(): NavDirections = MainDirections.startLogin()
    }
}
