/*
 * Round-trips a SavedIntendedUseValue through SavedIntendedUseValueSerializer's writeTo and
 * readFrom on in-memory streams, and checks how readFrom treats an empty stream and a cut-off one.
 */
package com.dradetro.collective.app.data

import androidx.datastore.core.CorruptionException
import com.dradetro.collective.app.model.SavedIntendedUseValue
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class SavedIntendedUseValueSerializerTest {

    @Test
    fun savedValueComesBackAsWrittenAndBrokenBytesReadAsCorruption() = runBlocking {
        val value = SavedIntendedUseValue.newBuilder()
            .setId("iu-other").setDisplayName("Other").setSupportsDetails(true).setDetails("Trade fair")
            .build()
        val out = ByteArrayOutputStream()
        SavedIntendedUseValueSerializer.writeTo(value, out)

        assertEquals(value, SavedIntendedUseValueSerializer.readFrom(ByteArrayInputStream(out.toByteArray())))
        // An empty stream reads as defaultValue, not as an error.
        assertEquals(
            SavedIntendedUseValueSerializer.defaultValue,
            SavedIntendedUseValueSerializer.readFrom(ByteArrayInputStream(ByteArray(0)))
        )
        // A field that says it is longer than the bytes left
        val truncated = out.toByteArray().copyOf(4)
        // readFrom is a suspend function, so the lambda needs its own runBlocking.
        // CorruptionException is the type DataStore treats as a corrupt file.
        assertThrows(CorruptionException::class.java) {
            runBlocking { SavedIntendedUseValueSerializer.readFrom(ByteArrayInputStream(truncated)) }
        }
        // Unit makes runBlocking, and so the test method, return Unit instead of assertThrows'
        // result, because JUnit 4 requires void test methods.
        Unit
    }
}
