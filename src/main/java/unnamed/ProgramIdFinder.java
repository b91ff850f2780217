/*
 * Finds the TvProgram in a list whose id equals the stored id and returns it in a single; the
 * search stops at the first match. A null list fails the parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.epg.models.TvProgram;

import java.util.Iterator;
import java.util.List;

public final class ProgramIdFinder implements Completion {
    public final int programId;

    public ProgramIdFinder(int i) {
        this.programId = i;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkNotNullParameter(list, "<this>");
        Iterator it = list.iterator();
        Object next;
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (((TvProgram) next).getId() != this.programId);
        TvProgram program = (TvProgram) next;
        // Fall back to the first program when the id is not in the list.
        if (program == null) {
            if (list.isEmpty()) {
                // Example: with ids 5, 9 and 12, an id of 9 gives program 9 and an id of 7 gives
                // program 5; only an empty list reaches this throw.
                throw new IllegalArgumentException(Strings.wrap(this.programId, "TvProgram with id ", " could not be found"));
            }
            program = (TvProgram) list.get(0);
        }
        return SingleFactory.just(program);
    }
}
