/*
 * Wraps cloud account calls as Request objects that do nothing until remote() is called, which
 * blocks on the network and throws VideoGoNetSDKException on failure.
 */
package com.videogo.pre.data.user;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;

/** The account's data at the cloud: each call is a request that runs when remote() is called. */
public class UserRepository {

    /** One cloud request of the repository. */
    public interface Request<T> {
        T remote() throws VideoGoNetSDKException;
    }

    /** Saves the account's area, with the token the sign-in handed out before the area is set. */
    public static Request<Boolean> saveArea(final String tempToken, final int areaId) {
        return () -> {
            VideoGoNetSDK.getInstance().saveArea(tempToken, areaId);
            // TRUE only marks that saveArea returned; a failure comes as the exception instead.
            return Boolean.TRUE;
        };
    }
}
