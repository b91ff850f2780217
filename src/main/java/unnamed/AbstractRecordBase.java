/*
 * Abstract base that passes null to its superclass constructor and fixes DEFAULT_FLAGS at zero.
 */
package unnamed;

public abstract class AbstractRecordBase extends InterfaceStub implements RecordType {
    public static final int DEFAULT_FLAGS;

    protected AbstractRecordBase() {
        super(null);
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
