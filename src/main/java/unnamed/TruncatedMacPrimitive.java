/*
 * Produces MAC tags of tagSize bytes from a MacPrf and verifies a tag by recomputing it over the
 * data and comparing the two with MessageDigest.isEqual.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;

/**
 * 输出长度为 tagSize 字节的 MAC 实现.
 *
 * <p>tagSize 至少为 10 字节.
 */
@Immutable
public final class TruncatedMacPrimitive implements TagMac {
  public final MacPrf macPrimitive;
  public final int tagSize;

  public TruncatedMacPrimitive(MacPrf macPrimitive, int tagSize)
      throws GeneralSecurityException {
    this.macPrimitive = macPrimitive;
    this.tagSize = tagSize;
    // Sizes below 10 are rejected after the fields are assigned; the trial compute over an empty
    // array then makes any error the MacPrf raises for this size surface in the constructor.
    if (tagSize < 10) {
      throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }
    macPrimitive.compute(tagSize, new byte[0]);
  }

  @Override
  public void verifyMac(byte[] tag, byte[] data) throws GeneralSecurityException {
    byte[] mac = computeMac(data);
    // A tag of another length, e.g. 9 bytes against a 16-byte MAC, fails the comparison and raises
    // invalid MAC.
    if (!MessageDigest.isEqual(mac, tag)) {
      throw new GeneralSecurityException("invalid MAC");
    }
  }

  @Override
  public byte[] computeMac(byte[] data) throws GeneralSecurityException {
    return macPrimitive.compute(tagSize, data);
  }
}
