/*
 * Creates autofill ids for virtual children of a view within a content-capture session. The
 * session is stored as a plain Object and cast back only inside the API-level check.
 * ContentCaptureApi gathers thin static forwards to the session's methods.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import java.util.Objects;

public final class ViewAutofillHelper {
    public final Object mSession;
    public final View mView;

    public ViewAutofillHelper(ContentCaptureSession mSession, View mView) {
        this.mSession = mSession;
        this.mView = mView;
    }

    /**
     * Returns an id for child virtualId under the view's own autofill id on API 29 and later, and
     * returns null on older versions.
     */
    public final AutofillId createAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession session = (ContentCaptureSession) this.mSession;
            AutofillIdWrapper viewId = ViewAutofill.getAutofillId(this.mView);
            // Throws NullPointerException when the view yields no autofill id wrapper.
            Objects.requireNonNull(viewId);
            return ContentCaptureApi.newAutofillId(session, (AutofillId) viewId.value, virtualId);
        }
        return null;
    }

    /**
     * Each method passes its arguments unchanged to the ContentCaptureSession method of the same
     * name. ContentCaptureSession exists only from API 29, so these methods must be reached only
     * on such devices.
     */
    public static final class ContentCaptureApi {
        public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newAutofillId(autofillId, virtualId);
        }

        public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newVirtualViewStructure(autofillId, virtualId);
        }

        public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
            contentCaptureSession.notifyViewAppeared(viewStructure);
        }

        public static void notifyViewDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId) {
            contentCaptureSession.notifyViewDisappeared(autofillId);
        }

        public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, String text) {
            contentCaptureSession.notifyViewTextChanged(autofillId, text);
        }

        /**
         * Reports several virtual children of the given parent id as gone in a single call.
         */
        public static void notifyViewsDisappeared(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] virtualIds) {
            contentCaptureSession.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }
}
