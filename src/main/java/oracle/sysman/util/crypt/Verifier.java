package oracle.sysman.util.crypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import oracle.sysman.util.jdk.StringUtil;

/**
 * Reversible encryption of a key with this class's own secret (AES, CBC, a
 * random IV). The cyphered bytes are the IV followed by the ciphertext; their
 * text form is those bytes in upper-case hex: one line, without '='.
 */
public class Verifier
{
  /**
   * Fixed 16-byte AES-128 key; changing it leaves all earlier cyphered text unreadable.
   */
  private static final byte[] SECRET =
  {
    (byte) 0x3f, (byte) 0x6f, (byte) 0xFF, (byte) 0x18, (byte) 0xa3, (byte) 0x6b, (byte) 0x0b, (byte) 0xbc,
    (byte) 0x53, (byte) 0x19, (byte) 0xec, (byte) 0xf8, (byte) 0x1D, (byte) 0xa2, (byte) 0x3C, (byte) 0xdc
  };
  /**
   * AES block size; the IV takes the first 16 bytes of the cyphered bytes.
   */
  private static final int IV_LENGTH = 16;

  /**
   * Returns the text form of the key, cyphered.
   */
  public static String cypher(String key) throws GeneralSecurityException
  {
    byte[] iv = new byte[IV_LENGTH];
    // Random IV on every call, so the same key cyphers to different text each time; decypher reads
    // the IV back from the text.
    new SecureRandom().nextBytes(iv);
    byte[] body = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(key.getBytes(StandardCharsets.UTF_8));
    byte[] all = new byte[IV_LENGTH + body.length];
    System.arraycopy(iv, 0, all, 0, IV_LENGTH);
    System.arraycopy(body, 0, all, IV_LENGTH, body.length);
    // For example, a 10-byte key pads to one 16-byte block: 32 bytes, or 64 hex characters.
    return HexFormat.of().withUpperCase().formatHex(all);
  }

  /**
   * Returns the key that <code>cypher</code> gave this text for.
   */
  public static String decypher(String text) throws GeneralSecurityException
  {
    // StringUtil trims the text and accepts hex digits in either case.
    return decypherBytes(StringUtil.asciiStringToByteArray(text));
  }

  /**
   * Returns the key from the cyphered bytes (IV, then ciphertext).
   */
  public static String decypherBytes(byte[] bytes) throws GeneralSecurityException
  {
    byte[] iv = new byte[IV_LENGTH];
    // Fewer than 16 bytes make this copy throw IndexOutOfBoundsException rather than
    // GeneralSecurityException.
    System.arraycopy(bytes, 0, iv, 0, IV_LENGTH);
    // Decrypts from offset 16 to the end; a bad length or bad padding raises a
    // GeneralSecurityException.
    byte[] plain = cipher(Cipher.DECRYPT_MODE, iv).doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH);
    return new String(plain, StandardCharsets.UTF_8);
  }

  private static Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException
  {
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(mode, new SecretKeySpec(SECRET, "AES"), new IvParameterSpec(iv));
    return cipher;
  }
}
