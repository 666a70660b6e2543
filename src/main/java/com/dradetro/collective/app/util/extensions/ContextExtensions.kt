/*
 * Shows a Toast of the given text on this context, short by default.
 */
package com.dradetro.collective.app.util.extensions

import android.content.Context
import android.widget.Toast

internal fun Context.toast(
    text: String,
    length: Int = Toast.LENGTH_SHORT
) = Toast.makeText(this, text, length).show()
