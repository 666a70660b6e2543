package com.dradetro.collective.app.ui.dashboard.categories

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentCategoriesBinding
import com.dradetro.collective.app.model.Category
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * One level of the category tree: the top-level categories, or the subcategories of the category
 * passed as the "category" argument, which also get a link to all of that category's assets.
 */
@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment(R.layout.fragment_categories) {

    private val binding by viewBinding(FragmentCategoriesBinding::bind)
    private val viewModel by viewModels<CategoriesViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same argument CategoriesViewModel reads; null on the top level.
        val currentCategory = arguments?.getParcelable<Category>("category")

        val categoriesAdapter = CategoriesAdapter(viewModel::onCategoryClicked)

        // The assets link needs a current category, so the top level shows the list alone.
        binding.categoriesRecycler.adapter = if (currentCategory != null) {
            ConcatAdapter(
                SubcategoryHeaderAdapter(currentCategory, viewModel::onAssetsLinkClick),
                categoriesAdapter
            )
        } else {
            categoriesAdapter
        }

        viewModel.categoriesLiveData.observe(viewLifecycleOwner) { categories ->
            categoriesAdapter.submitList(categories)
            binding.noCategoriesGroup.isVisible = categories.isEmpty()
        }

        viewModel.errors.observe(viewLifecycleOwner) {
            createSnackbar(R.string.all_network_error).show()
        }
    }
}
