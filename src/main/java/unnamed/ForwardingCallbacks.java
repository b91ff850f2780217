/*
 * Bridges receiver objects to several callback interfaces, with kind choosing the receiver type
 * only in apply. The other methods each cast receiver to one fixed type: accept to SwitchLambda,
 * consume to FragmentedMp4Extractor, evaluate to TransferParameters and get to InstanceFactory.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;

import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.content.models.contentsection.OptionalContentSection;

import java.util.List;

public final class ForwardingCallbacks implements ValueMapper, ValueConsumer,
        ReorderingBufferQueue.OutputConsumer, TransferFunction, ListenerCallback.Provider {

    public final int kind;
    public final Object receiver;

    public ForwardingCallbacks(int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public void accept(Object p0) {
        ((SwitchLambda) receiver).invoke(p0);
    }

    @Override
    public Object apply(Object obj) {
        // Kind 0 yields an OptionalContentSection, kind 3 a ContentSection, kind 5 a List, and
        // kind 4 and any other kind a SectionRow; null input is rejected first.
        switch (this.kind) {
            case 0: {
                OptionalSectionMapper this_function = (OptionalSectionMapper) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (OptionalContentSection) this_function.invoke(obj);
            }
            case 3: {
                SectionMapper this_function2 = (SectionMapper) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (ContentSection) this_function2.invoke(obj);
            }
            case 4: {
                SectionMapper this_function3 = (SectionMapper) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SectionRow) this_function3.invoke(obj);
            }
            case 5: {
                SwitchLambda this_function4 = (SwitchLambda) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) this_function4.invoke(obj);
            }
            default: {
                SectionMapper this_function5 = (SectionMapper) this.receiver;
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (SectionRow) this_function5.invoke(obj);
            }
        }
    }

    @Override
    public void consume(long tsUs, ParsableByteArray sample) {
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.receiver, tsUs, sample);
    }

    @Override
    public final double evaluate(double t) {
        TransferParameters parameters = (TransferParameters) this.receiver;
        // Piecewise curve: below the threshold d times e the result is linear, (t - g) / d;
        // otherwise it is (pow(t - f, 1/a) - c) / b. With a=2, b=1, c=0, d=4, e=0.1 and f=g=0 the
        // threshold is 0.4, so t=0.2 gives 0.05 and t=0.81 gives 0.9.
        if (t < parameters.d * parameters.e) {
            return (t - parameters.g) / parameters.d;
        }
        return (Math.pow(t - parameters.f, 1.0d / parameters.a) - parameters.c) / parameters.b;
    }

    @Override
    public Object get() {
        return ((InstanceFactory) this.receiver).create();
    }
}
