/*
 * Receives the activity result forwarded by the host screen: the request code, the result code and
 * the data.
 */
package com.oblatix.open.common;

import android.content.Intent;

/** A service of another platform the app opens (sharing, for one); it hears its screens' results. */
public interface OpenService {
    void loadOnActivityResult(int requestCode, int resultCode, Intent data);
}
