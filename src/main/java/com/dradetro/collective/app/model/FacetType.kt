/*
 * Facet parcels these by constant name and restores them with valueOf.
 */
package com.dradetro.collective.app.model

enum class FacetType {
  FILE_TYPE, METADATA, UNKNOWN
}
