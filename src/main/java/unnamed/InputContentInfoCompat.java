/*
 * Holds content an input method hands to an editor: a content URI, its ClipDescription and a link
 * URI. The main constructor picks an implementation by SDK level, delegating to the platform
 * InputContentInfo on API 25 and above and keeping plain fields below that. Callers go through
 * mImpl, so getters, permission requests and access to the platform object look the same on both
 * paths.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InputContentInfoImpl mImpl;

    /**
     * Used below API 25, where it only stores the three values given to it.
     */
    public static final class InputContentInfoBase implements InputContentInfoImpl {
        public final Uri mContentUri;
        public final ClipDescription mDescription;
        public final Uri mLinkUri;

        public InputContentInfoBase(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mContentUri = uri;
            this.mDescription = clipDescription;
            this.mLinkUri = uri2;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.mDescription;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.mContentUri;
        }

        /**
         * Left empty because below API 25 there is no platform object on which to request
         * permission.
         */
        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.mLinkUri;
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Object getInputContentInfo() {
            // Null on this path because the platform InputContentInfo class exists only from API
            // 25.
            return null;
        }
    }

    public interface InputContentInfoImpl {
        Uri getContentUri();

        ClipDescription getDescription();

        Object getInputContentInfo();

        Uri getLinkUri();

        void requestPermission();
    }

    public InputContentInfoCompat(Uri uri, ClipDescription clipDescription, Uri uri2) {
        // N_MR1 is API 25, the first level that has android.view.inputmethod.InputContentInfo.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            this.mImpl = new InputContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.mImpl = new InputContentInfoBase(uri, clipDescription, uri2);
        }
    }

    /**
     * Wraps an existing API 25 implementation without checking the SDK level.
     */
    public InputContentInfoCompat(InputContentInfoApi25 inputContentInfoImpl) {
        this.mImpl = inputContentInfoImpl;
    }

    public static final class InputContentInfoApi25 implements InputContentInfoImpl {

        public final InputContentInfo mImpl;

        public InputContentInfoApi25(Uri uri, ClipDescription clipDescription, Uri uri2) {
            this.mImpl = new InputContentInfo(uri, clipDescription, uri2);
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Uri getContentUri() {
            return this.mImpl.getContentUri();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public ClipDescription getDescription() {
            return this.mImpl.getDescription();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Uri getLinkUri() {
            return this.mImpl.getLinkUri();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public void requestPermission() {
            this.mImpl.requestPermission();
        }

        @Override // unnamed.InputContentInfoCompat.InputContentInfoImpl
        public Object getInputContentInfo() {
            return this.mImpl;
        }

        /**
         * Adopts an existing platform object passed as Object; anything else makes the cast throw
         * ClassCastException.
         */
        public InputContentInfoApi25(Object inputContentInfo) {
            this.mImpl = (InputContentInfo) inputContentInfo;
        }
    }
}
