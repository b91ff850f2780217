/*
 * Abstract base that joins StateBase with StateContract and adds a zero flags constant.
 */
package unnamed;

public abstract class BaseTaskState extends StateBase implements StateContract {
    public static final int DEFAULT_FLAGS = 0;
}
