package com.dradetro.collective.app.ui.dashboard.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dradetro.collective.app.R
import com.dradetro.collective.app.databinding.FragmentHomeBinding
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.setDebouncedOnClickListener
import com.dradetro.collective.app.util.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The dashboard: the customer's search cards and a search field that opens the asset search.
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {

    private val binding by viewBinding(FragmentHomeBinding::bind)
    private val viewModel by viewModels<HomeViewModel>()

    @Inject
    lateinit var navigationDispatcher: NavigationDispatcher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dashboardCardAdapter = DashboardCardAdapter(viewModel::onDashboardCardClick)

        binding.dashboardCardsRecycler.apply {
            setHasFixedSize(true)
            adapter = dashboardCardAdapter
        }

        viewModel.dashboardCardsLiveData.observe(viewLifecycleOwner, dashboardCardAdapter::submitList)

        viewModel.errors.observe(viewLifecycleOwner) {
            createSnackbar(R.string.all_network_error)
                .setAction(R.string.all_retry) {
                    viewModel.fetchDashboardCards()
                }
                .show()
        }

        // The field only looks like a search input: a tap opens the search screen, where the
        // query is typed.
        binding.fakeSearch.setDebouncedOnClickListener {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                navigationDispatcher.emit {
                    it.navigate(HomeFragmentDirections.actionHomeFragmentToSearch())
                }
            }
        }

        // Fetched again each time the view is created, e.g. when coming back from search.
        viewModel.fetchDashboardCards()
    }
}
