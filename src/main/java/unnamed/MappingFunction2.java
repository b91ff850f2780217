/*
 * One-argument function with two shared instances. TO_STRING returns the toString text of a
 * non-null Message, and CLASS_NAME passes a non-null Class to KClassMapper.b and returns the
 * result.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class MappingFunction2 implements zd2 {
    public static final MappingFunction2 TO_STRING = new MappingFunction2(0);
    public static final MappingFunction2 CLASS_NAME = new MappingFunction2(1);
    public final int kind;

    public MappingFunction2(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Message message = (Message) obj;
                Intrinsics.checkNotNullParameter(message, "it");
                return message.toString();
            // Any kind other than 0 takes this branch, so a new instance with kind 2 behaves like
            // CLASS_NAME.
            default:
                Class cls = (Class) obj;
                Intrinsics.checkNotNull(cls);
                return KClassMapper.b(cls);
        }
    }
}
