/*
 * Binder interface with no methods; the proxy and stub implement it.
 */
package installreferrer;

import android.os.IInterface;

public interface InstallReferrerService extends IInterface {
}
