/*
 * A fixed set of file kinds, with UNKNOWN and OTHER as separate constants.
 */
package com.dradetro.collective.app.model

enum class FileType {
  AUDIO, COMPRESSED_ARCHIVE, IMAGE, INDESIGN, DOCUMENT, VIDEO, UNKNOWN, OTHER
}
