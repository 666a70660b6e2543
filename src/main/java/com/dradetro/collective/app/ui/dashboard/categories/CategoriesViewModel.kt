package com.dradetro.collective.app.ui.dashboard.categories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.CategoriesService
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.SingleLiveEvent
import com.dradetro.collective.app.util.extensions.alsoLog
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ViewModel class that manages the [CategoriesFragment].
 * It exposes LiveData to update the UI as well as clicking handlers for user interaction
 */
class CategoriesViewModel @Inject constructor(
    private val categoriesService: CategoriesService,
    private val navigationDispatcher: NavigationDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /** Category used to query for subcategories or null if we are requesting top level categories */
    private val currentCategory = savedStateHandle.get<Category>("category")

    private val _categoriesLiveData = MutableLiveData<List<Category>>()
    /**
     * Lazy, so the request starts on the first read of categoriesLiveData and runs only once per
     * ViewModel. Later observers get the list already posted.
     */
    val categoriesLiveData: LiveData<List<Category>> by lazy {
        fetchCategories()
        _categoriesLiveData
    }

    private val _errors = SingleLiveEvent<Unit>()
    val errors: LiveData<Unit> get() = _errors

    /**
     * Fetch current category's subcategories or top level categories if there is no current category
     */
    private fun fetchCategories() {
        viewModelScope.launch {
            // A null path asks for top-level categories. Any response other than Success posts to
            // errors and leaves the list untouched.
            when (val response = categoriesService.getCategories(currentCategory?.path).alsoLog()) {
                is NetworkResponse.Success -> {
                    val categories = response.body.categories
                    _categoriesLiveData.postValue(categories)
                }

                else ->
                    _errors.postValue(Unit)
            }
        }
    }

    /**
     * Handle user clicking on category
     *
     * If the category contains subcategories we will navigate to the same fragment but with a new subcategory.
     * Otherwise we navigate to a search fragment with the newly clicked category.
     */
    fun onCategoryClicked(subcategory: Category) {
        viewModelScope.launch {
            // Categories with children reopen this screen one level deeper, and leaf categories go
            // straight to search.
            if (subcategory.hasSubcategories) {
                navigationDispatcher.emit { navController ->
                    val directions = CategoriesFragmentDirections.actionCategoriesFragmentToSelf(subcategory)
                    navController.navigate(directions)
                }
            } else {
                navigationDispatcher.emit { navController ->
                    val directions = CategoriesFragmentDirections.actionCategoriesFragmentToSearch(subcategory)
                    navController.navigate(directions)
                }
            }
        }
    }

    fun onAssetsLinkClick() {
        // Throws IllegalArgumentException before any navigation, so this must not be called on the
        // top-level screen where no category was passed.
        requireNotNull(currentCategory) { "Category must be present when calling onAssetsLinkClick" }

        viewModelScope.launch {
            navigationDispatcher.emit { navController ->
                val directions = CategoriesFragmentDirections.actionCategoriesFragmentToSearch(currentCategory)
                navController.navigate(directions)
            }
        }
    }
}
