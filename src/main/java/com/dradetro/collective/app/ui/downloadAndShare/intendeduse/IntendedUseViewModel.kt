/*
 * Loads the intended-use choices from the repository, marks the one matching the last saved value,
 * and exposes the list to the screen. Selection and details edits each build a whole new list and
 * post it. The old list is never changed in place. A fetch must succeed before either edit is
 * called, because both throw while no list has been set. A failed fetch posts a value-less error
 * event, and saving sends the selected value and its details to the repository.
 */
package com.dradetro.collective.app.ui.downloadAndShare.intendeduse

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.haroldadmin.cnradapter.NetworkResponse
import com.dradetro.collective.app.data.AssetUsageRepository
import com.dradetro.collective.app.util.SingleLiveEvent
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntendedUseViewModel @Inject constructor(
    private val assetUsageRepository: AssetUsageRepository,
) : ViewModel() {

    private val _intendedUseValueWrappers = MutableLiveData<List<IntendedUseValueWrapper>>()
    val intendedUseValueWrappers: LiveData<List<IntendedUseValueWrapper>>
        get() = _intendedUseValueWrappers

    /**
     * Carries no data. Unit is posted once for each fetch that does not return a success response.
     */
    private val _errors = SingleLiveEvent<Unit>()
    val errors: LiveData<Unit>
        get() = _errors

    fun fetchIntendedUseValues() {
        viewModelScope.launch {
            val result = assetUsageRepository.fetchIntendedUseValues()
            if (result is NetworkResponse.Success) {
                // first() reads only the saved value current at this moment and does not keep
                // collecting later changes.
                val lastSavedIntendedUseValue = assetUsageRepository.savedIntendedUseValueFlow.first()

                // For example, if the saved id is "b", wrapper "b" is selected and takes the saved
                // details. Every other wrapper is unselected with null details.
                val intendedUseValueWrappers = result.body.map { responseValue ->
                    val selected = (lastSavedIntendedUseValue.id == responseValue.id)
                    IntendedUseValueWrapper(
                        intendedUseValue = responseValue,
                        selected = selected,
                        details = if (selected) lastSavedIntendedUseValue.details else null
                    )
                }
                _intendedUseValueWrappers.postValue(intendedUseValueWrappers)
            } else {
                _errors.postValue(Unit)
            }
        }
    }

    /**
     * Moves the selection to the given id and clears it on all others. Details are kept on every
     * wrapper, so switching back to an earlier choice still shows its text. An id that matches
     * nothing leaves no row selected.
     */
    fun onIntendedUseValueSelected(id: String) = _intendedUseValueWrappers.value?.let { list ->
        val intendedUseValueWrappers = list.map { wrapper ->
            IntendedUseValueWrapper(
                intendedUseValue = wrapper.intendedUseValue,
                selected = wrapper.intendedUseValue.id == id,
                details = wrapper.details
            )
        }
        _intendedUseValueWrappers.postValue(intendedUseValueWrappers)
    } ?: throw IllegalArgumentException("Cannot select a value when there are none")

    /**
     * Changes details only on the wrapper with the given id and leaves the selection as it is.
     */
    fun onDetailsEntered(id: String, details: String) = _intendedUseValueWrappers.value?.let { list ->
        val intendedUseValueWrappers = list.map { wrapper ->
            IntendedUseValueWrapper(
                intendedUseValue = wrapper.intendedUseValue,
                selected = wrapper.selected,
                details = if (wrapper.intendedUseValue.id == id) details else wrapper.details
            )
        }
        _intendedUseValueWrappers.postValue(intendedUseValueWrappers)
    } ?: throw IllegalArgumentException("Cannot select a value when there are none")

    fun saveSelectedIntendedUseValue() {
        viewModelScope.launch {
            // If nothing is selected or no list is loaded, both the value and the details passed
            // to the repository are null.
            val selectedWrapper = _intendedUseValueWrappers.value?.firstOrNull { it.selected }
            val intendedUseValue = selectedWrapper?.intendedUseValue
            val details = selectedWrapper?.details
            // The screen closes at once, clearing this view model: the save must outlive it.
            withContext(NonCancellable) { assetUsageRepository.saveSelectedIntendedUseValue(intendedUseValue, details) }
        }
    }
}
