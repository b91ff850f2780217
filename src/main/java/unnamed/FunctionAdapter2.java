/*
 * One adapter that serves as a completion callback, a value mapper and a metadata-retrieval
 * failure listener, with kind choosing which function map calls and how its result is cast. accept
 * and map pass their argument to the wrapped target, while onFailure hands the target and the
 * exception to a static MetadataRetrieverInternal method. Each branch casts target without
 * checking, so the caller must pair each kind with a target of the matching type.
 */
package unnamed;

import androidx.media3.exoplayer.MetadataRetrieverInternal;

import dk.torletro.content.models.contentsection.ContentSection;

public final class FunctionAdapter2 implements Completion, ValueMapper, MetadataRetrieverInternal.RetrievalTask.OnFailureListener {
    public final int kind;
    public final Object target;

    public FunctionAdapter2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * accept ignores kind and always casts target to DispatchFunction, so any other target type
     * throws ClassCastException.
     */
    @Override
    public final void accept(Object p0) {
        ((DispatchFunction) target).invoke(p0);
    }

    @Override
    public final Object map(Object p0) {
        DispatchFunction function;
        SingleArgFunction singleArgFunction;
        ProgramsFallbackFunction progFunc;
        // Kinds 0 and 6 expect a DispatchFunction, 2, 3 and 7 a SingleArgFunction, and 4 a
        // ProgramsFallbackFunction; every other value, including 1 and 5, falls to the section
        // loader branch. A null argument fails the check before the function runs.
        switch (kind) {
            case 0:
                function = (DispatchFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (CompletionResult) function.invoke(p0);
            case 2:
                singleArgFunction = (SingleArgFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (StreamResult) singleArgFunction.invoke(p0);
            case 3:
                singleArgFunction = (SingleArgFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (SingleResult) singleArgFunction.invoke(p0);
            case 4:
                progFunc = (ProgramsFallbackFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (SingleResult) progFunc.invoke(p0);
            case 6:
                function = (DispatchFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (ObservableResult) function.invoke(p0);
            case 7:
                singleArgFunction = (SingleArgFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (Boolean) singleArgFunction.invoke(p0);
            default:
                SectionLoaderFunction sectionFunc = (SectionLoaderFunction) target;
                ParamChecks.checkNotNull("p0", p0);
                return (ContentSection) sectionFunc.invoke(p0);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        MetadataRetrieverInternal.b((MetadataRetrieverInternal) target, e);
    }
}
