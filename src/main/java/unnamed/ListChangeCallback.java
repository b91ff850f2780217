package unnamed;

/**
 * Abstraction for any changes that could happen on a data set.
 */
public interface ListChangeCallback {

  /**
   * This is called when a range of items is inserted.
   *
   * @param position the start position.
   * @param count    the count of items inserted.
   */
  void insertRange(int position, int count);

  /**
   * This is called when a range of items is removed.
   *
   * @param position the start position.
   * @param count    the count of items removed.
   */
  void removeRange(int position, int count);

  /**
   * This is called when an item changes its position in the list.
   *
   * @param fromPosition the previous position of the item before the move
   * @param toPosition   the new position of the item
   */
  void moveItem(int fromPosition, int toPosition);

  /**
   * This is called when a range of items is changed. The payload object indicates what has changed
   * for optimization purposes.
   *
   * @param position the start position.
   * @param count    the count of items changed.
   * @param payload  an Object that represents the changes of this change, `null` otherwise.
   */
  void changeRange(int position, int count, Object payload);

}
