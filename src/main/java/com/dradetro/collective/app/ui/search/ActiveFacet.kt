/*
 * Pairs a facet with one of its values, forming one selected filter.
 */
package com.dradetro.collective.app.ui.search

import com.dradetro.collective.app.model.Facet
import com.dradetro.collective.app.model.FacetValue

data class ActiveFacet(
    val facet: Facet,
    val facetValue: FacetValue
)
