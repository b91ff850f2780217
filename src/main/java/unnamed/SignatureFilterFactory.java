/*
 * Two shared single-argument callbacks selected by mode. Mode 0 tests a callable member descriptor
 * against SpecialGenericSignatures, and mode 1 sets naming and parameter-name policies on renderer
 * options.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures;
import kotlin.reflect.jvm.internal.impl.renderer.ParameterNameRenderingPolicy;

public final class SignatureFilterFactory implements ContentCallback {
    public static final SignatureFilterFactory SPECIAL_SIGNATURE_FILTER;
    public static final SignatureFilterFactory RENDERER_CONFIGURER;
    public final int mode;

    public SignatureFilterFactory(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object input) {
        switch (mode) {
            case 0:
                CallableMemberDescriptor callableMembers = (CallableMemberDescriptor)input;
                int marker = kotlin.reflect.jvm.internal.impl.load.java.c.l;
                Intrinsics.checkNotNullParameter(callableMembers, "it");
                // True only when the descriptor is a
                // kotlin.reflect.jvm.internal.impl.descriptors.e and kotlin.collections.d.Q
                // returns true for SpecialGenericSignatures.f and the descriptor's SignatureMapper
                // signature. Because of the short-circuit, the signature is computed only for
                // descriptors of that type.
                return callableMembers instanceof kotlin.reflect.jvm.internal.impl.descriptors.e && kotlin.collections.d.Q((Iterable)SpecialGenericSignatures.f, SignatureMapper.signatureOf(callableMembers));
            default:
                RendererOptions options = (RendererOptions)input;
                RendererInstance renderer = RendererDefaults.DEFAULT;
                Intrinsics.checkNotNullParameter(options, "$this$withOptions");
                // Sets the preset naming policy and renders only parameter names that were not
                // synthesized, then returns Unit.
                options.setNamingPolicy(NamingPolicy.Preset.INSTANCE);
                options.setParameterNameRenderingPolicy(ParameterNameRenderingPolicy.ONLY_NON_SYNTHESIZED);
                return Unit.INSTANCE;
        }
    }

    static {
        SPECIAL_SIGNATURE_FILTER = new SignatureFilterFactory(0);
        RENDERER_CONFIGURER = new SignatureFilterFactory(1);
    }
}
