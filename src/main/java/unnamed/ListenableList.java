/*
 * List that also exposes elements as ByteBlock, a state query, listener registration and a
 * snapshot.
 */
package unnamed;

import java.util.List;

public interface ListenableList extends List {
  ByteBlock getElement(int index);

  ListState getState();

  void registerListener(ListChangeListener listener);

  List<?> snapshot();
}
