// Stand-in for IGAWorks' analytics SDK, com.igaworks.interfaces.DeferredLinkListener: only the members
// that this project calls. The SDK is not on Maven Central.
package com.igaworks.interfaces;

public interface DeferredLinkListener {
    void onReceiveDeeplink(String deeplink);
}
