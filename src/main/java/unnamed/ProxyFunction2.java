/*
 * Picks its behavior by index and reads the two stored objects as different types in each case: a
 * program-details load, a live-data refresh, a two-step invocation, or a stream URL mapping.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import dk.soltanex.streamurl.api.data.StreamUrlApiModel;

import java.util.Date;
import java.util.List;

public final class ProxyFunction2 implements ObjectFunction {
    public final Object first;
    public final Object second;
    /**
     * Values 0 to 2 select the first three cases, and any other value falls through to stream URL
     * mapping. The stored objects must match the chosen case, or the casts throw
     * ClassCastException.
     */
    public final int index;

    public ProxyFunction2(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                Integer integer = (Integer) obj;
                EpgRepository repository = (EpgRepository) this.first;
                Intrinsics.checkNotNullParameter(repository, "this$0");
                Date tvDate = (Date) this.second;
                Intrinsics.checkNotNullParameter(tvDate, "$tvDate");
                Intrinsics.checkNotNullParameter(integer, "it");
                int intValue = integer;
                // Loads details for program id intValue on the formatted tvDate. The single's
                // result is then mapped by a ResultMapper that holds the same id.
                return new io.reactivex.internal.operators.single.SingleMap(repository.loadProgramDetails(intValue, EpgRepository.formatTvDate(tvDate)), new FunctionBridge(1, new ResultMapper(intValue)));
            case 1:
                List items = (List) obj;
                androidx.lifecycle.p liveData = (androidx.lifecycle.LiveData) this.first;
                ValueProvider owner = (ValueProvider) this.second;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The incoming list is only cast and never read. The owner's current value is what
                // goes to the live data's k method.
                liveData.k(owner.get());
                return Unit.INSTANCE;
            case 2:
                LambdaReceiver extension = (LambdaReceiver) obj;
                Intrinsics.checkNotNullParameter(extension, "<this>");
                ((ObjectFunction) this.first).invoke(extension);
                ((DispatchFunction3) this.second).invoke(extension);
                // The first function runs before the second, both on the same receiver.
                return Unit.INSTANCE;
            default:
                StreamUrlApiModel it = (StreamUrlApiModel) obj;
                String name = (String) this.first;
                String code = (String) this.second;
                Intrinsics.checkNotNull(it);
                // first is passed as the name and second as the code.
                return StreamUrlMapper.toStreamUrl(it, name, code);
        }
    }
}
