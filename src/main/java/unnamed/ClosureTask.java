package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import dk.torletro.auth.ui.fragments.limitedinput.LimitedInputLoginFragment;

public final class ClosureTask implements ComposeNodeFactory {
    public final int kind;
    public final Object target;

    public ClosureTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                LimitedInputLoginFragment fragment = (LimitedInputLoginFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().reload();
                return Unit.INSTANCE;
            }
            case 1: {
                Object[] parameters = new Object[1];
                Intrinsics.checkNotNullParameter(parameters[0] = (Context) target, "$context");
                return ParameterUtils.parametersOf(parameters);
            }
            case 2: {
                FocusHandler focusHandler = (FocusHandler) target;
                Intrinsics.checkNotNullParameter(focusHandler, "$focusManager");
                focusHandler.clearFocus();
                return Unit.INSTANCE;
            }
            default: {
                ParsedUrl url = (ParsedUrl) target;
                String user = url.user;
                String encodedUser;
                // A null user stays null and an empty user maps to the empty string, so urlString
                // is only sliced when there is a user to find.
                if (user == null) {
                    encodedUser = null;
                } else if (user.length() == 0) {
                    encodedUser = "";
                } else {
                    // Skips the scheme name and the "://" that follows it.
                    int start = url.protocol.name.length() + 3;
                    char[] delimiters = {':', '@'};
                    String urlString = url.urlString;
                    encodedUser = urlString.substring(start, kotlin.text.b.y(urlString, delimiters, start, false));
                    Intrinsics.checkNotNullExpressionValue(encodedUser, "substring(...)");
                }
                return encodedUser;
            }
        }
    }
}
