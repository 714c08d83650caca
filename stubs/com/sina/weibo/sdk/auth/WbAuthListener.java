/* Stand-in for the Weibo SDK (not available here): receives the answer of a Weibo authorization (newer API). */
package com.sina.weibo.sdk.auth;

public interface WbAuthListener {
    void onSuccess(Oauth2AccessToken token);

    void cancel();

    void onFailure(WbConnectErrorMessage errorMessage);
}
