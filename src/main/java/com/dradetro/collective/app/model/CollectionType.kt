/*
 * Kinds of collection; Collection parcels these by constant name.
 */
package com.dradetro.collective.app.model

enum class CollectionType {
    GLOBAL,
    SHARED,
    PRIVATE,
    UNKNOWN
}
