/*
 * Declares a crypto component whose shared constant reports its algorithm as not FIPS compatible.
 */
package unnamed;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.errorprone.annotations.Immutable;

@Immutable
public final class AlgorithmFipsConstants implements CryptoComponent {


  public static final TinkFipsUtil.AlgorithmFipsCompatibility fipsCompatibility = TinkFipsUtil.AlgorithmFipsCompatibility.ALGORITHM_NOT_FIPS;

}
