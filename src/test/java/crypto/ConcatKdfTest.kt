/*
 * Checks ConcatKdf's key derivation against an input built here from scratch. That input is a
 * 4-byte counter of 1, the shared secret, the key length in bits, the algorithm name, each party's
 * data length-prefixed (or a length of 0 when absent) and a label. The tests hash it and compare
 * the derived key with the result. A 32-byte secret pairs with SHA-256 and a 48-byte one with
 * SHA-384, and encryption keys take the first key-length bytes of the digest. MAC keys take the
 * whole digest under the Integrity label, and a secret length with no matching digest must throw.
 */
package crypto

import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JOSEException
import com.nimbusds.jose.JWEAlgorithm
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.*
import org.junit.Test

class ConcatKdfTest {

    /**
     * Big-endian, as ByteBuffer writes by default, so 128 becomes the bytes 0, 0, 0, 128.
     */
    private fun int(value: Int) = ByteBuffer.allocate(4).putInt(value).array()

    /** The ConcatKDF input, built here independently of the class under test. */
    private fun input(secret: ByteArray, keyBits: Int, alg: String, apu: ByteArray?, apv: ByteArray?, label: String) =
        ByteArrayOutputStream().apply {
            write(int(1)); write(secret); write(int(keyBits)); write(alg.toByteArray())
            // A missing party still writes a 4-byte zero length, so no party data at all gives
            // eight zero bytes in that position.
            for (party in listOf(apu, apv)) if (party != null) { write(int(party.size)); write(party) } else write(int(0))
            write(label.toByteArray())
        }.toByteArray()

    @Test
    fun encryptionKeyIsFirstHalfOfShaDigestSizedBySecret() {
        val secret32 = ByteArray(32) { it.toByte() }
        val key = ConcatKdf.deriveEncryptionKey(SecretKeySpec(secret32, "EC"), EncryptionMethod.A128GCM, "alice".toByteArray(), null)
        val digest = MessageDigest.getInstance("SHA-256").digest(input(secret32, 128, "A128GCM", "alice".toByteArray(), null, "Encryption"))
        assertEquals("AES", key.algorithm)
        // A128GCM needs 128 bits, so the key is the first 16 of SHA-256's 32 bytes.
        assertArrayEquals(digest.copyOf(16), key.encoded)

        val secret48 = ByteArray(48) { (it * 3).toByte() }
        val key384 = ConcatKdf.deriveEncryptionKey(SecretKeySpec(secret48, "EC"), EncryptionMethod.A192GCM, null, "bob".toByteArray())
        val digest384 = MessageDigest.getInstance("SHA-384").digest(input(secret48, 192, "A192GCM", null, "bob".toByteArray(), "Encryption"))
        // With a 48-byte secret the digest is SHA-384, 48 bytes, and A192GCM keeps the first 24.
        assertArrayEquals(digest384.copyOf(24), key384.encoded)
    }

    @Test
    fun macKeyIsWholeDigestWithIntegrityLabel() {
        val secret = ByteArray(32) { (255 - it).toByte() }
        val key = ConcatKdf.deriveMacKey(SecretKeySpec(secret, "EC"), JWEAlgorithm.ECDH_ES, null, null)
        // ECDH-ES here uses 256 bits and the Integrity label instead of Encryption.
        val digest = MessageDigest.getInstance("SHA-256").digest(input(secret, 256, "ECDH-ES", null, null, "Integrity"))
        assertEquals("HMACSHA256", key.algorithm)
        // The MAC key is all 32 bytes of the digest.
        assertArrayEquals(digest, key.encoded)
    }

    @Test(expected = JOSEException::class)
    fun secretLengthWithoutShaDigestFails() {
        // 20 bytes matches neither 32 nor 48, so no digest is chosen and the derivation throws.
        ConcatKdf.deriveEncryptionKey(SecretKeySpec(ByteArray(20), "EC"), EncryptionMethod.A128GCM, null, null)
    }
}
