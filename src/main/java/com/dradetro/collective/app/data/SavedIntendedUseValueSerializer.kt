/*
 * Reads and writes the SavedIntendedUseValue protobuf for DataStore, falling back to the message's
 * default instance. Both directions run on the IO dispatcher.
 */
package com.dradetro.collective.app.data

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException

import com.dradetro.collective.app.model.SavedIntendedUseValue

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SavedIntendedUseValueSerializer : Serializer<SavedIntendedUseValue> {
    override val defaultValue: SavedIntendedUseValue = SavedIntendedUseValue.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SavedIntendedUseValue {
        return withContext(Dispatchers.IO) {
            try {
                SavedIntendedUseValue.parseFrom(input)
            } catch (exception: InvalidProtocolBufferException) {
                // Wrapping the parse failure in CorruptionException lets DataStore see the stored
                // data as corrupt rather than as a raw protobuf error.
                throw CorruptionException("Cannot read proto.", exception)
            }
        }
    }

    override suspend fun writeTo(
        t: SavedIntendedUseValue,
        output: OutputStream
    ) {
        return withContext(Dispatchers.IO) {
            t.writeTo(output)
        }
    }
}
