/*
 * Server side of a binder interface that reads a transaction code and its arguments from one
 * parcel and writes the reply to the other. Codes 1 and 4 return an image, code 2 returns a binder
 * and code 3 returns a fixed integer. Any other code returns false so the caller can handle it.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

public abstract class ImageInfoStub extends InterfaceStub implements IImagePicker {
    @Override // unnamed.InterfaceStub
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        return false;
                    }
                    // Arguments are read in the order the caller wrote them. enforceNoDataAvail
                    // comes after the last one, so trailing extra data is caught.
                    MediaMetadata mediaMetadata = (MediaMetadata) ParcelUtils.readTyped(parcel, MediaMetadata.CREATOR);
                    ImageHints imageHints = (ImageHints) ParcelUtils.readTyped(parcel, ImageHints.CREATOR);
                    ParcelUtils.enforceNoDataAvail(parcel);
                    // The cast requires the concrete instance to be an ImagePickerStub; code 2
                    // depends on the same cast.
                    WebImage image = ((ImagePickerStub) this).imagePicker.pickImage(mediaMetadata, imageHints);
                    parcel2.writeNoException();
                    // A 0 marker means no image. A 1 marker is followed by the image, written with
                    // flag 1, the return-value flag, so the reader must check the marker before
                    // parsing.
                    if (image == null) {
                        parcel2.writeInt(0);
                    } else {
                        parcel2.writeInt(1);
                        image.writeToParcel(parcel2, 1);
                    }
                } else {
                    parcel2.writeNoException();
                    parcel2.writeInt(12451000);
                }
            } else {
                ISessionService wrapped = ((ImagePickerStub) this).getWrappedObject();
                parcel2.writeNoException();
                ParcelUtils.writeBinder(parcel2, wrapped);
            }
        } else {
            MediaMetadata mediaMetadata2 = (MediaMetadata) ParcelUtils.readTyped(parcel, MediaMetadata.CREATOR);
            // The int after the metadata is read only to advance the parcel; this code returns the
            // first image of the metadata.
            parcel.readInt();
            ParcelUtils.enforceNoDataAvail(parcel);
            WebImage image2 = ImageUtils.firstImage(mediaMetadata2);
            parcel2.writeNoException();
            if (image2 == null) {
                parcel2.writeInt(0);
            } else {
                parcel2.writeInt(1);
                image2.writeToParcel(parcel2, 1);
            }
        }
        return true;
    }

    public ImageInfoStub(String str) {
        super(str);
    }
}
