/*
 * Packs several no-argument callbacks into one class: kind selects the branch in invoke, and
 * payload is the single captured object, cast to the type that branch expects. Kinds 0 and 4
 * return one-element lists, 1 and the default branch fire UI actions and return Unit, 2 returns a
 * number of seconds and 3 returns a slice of a URL fragment.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.asset.model.data.Asset;
import dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginFragment;
import dk.torletro.content.models.contentrequest.domain.ParcelableContentRequest;
import dk.torletro.navigation.ui.viewall.ViewAllContentFragment;

import org.joda.time.DateTime;
import org.joda.time.Duration;

public final class LambdaFunction implements ValueSupplier {
    /**
     * Any value outside 0 to 4 takes the default branch.
     */
    public final int kind;
    public final Object payload;

    public LambdaFunction(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object[] args = new Object[1];
                MediaAsset asset = (MediaAsset) payload;
                // Each branch's Kotlin null check throws if payload is null.
                Intrinsics.checkNotNullParameter(asset, "$mediaAsset");
                args[0] = asset;
                return Parameters.listOf(args);
            }
            case 1: {
                LimitedInputLoginFragment fragment = (LimitedInputLoginFragment) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().onDismiss();
                return Unit.INSTANCE;
            }
            case 2: {
                Asset.ProgramAsset asset = (Asset.ProgramAsset) payload;
                Intrinsics.checkNotNullParameter(asset, "$asset");
                String until = asset.getDuration().getStartTime();
                // When this check on the start time succeeds, the result is 0 and no date is
                // parsed.
                if (kotlin.text.b.z(until)) {
                    return 0L;
                }
                // The duration from the start time to now, through j(), divided by 1000 with long
                // division; a j() of 90500 gives 90.
                return new Duration(new DateTime(until), new DateTime()).j() / 1000;
            }
            case 3: {
                ParsedUrl url = (ParsedUrl) payload;
                // index is one past the position the search reports, so a report of -1 becomes 0
                // and yields an empty string.
                int index = kotlin.text.b.w(url.fragment, '?', 0, false, 6) + 1;
                if (index == 0) {
                    return "";
                }
                String fragment = url.fragment;
                int end = kotlin.text.b.w(fragment, '#', index, false, 4);
                // With no end position the slice runs to the end of the fragment; otherwise it
                // stops before end. For example, index 2 and end 5 return characters 2 to 4.
                if (end == -1) {
                    String substring = fragment.substring(index);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    return substring;
                }
                String substring2 = fragment.substring(index, end);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                return substring2;
            }
            case 4: {
                ViewAllContentFragment fragment = (ViewAllContentFragment) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ParcelableContentRequest expandRequest = fragment.contentRequest;
                // A null contentRequest makes the Kotlin helper throw; the throw null after it is
                // never reached.
                if (expandRequest != null) {
                    return Parameters.listOf(expandRequest.toContentRequest());
                }
                Intrinsics.throwUninitializedPropertyAccessException("currentExpandRequest");
                throw null;
            }
            default: {
                ControlListener listener = (ControlListener) payload;
                Intrinsics.checkNotNullParameter(listener, "$navigationRouter");
                listener.hide();
                return Unit.INSTANCE;
            }
        }
    }
}
