/*
 * Models a work request as an id, a spec and a tag set, plus a builder that produces such
 * requests. build first hands its current id, spec and tags to a new SingleWorkRequest and then
 * checks the expedited rules. Finally it swaps in a fresh random id and a copy of the spec. Later
 * changes through the builder's workSpec therefore land on the copy rather than on the request's
 * spec, and repeated builds get distinct ids.
 */
package unnamed;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo$State;

import java.util.HashSet;
import java.util.UUID;

public abstract class WorkSpecRequest {
    public UUID workId;
    public FilterRecord workSpec;
    public HashSet tags;

    public WorkSpecRequest() {
        // throw null raises NullPointerException, so only the int constructor can create an
        // instance.
        throw null;
    }

    public WorkSpecRequest(int i) {}

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkSpecRequest> {
        public UUID workId;
        public FilterRecord workSpec;
        public HashSet tags;

        public final SingleWorkRequest build() {
            // Only SingleWorkRequest.RequestBuilder works here; any other subclass throws
            // ClassCastException.
            Builder builder = (SingleWorkRequest.RequestBuilder) this;
            UUID builderId = builder.workId;
            FilterRecord builderSpec = builder.workSpec;
            HashSet builderTags = builder.tags;
            SingleWorkRequest request = new SingleWorkRequest();
            request.workId = builderId;
            request.workSpec = builderSpec;
            // The tags set is passed by reference, not copied, and the builder keeps the same set.
            request.tags = builderTags;
            WorkConstraints constraints = this.workSpec.constraints;
            // Network type and storage-not-low are not counted, so an expedited spec may still
            // require them. Any content URI trigger, battery-not-low, charging or idle requirement
            // gives 1.
            int hasConstraints = (constraints.contentUriTriggers.triggers.size() > 0 || constraints.requiresBatteryNotLow || constraints.requiresCharging || constraints.requiresDeviceIdle) ? 1 : 0;
            FilterRecord filterRecord = this.workSpec;
            // For example, an expedited spec with requiresCharging throws the first error, while
            // one with only a network requirement and zero initial delay passes. A throw discards
            // the new request and leaves the builder's id and spec unchanged.
            if (filterRecord.expedited) {
                if (hasConstraints != 0) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                }
                if (filterRecord.initialDelay > 0) {
                    throw new IllegalArgumentException("Expedited jobs cannot be delayed");
                }
            }
            // Give the builder a fresh id and its own copy of the spec
            UUID randomUUID = UUID.randomUUID();
            this.workId = randomUUID;
            FilterRecord source = this.workSpec;
            // Defaults are set first and then overwritten field by field from the source.
            FilterRecord copy = new FilterRecord();
            copy.state = WorkInfo$State.ENQUEUED;
            copy.output = copy.input = androidx.work.b.c;
            copy.constraints = WorkConstraints.NONE;
            copy.backoffPolicy = BackoffPolicy.EXPONENTIAL;
            copy.backoffDelayDuration = 30000L;
            copy.scheduleRequestedAt = -1L;
            copy.outOfQuotaPolicy = OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
            copy.id = source.id;
            copy.workerClassName = source.workerClassName;
            copy.state = source.state;
            copy.inputMergerClassName = source.inputMergerClassName;
            androidx.work.b input = source.input;
            // Input and output each get a new b built from the source value, rather than sharing
            // the source objects.
            copy.input = new androidx.work.b(input);
            androidx.work.b output = source.output;
            copy.output = new androidx.work.b(output);
            copy.initialDelay = source.initialDelay;
            copy.intervalDuration = source.intervalDuration;
            copy.flexDuration = source.flexDuration;
            WorkConstraints sourceConstraints = source.constraints;
            // The constraints object is new, but its content URI trigger set is later taken from
            // the source by reference.
            WorkConstraints constraintsCopy = new WorkConstraints(0);
            constraintsCopy.requiredNetworkType = NetworkType.NOT_REQUIRED;
            constraintsCopy.triggerContentUpdateDelay = -1L;
            constraintsCopy.triggerMaxContentDelay = -1L;
            constraintsCopy.contentUriTriggers = new UriTriggerSet();
            constraintsCopy.requiresCharging = sourceConstraints.requiresCharging;
            constraintsCopy.requiresDeviceIdle = sourceConstraints.requiresDeviceIdle;
            constraintsCopy.requiredNetworkType = sourceConstraints.requiredNetworkType;
            constraintsCopy.requiresBatteryNotLow = sourceConstraints.requiresBatteryNotLow;
            constraintsCopy.requiresStorageNotLow = sourceConstraints.requiresStorageNotLow;
            constraintsCopy.contentUriTriggers = sourceConstraints.contentUriTriggers;
            copy.constraints = constraintsCopy;
            copy.runAttemptCount = source.runAttemptCount;
            copy.backoffPolicy = source.backoffPolicy;
            copy.backoffDelayDuration = source.backoffDelayDuration;
            copy.periodStartTime = source.periodStartTime;
            copy.minimumRetentionDuration = source.minimumRetentionDuration;
            copy.scheduleRequestedAt = source.scheduleRequestedAt;
            copy.expedited = source.expedited;
            copy.outOfQuotaPolicy = source.outOfQuotaPolicy;
            this.workSpec = copy;
            // The copy takes the new id last, replacing the source id copied above, so the
            // builder's workId and its spec id hold the same value.
            copy.id = randomUUID.toString();
            return request;
        }
    }
}
