/*
 * Function object whose kind selects one of five mappings. It can wrap a list as empty or
 * non-empty, log a message through Timber, dump a target's class, drop repeated keys from a UI
 * model's items, or divide an integer by ten.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.synopsis.ui.domain.SynopsisUiModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import timber.log.Timber;

public final class ItemMapper implements SingleArgFunction {
    public final int kind;

    public ItemMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                List it = (List) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                if (it.isEmpty()) {
                    // Empty input returns the shared EmptyList2 instance instead of wrapping the
                    // list.
                    return EmptyList2.INSTANCE;
                }
                return new NonEmptyList(it);
            case 1:
                String message = (String) obj;
                Intrinsics.checkNotNullParameter(message, "message");
                Timber.i(message);
                return Unit.INSTANCE;
            case 2:
                DumpTarget it2 = (DumpTarget) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                StringBuilder sb = new StringBuilder("    ");
                return ClassDumper.dump(ClassProvider.INSTANCE, it2.getClass(), sb);
            case 3:
                // Keeps only the first item for each key.
                Object items = ((SynopsisUiModel) obj).getChannelsPageUiModel().items;
                HashSet hashSet = new HashSet();
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : (Iterable) items) {
                    // HashSet.add returns false for a key already seen, so only first occurrences
                    // are kept, in their original order. For example, keys a, b, a keep the first
                    // two items.
                    if (hashSet.add(((KeyedItem) obj2).key)) {
                        arrayList.add(obj2);
                    }
                }
                return arrayList;
            default:
                // Integer division truncates toward zero, so 25 gives 2 and -25 gives -2. A null
                // input throws on unboxing.
                return Integer.valueOf(((Integer) obj).intValue() / 10);
        }
    }
}
