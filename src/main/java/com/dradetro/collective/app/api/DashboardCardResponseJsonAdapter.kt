/*
 * Converts between a JSON object and DashboardCardResponse, where the JSON key "cards" maps to the
 * Kotlin property dashboardCards. fromJson collects that key through a DashboardCard list adapter,
 * skips other names, and then requires the key before building the object. toJson writes the list
 * back under "cards".
 */
package com.dradetro.collective.app.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dradetro.collective.app.model.DashboardCard

class DashboardCardResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardCardResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cards")

  /**
   * The last argument gives Moshi the property name to use in its error messages for this adapter.
   */
  private val listOfDashboardCardAdapter: JsonAdapter<List<DashboardCard>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DashboardCard::class.java),
      emptySet(), "dashboardCards")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("DashboardCardResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): DashboardCardResponse {
    var dashboardCards: List<DashboardCard>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names the property first and then the JSON key, so a null "cards" value is
          // reported under both names.
          dashboardCards = listOfDashboardCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dashboardCards", "cards", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"extra":1} skips "extra", leaves dashboardCards null and throws here, while
    // {"cards":[]} yields an empty list.
    return DashboardCardResponse(
        dashboardCards = dashboardCards ?: throw Util.missingProperty("dashboardCards", "cards",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: DashboardCardResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cards")
    listOfDashboardCardAdapter.toJson(writer, value_.dashboardCards)
    writer.endObject()
  }
}
