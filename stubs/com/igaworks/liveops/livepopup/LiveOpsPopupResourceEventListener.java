// Stand-in for IGAWorks' LiveOps SDK, com.igaworks.liveops.livepopup.LiveOpsPopupResourceEventListener:
// only the members that this project calls. The SDK is not on Maven Central.
package com.igaworks.liveops.livepopup;

public interface LiveOpsPopupResourceEventListener {
    void onReceiveResource(boolean state);
}
