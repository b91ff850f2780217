package unnamed;

/**
 * A binder interface that exposes a single content payload.
 */
public interface ContentSource extends BinderInterface {
    ContentPayload getContent();
}
