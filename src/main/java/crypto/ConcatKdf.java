package crypto;

import com.nimbusds.jose.JOSEException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.util.IntegerUtils;
import com.nimbusds.jose.util.StandardCharset;

/**
 * Concat KDF.
 *
 * <p>Derives AES encryption keys and HMAC integrity keys from a shared secret.
 */
public class ConcatKdf {

    /**
     * Counter.
     */
    private static final byte[] ROUND_COUNTER = new byte[] { 0x00, 0x00, 0x00, 0x01 };

    /**
     * Length of empty data (zero bits).
     */
    private static final byte[] ZERO_LENGTH = new byte[] { 0x00, 0x00, 0x00, 0x00 };

    /**
     * "Encryption" label.
     */
    private static final byte[] ENCRYPTION_LABEL = new byte[] { (byte) 69, (byte) 110, (byte) 99, (byte) 114,
            (byte) 121, (byte) 112, (byte) 116, (byte) 105, (byte) 111, (byte) 110 };

    /**
     * "Integrity" label.
     */
    private static final byte[] INTEGRITY_LABEL = new byte[] { (byte) 73, (byte) 110, (byte) 116, (byte) 101,
            (byte) 103, (byte) 114, (byte) 105, (byte) 116, (byte) 121 };

    /**
     * Derives an AES key from the shared secret through one ConcatKDF round, hashing with SHA-l,
     * where l is the secret's length in bits. Field order is part of the derivation, so reordering
     * any write changes every key.
     */
    public static SecretKey deriveEncryptionKey(SecretKey sharedSecret, Algorithm algID, byte[] apu, byte[] apv)
            throws JOSEException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int l;
        try {
            // 1 ConcatKDF counter
            baos.write(ROUND_COUNTER);

            // 2 Shared secret Z and derived key length in bits
            byte[] z = sharedSecret.getEncoded();
            baos.write(z);
            // l picks both the digest and the declared key size. A 32-byte secret gives l = 256.
            l = z.length * 8;
            // The declared length is half of l, which matches the truncation below. With l = 256,
            // this writes 128.
            baos.write(IntegerUtils.toBytes(l / 2));

            // 3 AlgorithmID
            baos.write(algID.toString().getBytes(StandardCharset.UTF_8));

            // 4 PartyUInfo
            if (apu != null) {
                // The length goes before the bytes so the PartyUInfo and PartyVInfo fields cannot
                // run together. Null writes ZERO_LENGTH and no data.
                baos.write(IntegerUtils.toBytes(apu.length));
                baos.write(apu);
            } else {
                baos.write(ZERO_LENGTH);
            }

            // 5 PartyVInfo
            if (apv != null) {
                baos.write(IntegerUtils.toBytes(apv.length));
                baos.write(apv);
            } else {
                baos.write(ZERO_LENGTH);
            }

            // 6 SuppPubInfo (simply set to "Encryption")
            baos.write(ENCRYPTION_LABEL);
        } catch (IOException e) {
            // Writing to a ByteArrayOutputStream is wrapped so callers only see JOSEException.
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] inputBlock = baos.toByteArray();

        MessageDigest messageDigest;
        try {
            // A 32-byte secret asks for "SHA-256" and a 48-byte one for "SHA-384". A length with
            // no digest of that name fails here as a JOSEException.
            messageDigest = MessageDigest.getInstance("SHA-" + l);
        } catch (NoSuchAlgorithmException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] derivedKey = messageDigest.digest(inputBlock);

        // Truncate to the first half of the digest
        int keyLength = derivedKey.length / 2;
        // A SHA-256 digest of 32 bytes becomes a 16-byte AES key, the 128 bits declared above.
        byte[] truncatedKey = new byte[keyLength];
        System.arraycopy(derivedKey, 0, truncatedKey, 0, keyLength);

        return new SecretKeySpec(truncatedKey, "AES");
    }

    /**
     * Derives an integrity MAC (HMAC) key.
     *
     * @param sharedSecret The shared secret key. Must not be {@code null}.
     * @param algID        The algorithm ID. Must not be {@code null}.
     * @param apu          The PartyUInfo value, {@code null} if none.
     * @param apv          The PartyVInfo value, {@code null} if none.
     *
     * @return The HMAC key.
     *
     * @throws JOSEException If the HMAC key couldn't be derived.
     */
    public static SecretKey deriveMacKey(SecretKey sharedSecret, Algorithm algID, byte[] apu, byte[] apv)
            throws JOSEException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int l;
        try {
            // 1 ConcatKDF counter
            baos.write(ROUND_COUNTER);

            // 2 Shared secret Z and derived key length in bits
            byte[] z = sharedSecret.getEncoded();
            baos.write(z);
            l = z.length * 8;
            // Unlike the encryption key, this declares the full l bits and keeps the whole digest.
            baos.write(IntegerUtils.toBytes(l));

            // 3 AlgorithmID
            baos.write(algID.toString().getBytes(StandardCharset.UTF_8));

            // 4 PartyUInfo
            if (apu != null) {
                baos.write(IntegerUtils.toBytes(apu.length));
                baos.write(apu);
            } else {
                baos.write(ZERO_LENGTH);
            }

            // 5 PartyVInfo
            if (apv != null) {
                baos.write(IntegerUtils.toBytes(apv.length));
                baos.write(apv);
            } else {
                baos.write(ZERO_LENGTH);
            }

            // 6 SuppPubInfo (simply set to "Integrity")
            baos.write(INTEGRITY_LABEL);
        } catch (IOException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] inputBlock = baos.toByteArray();

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-" + l);
        } catch (NoSuchAlgorithmException e) {
            throw new JOSEException(e.getMessage(), e);
        }

        byte[] derivedKey = messageDigest.digest(inputBlock);

        // The key is as long as the shared secret. A 32-byte secret gives a 32-byte key named
        // "HMACSHA256".
        return new SecretKeySpec(derivedKey, "HMACSHA" + l);
    }
}
