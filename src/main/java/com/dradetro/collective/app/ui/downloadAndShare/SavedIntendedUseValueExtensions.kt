/*
 * Maps a saved value equal to the default instance to a null id and null details, for use in
 * requests.
 */
package com.dradetro.collective.app.ui.downloadAndShare

import com.dradetro.collective.app.model.SavedIntendedUseValue

fun SavedIntendedUseValue.getIdOrNull() =
  if (this == SavedIntendedUseValue.getDefaultInstance()) null else id

fun SavedIntendedUseValue.getDetailsOrNull() =
  if (this == SavedIntendedUseValue.getDefaultInstance()) null else details
