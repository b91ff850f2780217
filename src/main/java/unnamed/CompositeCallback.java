/*
 * Implements several unrelated one-method callback interfaces, and each method hands its input to
 * another component with no state shared between them. One method restores DRM keys on an event
 * dispatcher and one builds an AES-CMAC primitive from a key. Others report the app's target SDK
 * as text, evaluate a colour curve and forward metadata.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Consumer;
import androidx.media3.exoplayer.DefaultRendererCapabilitiesList;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.metadata.MetadataOutput;

import java.security.GeneralSecurityException;

public final class CompositeCallback implements PrimitiveFactories.Factory, DoubleOperator, Consumer, MetadataOutput,
        LibraryVersions.ContextVersionProvider {

    /**
     * The argument must be a DrmSessionEventListener.EventDispatcher, or the cast throws
     * ClassCastException.
     */
    @Override
    public void accept(Object obj) {
        ((DrmSessionEventListener.EventDispatcher) obj).drmKeysRestored();
    }

    @Override
    public Object create(CryptoKey key) throws GeneralSecurityException {
        Object fipsCompatibility = AesCmacPrimitive.FIPS_COMPATIBILITY;
        // A key of any other type makes this cast throw ClassCastException before a primitive is
        // built.
        AesCmacKey aesCmacKey = (AesCmacKey) key;
        AesCmacPrimitive primitive = new AesCmacPrimitive();
        // The primitive already exists at this point, but it is returned only if the FIPS
        // compatibility check passes; otherwise the caller gets a GeneralSecurityException
        // instead.
        if (!AesCmacPrimitive.FIPS_COMPATIBILITY.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-CMAC in FIPS-mode.");
        }
        return primitive;
    }

    @Override
    public String getVersion(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // When the context has no ApplicationInfo the result is an empty string rather than null.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public double apply(double d) {
        float[] coefficients = ColorCurves.COEFFICIENTS;
        return ColorCurves.evaluate(ColorCurves.DEFAULT_CURVE, d);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        DefaultRendererCapabilitiesList.Factory.a(metadata);
    }
}
