/*
 * Work request type whose builder assigns a random id, tags the work with the worker's class name,
 * and sets overwriting input merging.
 */
package unnamed;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

import java.util.HashSet;
import java.util.UUID;

public final class WorkRequestBuilder extends WorkSpecRequest {

    public static final class Builder extends WorkSpecRequest.Builder<Builder, WorkRequestBuilder> {
        public Builder(Class<? extends ListenableWorker> workerClass) {
            this.tags = new HashSet();
            this.workId = UUID.randomUUID();
            // The id must be created first because the work spec is keyed by its string form
            // alongside the worker's class name.
            this.workSpec = new FilterRecord(this.workId.toString(), workerClass.getName());
            String name = workerClass.getName();
            this.tags.add(name);
            this.workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();
        }
    }

    public WorkRequestBuilder() {
        super(0);
    }
}
