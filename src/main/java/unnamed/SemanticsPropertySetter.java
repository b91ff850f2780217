/*
 * Semantics block that builds a material3 internal d object from the stored state and scroll
 * state. It pairs that object with the label in an m2, passes the pair to receiver.a under key
 * si5.c, and returns qk6.a.
 */
package unnamed;

public final class SemanticsPropertySetter implements zd2 {
    public final d21 state;
    public final androidx.compose.material3.j scrollState;
    public final String label;

    public SemanticsPropertySetter(String str, d21 state, androidx.compose.material3.j scrollState) {
        this.label = str;
        this.state = state;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsScope receiver = (SemanticsScope) obj;
        androidx.compose.material3.internal.d action = new androidx.compose.material3.internal.d(this.state, this.scrollState);
        PropertyRef[] properties = androidx.compose.ui.semantics.b.a;
        receiver.a(si5.c, new m2<>(this.label, action));
        return qk6.a;
    }
}
