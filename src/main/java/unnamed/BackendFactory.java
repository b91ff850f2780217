/*
 * Declares how a backend is created for a request and how an encoded payload is enriched.
 */
package unnamed;

public interface BackendFactory {
  com.google.android.datatransport.runtime.backends.a createBackend(BackendRequest request);

  EncodedPayload enrich(EncodedPayload payload);
}
