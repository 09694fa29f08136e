// Stand-in for the Adobe AIR runtime (host program): StateChangeCallback under another name.
package com.adobe.air;

public interface HLStateChangeCallback extends StateChangeCallback {
}
