package unnamed;

import java.util.Collection;

public final class CollectionSelector implements ContentCallback {
    public static final CollectionSelector INSTANCE = new CollectionSelector();

    @Override
    public final Object invoke(Object obj0) {
        ValueWrapper loaded = (ValueWrapper) obj0;
        int scopeMode = DeclarationScope.MODE;
        Preconditions.checkNotNull("it", loaded);
        return (Collection) loaded.getValue();
    }
}
