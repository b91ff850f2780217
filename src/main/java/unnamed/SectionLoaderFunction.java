/*
 * A ContentCallback whose behaviour depends on kind. Kind 0 takes a Throwable, reads the b field
 * of the argument and passes it to the receiver's a method, then returns Unit.INSTANCE. Every
 * other kind turns a new ContentSection into a ContentSectionLoaderState. It pairs the section
 * with the captured ContentRequest and the loader's options.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import dk.torletro.content.models.contentrequest.ContentRequest;
import dk.torletro.content.models.contentsection.ContentSection;
import dk.torletro.navigation.ui.contentsectionloader.ContentSectionLoader;
import dk.torletro.navigation.ui.contentsectionloader.ContentSectionLoaderState;

public final class SectionLoaderFunction implements ContentCallback {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public SectionLoaderFunction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override // unnamed.ContentCallback
    public final Object invoke(Object obj) {
        // Any kind other than 0 takes the section path, so receiver and argument must then be a
        // ContentSectionLoader and a ContentRequest or the casts throw.
        switch (this.kind) {
            case 0:
                Throwable th = (Throwable) obj;
                Object owner = ((kotlinx.coroutines.sync.a.a_2) this.argument).b;
                ((kotlinx.coroutines.sync.a) this.receiver).a(owner);
                return Unit.INSTANCE;
            default:
                ContentSection contentSection = (ContentSection) obj;
                ContentSectionLoader loader = (ContentSectionLoader) this.receiver;
                // Throws when no loader was captured, before the section is read.
                Intrinsics.checkNotNullParameter(loader, "this$0");
                ContentRequest contentRequest = (ContentRequest) this.argument;
                Intrinsics.checkNotNullParameter(contentSection, "newSection");
                // The state is built fresh from the incoming section on each call; the request and
                // options come from the captured objects.
                return ContentSectionLoaderState.Factory.create(contentSection, contentRequest, loader.options);
        }
    }
}
