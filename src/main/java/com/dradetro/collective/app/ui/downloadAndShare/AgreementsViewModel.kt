/*
 * Exposes the repository's saved intended-use value to the UI as LiveData tied to the view model's
 * lifecycle.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.dradetro.collective.app.data.AssetUsageRepository
import com.dradetro.collective.app.model.SavedIntendedUseValue
import javax.inject.Inject

class AgreementsViewModel @Inject constructor(
  private val assetUsageRepository: AssetUsageRepository
) : ViewModel() {

  /**
   * Each read of this getter converts the flow anew, so an observer should keep the one instance
   * it got rather than read the property again.
   */
  val currentSavedIntendedUseValue: LiveData<SavedIntendedUseValue>
    get() =
      assetUsageRepository
        .savedIntendedUseValueFlow
        .asLiveData(viewModelScope.coroutineContext)
}
