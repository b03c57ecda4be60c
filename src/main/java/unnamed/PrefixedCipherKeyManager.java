/*
 * AEAD key manager that wraps a CipherSet in a PrefixedCipher. Encryption writes the primary
 * entry's identifier in front of its ciphertext. Decryption first tries entries whose identifier
 * matches the first five bytes, on the remaining bytes. It then tries the raw entries on the whole
 * input, and throws if every attempt fails.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.logging.Logger;

public final class PrefixedCipherKeyManager implements CipherWrapper {
  /**
   * Shared by every PrefixedCipher; it records prefix-matched decrypt attempts that fail.
   */
  public static final Logger logger = Logger.getLogger(PrefixedCipherKeyManager.class.getName());

  @Override
  public final Class<AeadCipher> getKeyClass() {
    return AeadCipher.class;
  }

  @Override
  public final Class<AeadCipher> getPrimitiveClass() {
    return AeadCipher.class;
  }

  @Override
  public final Object getPrimitive(CipherSet primitives) {
    // Each call builds a new wrapper around the given set.
    return new PrefixedCipher(primitives);
  }

  /**
   * Decrypts with the entries whose 5-byte prefix matches the ciphertext first,
   * then with the raw entries; encrypts with the primary entry.
   */
  public static final class PrefixedCipher implements AeadCipher {
    public final CipherSet<AeadCipher> entries;

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
      // Only input longer than five bytes is split. For example, 20 bytes give a 5-byte prefix and
      // a 15-byte body, while input of 5 bytes or fewer goes straight to the raw entries.
      if (ciphertext.length > 5) {
        byte[] prefix = Arrays.copyOfRange(ciphertext, 0, 5);
        byte[] ciphertextNoPrefix = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
        Iterator prefixedIt = this.entries.getByPrefix(prefix).iterator();
        while (prefixedIt.hasNext()) {
          CipherSet.Entry entry = (CipherSet.Entry) prefixedIt.next();
          // The first matching entry that decrypts wins. A failure is logged and the next matching
          // entry is tried.
          try {
            return ((AeadCipher) entry.primitive).decrypt(ciphertextNoPrefix, associatedData);
          } catch (GeneralSecurityException e) {
            PrefixedCipherKeyManager.logger
                .info(
                    StringBuilders.of("ciphertext prefix matches a key, but cannot decrypt: ").append(e.toString())
                        .toString());
          }
        }
      }

      // Raw entries receive the full input, prefix included, and their failures are ignored
      // without logging.
      Iterator nonprefixedIt = this.entries.getRaw().iterator();
      while (nonprefixedIt.hasNext()) {
        CipherSet.Entry entry = (CipherSet.Entry) nonprefixedIt.next();
        try {
          return ((AeadCipher) entry.primitive).decrypt(ciphertext, associatedData);
        } catch (GeneralSecurityException ignored) {
        }
      }

      // Reached only when no entry succeeded, including when no entry matched and there are no raw
      // entries.
      throw new GeneralSecurityException("decryption failed");
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
      // Output is the identifier followed by the primary entry's ciphertext, which is the layout
      // that decrypt splits back apart.
      CipherSet.Entry primary = this.entries.primary;
      return ByteArrays.concat(primary.getIdentifier(),
          ((AeadCipher) primary.primitive).encrypt(plaintext, associatedData));
    }

    public PrefixedCipher(CipherSet entries) {
      this.entries = entries;
    }
  }
}
