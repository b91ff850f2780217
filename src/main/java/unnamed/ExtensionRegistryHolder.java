package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistryHolder {

  public ExtensionRegistryHolder() {
    // Instances built here start with their own empty, mutable map.
    extensions = new HashMap<Object, Object>();
  }

  public Map<Object, Object> extensions;

  // Constructor for the shared empty registry.
  public ExtensionRegistryHolder(int unused) {
    extensions = Collections.emptyMap();
  }

  public static volatile ExtensionRegistryHolder defaultInstance;

  public static final ExtensionRegistryHolder emptyInstance =
      new ExtensionRegistryHolder(0);

  /**
   * Resolves the default instance once, through the factory class if one is present, and falls
   * back to the empty instance when there is none or the lookup fails.
   */
  public static void loadDefaultInstance() {
    // Double-checked locking; the volatile field makes the published instance visible to other
    // threads.
    if (defaultInstance == null) {
      synchronized (ExtensionRegistryHolder.class) {
        if (defaultInstance == null) {
          Class<?> extensionRegistryFactory = iz1.a;
          ExtensionRegistryHolder registry = null;
          if (extensionRegistryFactory != null) {
            // Any reflection failure is swallowed and leads to the empty instance below.
            try {
              registry = (ExtensionRegistryHolder)
                      extensionRegistryFactory.getDeclaredMethod("getEmptyRegistry").invoke(null);
            } catch (Exception e) {
            }
          }
          // Never left null after this call, so later reads need no fallback.
          defaultInstance = registry == null ? emptyInstance : registry;
        }
      }
    }
  }

}
