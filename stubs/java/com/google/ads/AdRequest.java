// Stand-in for the legacy AdMob SDK, which no package registry serves.
package com.google.ads;

public class AdRequest {
    public enum ErrorCode {
        /**
         * Two of the SDK's codes; it also has INVALID_REQUEST and INTERNAL_ERROR.
         */
        NO_FILL, NETWORK_ERROR
    }
}
