// Stand-in for the Adobe AIR runtime (host program): ActivityResultCallback under another name.
package com.adobe.air;

public interface HLActivityResultCallback extends ActivityResultCallback {
}
