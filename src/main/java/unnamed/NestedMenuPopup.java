/*
 * Subclass of androidx.appcompat.view.menu.m whose p override, after the superclass call, passes
 * the same flag on to the object in field z.
 */
package unnamed;

import android.content.Context;

public final class NestedMenuPopup extends androidx.appcompat.view.menu.m {
    @Override // androidx.appcompat.view.menu.m
    public final void p(boolean z) {
        super.p(z);
        this.z.p(z);
    }

    public NestedMenuPopup(Context context, androidx.appcompat.view.menu.f fVar, androidx.appcompat.view.menu.h hVar) {
        super(context, fVar, hVar);
    }
}
