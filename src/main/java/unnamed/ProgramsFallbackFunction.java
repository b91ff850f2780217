/*
 * Continuation for a list result: a non-empty list is wrapped in SingleValue as is, while an empty
 * one triggers a program lookup through repository.programRepository with the stored category,
 * search term and offset.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * 节目列表回退函数
 * <p>
 * 传入的列表为空时，改为通过仓库请求节目数据
 */
public final class ProgramsFallbackFunction implements ContentCallback {

    public final EpgRepository repository;
    public final int categoryId;
    public final String searchTerm;
    public final long offset;

    public ProgramsFallbackFunction(EpgRepository repository, int categoryId, String searchTerm, long offset) {
        this.repository = repository;
        this.categoryId = categoryId;
        this.searchTerm = searchTerm;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object result) {
        List it = (List) result;
        EpgRepository this$0 = this.repository;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String query = this.searchTerm;
        Intrinsics.checkNotNullParameter(it, "it");

        // 列表不为空时直接返回
        if (!it.isEmpty()) {
            return SingleValue.of(it);
        }

        // 列表为空时改为请求节目数据
        SingleValue observable = this$0.programRepository.getPrograms(categoryId, null, query, offset);
        ActionCallback callback = new ActionCallback(0, this$0, query);
        MultiFunction function = new MultiFunction(2, callback);
        return new io.reactivex.internal.operators.single.SingleMap(observable, function);
    }
}
