/*
 * Builds a NamedElementList with the given name, sized to the enum table's constant count. It adds
 * each constant's name in array order with false as the flag and returns the list.
 */
package unnamed;

public final class EnumNameInvoker implements NoArgFunction {
    public final EnumTable enumHolder;
    public final java.lang.String name;

    public EnumNameInvoker(EnumTable enumTable, java.lang.String name) {
        this.enumHolder = enumTable;
        this.name = name;
    }

    @Override
    public Object invoke() {
        final Enum[] values = enumHolder.values;

        final int size = values.length;
        EnumTableBuilder enumTableBuilder = new NamedElementList(name, size);
        for (final Enum value: values) {
            final java.lang.String name = value.name();
            enumTableBuilder.add(name, false);
        }
        return enumTableBuilder;
    }
}
