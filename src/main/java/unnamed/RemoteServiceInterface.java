/*
 * Binder IInterface type that declares no methods of its own.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteServiceInterface extends IInterface{

}
