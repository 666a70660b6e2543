/*
 * Builds the navigation directions used by the home screen. A private data class holds optional
 * search text and an optional dashboard card, and turns them into a Bundle under the
 * home-to-search action id. The companion object's factories hide that class behind NavDirections
 * and forward the login action to MainDirections.
 */
package com.dradetro.collective.app.ui.dashboard.home

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dradetro.collective.app.MainDirections
import com.dradetro.collective.app.R
import com.dradetro.collective.app.model.DashboardCard
import java.io.Serializable

class HomeFragmentDirections private constructor() {
  private data class ActionHomeFragmentToSearch(
    public val search: String? = null,
    public val dashboardCard: DashboardCard? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_homeFragment_to_search

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("search", this.search)
        // The card type is checked at runtime, and Parcelable is tried before Serializable; if it
        // is neither, the "dashboardCard" key is never written.
        if (Parcelable::class.java.isAssignableFrom(DashboardCard::class.java)) {
          result.putParcelable("dashboardCard", this.dashboardCard as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(DashboardCard::class.java)) {
          result.putSerializable("dashboardCard", this.dashboardCard as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionHomeFragmentToSearch(search: String? = null, dashboardCard: DashboardCard?
        = null): NavDirections = ActionHomeFragmentToSearch(search, dashboardCard)

    public fun startLogin(): NavDirections = MainDirections.startLogin()
  }
}
