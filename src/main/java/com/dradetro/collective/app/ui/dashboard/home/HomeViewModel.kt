/*
 * Loads dashboard cards for the home screen and sends card clicks on to the search screen.
 * fetchDashboardCards calls DashboardService inside viewModelScope. On success it publishes only
 * the "ASSET_SEARCH" cards through dashboardCardsLiveData, and on any other response it signals
 * errors. onDashboardCardClick hands a navigation lambda to NavigationDispatcher. Nothing is
 * loaded until fetchDashboardCards is called.
 */
package com.dradetro.collective.app.ui.dashboard.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.api.DashboardService
import com.dradetro.collective.app.model.DashboardCard
import com.dradetro.collective.app.ui.NavigationDispatcher
import com.dradetro.collective.app.util.SingleLiveEvent
import com.dradetro.collective.app.util.extensions.alsoLog
import javax.inject.Inject
import kotlinx.coroutines.launch

class HomeViewModel @Inject constructor(
        private val dashboardService: DashboardService,
        private val navigationDispatcher: NavigationDispatcher
) : ViewModel() {
    private val _dashboardCardsLiveData = MutableLiveData<List<DashboardCard>>()
    /**
     * The error stream carries no detail, so observers learn only that a fetch failed.
     */
    private val _errors = SingleLiveEvent<Unit>()

    val dashboardCardsLiveData: LiveData<List<DashboardCard>> = _dashboardCardsLiveData
    val errors: LiveData<Unit> = _errors

    fun fetchDashboardCards() {
        viewModelScope.launch {
            val cardsResponse = dashboardService.getCards().alsoLog()
            when (cardsResponse) {
                is NetworkResponse.Success -> {
                    // Only asset search cards are shown on the dashboard
                    val cards = cardsResponse.body.dashboardCards.filter {
                        it.actionType == "ASSET_SEARCH"
                    }
                    // If no card matches the filter, an empty list is posted, which replaces any
                    // earlier cards.
                    _dashboardCardsLiveData.postValue(cards)
                }

                else -> {
                    _errors.postValue(Unit)
                }
            }
        }
    }

    fun onDashboardCardClick(dashboardCard: DashboardCard) {
        viewModelScope.launch {
            // The card becomes the dashboardCard argument, and search is left null.
            navigationDispatcher.emit {
                it.navigate(
                    HomeFragmentDirections.actionHomeFragmentToSearch(dashboardCard = dashboardCard)
                )
            }
        }
    }
}
