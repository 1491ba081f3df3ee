// Stand-in for the legacy AdMob SDK, which no package registry serves: only the members this app calls.
package com.google.ads;

public interface Ad {
}
