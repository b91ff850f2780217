/*
 * Mapper that captures a start position, an end position and a fade provider. On apply, it passes
 * them to DefaultGainProvider.Builder.a in the order start, provider, end, together with the
 * incoming Pair, and returns that call's result.
 */
package unnamed;

import android.util.Pair;

import androidx.media3.common.audio.DefaultGainProvider;

public final class GainFadeMapper implements Mapper {
    public final long startPosition;
    public final DefaultGainProvider.FadeProvider fadeProvider;
    public final long endPosition;

    public GainFadeMapper(long startPosition, long endPosition, DefaultGainProvider.FadeProvider fadeProvider) {
        this.startPosition = startPosition;
        this.fadeProvider = fadeProvider;
        this.endPosition = endPosition;
    }

    @Override
    public final Object apply(Object floatPair) {
        return DefaultGainProvider.Builder.a(this.startPosition, this.fadeProvider, this.endPosition, (Pair) floatPair);
    }
}
