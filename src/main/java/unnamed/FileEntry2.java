package unnamed;

import com.google.auto.value.AutoValue;

import java.io.File;

/**
 * A tuple of a {@link File}, a name and its related {@link EntryMetadata}.
 */
@AutoValue
public abstract class FileEntry2 {

  /**
   * AutoValue rejects null for these properties, since none is marked nullable.
   */
  public abstract File getFile();

  public abstract String getName();

  public abstract EntryMetadata getMetadata();
}
