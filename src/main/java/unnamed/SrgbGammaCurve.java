/*
 * Implements three small interfaces in one class: an easing transform that returns its input
 * unchanged, a curve function on doubles, and a listener event that calls onOffloadDataRequest on
 * an AudioOutput listener. It also offers a helper that concatenates five strings.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioOutput;

public final class SrgbGammaCurve implements ListenerSet.Event, Consumer2, EasingFunction {
    public static String concat(String string, String string2, String string3, String string4, String string5) {
        StringBuilder sb = new StringBuilder(string);
        sb.append(string2);
        sb.append(string3);
        sb.append(string4);
        sb.append(string5);
        return sb.toString();
    }

    @Override
    public float transform(float f) {
        return f;
    }

    // sRGB encoding transfer function, mirrored for negative input.
    @Override
    public double apply(double input) {
        // The curve works on the magnitude and restores the sign with copySign. For example,
        // -0.001 lies below the 0.0031308 threshold and maps to about -0.0129.
        double absVal = input < 0.0d ? -input : input;
        double out;
        if (absVal < 0.0031308049535603718d) {
            out = absVal / 0.07739938080495357d;
        } else {
            out = (Math.pow(absVal, 0.41666666666666669d) - 0.05213270142180095d) / 0.9478672985781991d;
        }
        return Math.copySign(out, input);
    }

    @Override
    public void invoke(Object obj) {
        ((AudioOutput.Listener) obj).onOffloadDataRequest();
    }
}
