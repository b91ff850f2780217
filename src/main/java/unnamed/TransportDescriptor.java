/*
 * Immutable value describing a transport destination as a backend name, optional extras bytes and
 * a priority, implemented by TransportDescriptorImpl. builder() starts at the default priority.
 * withPriority builds a new instance with the same name and extras but another priority. toString
 * prints all three, with the extras in Base64.
 */
package unnamed;

import android.util.Base64;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class TransportDescriptor {

    @AutoValue.Builder
    public abstract static class Builder {
    }

    public static TransportDescriptorImpl.Builder builder() {
        TransportDescriptorImpl.Builder builder = new TransportDescriptorImpl.Builder();
        Priority priority = Priority.DEFAULT;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        builder.priority = priority;
        return builder;
    }

    public abstract String backendName();

    public abstract byte[] extras();

    public abstract Priority priority();

    public final TransportDescriptorImpl withPriority(Priority priority) {
        TransportDescriptorImpl.Builder builder = TransportDescriptor.builder();
        builder.setBackendName(this.backendName());
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        builder.priority = priority;
        // The extras array reference is shared with the new instance, not cloned.
        builder.extras = this.extras();
        return builder.build();
    }

    @Override
    public final String toString() {
        String name = this.backendName();
        Priority priority = this.priority();
        String encodedExtras;

        if (this.extras() == null) {
            encodedExtras = "";
        } else {
            // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks; null extras print as
            // an empty string.
            encodedExtras = Base64.encodeToString(this.extras(), 2);
        }

        return StringBuilders.appendTail(new StringBuilder("TransportContext(").append(name).append(", ").append(priority).append(", "), encodedExtras, ")");
    }
}
