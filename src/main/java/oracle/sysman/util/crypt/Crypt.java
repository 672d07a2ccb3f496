package oracle.sysman.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seed-based, reversible encryption of the passwords kept in a properties
 * file. The key is derived from the seed; the result is upper-case hex text
 * (a random IV followed by the AES cipher text), safe as a property value.
 */
public class Crypt
{
    /**
     * AES block size; the IV is kept in clear as the first 16 bytes of the result.
     */
    private static final int IV_LEN = 16;

    /**
     * Encrypts <code>plain</code> with a key derived from <code>seed</code>;
     * null gives null.
     */
    public String encrypt(String plain, String seed)
    {
        if (plain == null)
            return null;
        byte[] iv = new byte[IV_LEN];
        // A fresh IV on every call, so encrypting the same password twice gives different text.
        new SecureRandom().nextBytes(iv);
        byte[] enc = run(Cipher.ENCRYPT_MODE, seed, iv, plain.getBytes(StandardCharsets.UTF_8));
        // Layout is the IV, then the cipher text. For example, a 10-byte password pads to one
        // 16-byte block, giving 32 bytes and 64 hex characters.
        byte[] out = Arrays.copyOf(iv, IV_LEN + enc.length);
        System.arraycopy(enc, 0, out, IV_LEN, enc.length);
        return HexFormat.of().withUpperCase().formatHex(out);
    }

    /**
     * Reverses <code>encrypt</code> with the same seed; null gives null.
     * Text that was not encrypted with this seed throws
     * <code>IllegalArgumentException</code>.
     */
    public String decrypt(String cipher, String seed)
    {
        if (cipher == null)
            return null;
        // parseHex throws IllegalArgumentException on an odd length or a non-hex character.
        byte[] in = HexFormat.of().parseHex(cipher);
        // At least one cipher block must follow the IV; 16 bytes or fewer cannot have come from
        // encrypt.
        if (in.length <= IV_LEN)
            throw new IllegalArgumentException("Not an encrypted value");
        byte[] plain = run(Cipher.DECRYPT_MODE, seed, Arrays.copyOf(in, IV_LEN),
                           Arrays.copyOfRange(in, IV_LEN, in.length));
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String seed, byte[] iv, byte[] data)
    {
        try
        {
            // String.valueOf turns a null seed into the text "null", which still gives a key. The
            // first 16 bytes of the SHA-256 digest form an AES-128 key.
            byte[] key = MessageDigest.getInstance("SHA-256").digest(String.valueOf(seed).getBytes(StandardCharsets.UTF_8));
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(mode, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
            return c.doFinal(data);
        }
        catch (java.security.GeneralSecurityException e)
        {
            // A wrong seed or damaged text fails here, usually on padding, and leaves as
            // IllegalArgumentException with the cause kept.
            throw new IllegalArgumentException("Can't " + (mode == Cipher.ENCRYPT_MODE ? "encrypt" : "decrypt") + ": " + e.getMessage(), e);
        }
    }
}
