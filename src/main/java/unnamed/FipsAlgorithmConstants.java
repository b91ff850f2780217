/*
 * Holds one static constant marking the algorithm behind this primitive as FIPS-compatible only
 * when BoringCrypto is available.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.errorprone.annotations.Immutable;

/** FIPS compatibility of the algorithm behind this primitive. */
@Immutable
public final class FipsAlgorithmConstants implements CryptoPrimitive {
  public static final TinkFipsUtil.AlgorithmFipsCompatibility algorithmFipsCompatibility =
      TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_REQUIRES_BORINGCRYPTO;
}
