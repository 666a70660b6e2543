/*
 * View helpers that hide the soft keyboard, expose text edits as a conflated Flow, and run an
 * action once after the next global layout pass.
 */
package com.dradetro.collective.app.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate

internal fun View.hideKeyboard() {
    // Does nothing if the InputMethodManager service is unavailable. The flag value 0 requests no
    // special hide behaviour.
    ContextCompat.getSystemService(context, InputMethodManager::class.java)?.hideSoftInputFromWindow(
        windowToken,
        0
    )
}

internal fun TextView.textChanges(): Flow<CharSequence?> {
    return callbackFlow {
        val listener = object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The result of trySend is ignored, so an edit that cannot be sent is dropped.
                runCatching { trySend(s) }
            }

            override fun afterTextChanged(s: Editable?) {}
        }
        addTextChangedListener(listener)
        // Emits the current text first, so a collector gets a value before any edit happens.
        trySend(text)
        // Removes the watcher when collection ends, so the view stops calling into a closed flow.
        awaitClose { removeTextChangedListener(listener) }
    }.conflate()
}

internal fun View.doOnGlobalLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener unregisters itself before running the action, so the action runs only
            // once even if more layouts follow.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action.invoke()
        }
    })
}
