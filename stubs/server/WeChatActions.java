/*
 * Part of the stand-in server (see StandInServer): stands for WeChat's sign-in service (api.weixin.qq.com's
 * /sns/oauth2/access_token and /sns/userinfo), which can't be reached here. Its WeChat users are the seed's
 * "weChatUsers"; StandInServer.weChatCode plays WeChat accepting an authorisation and issues a one-time code, which
 * access_token exchanges once for the user's openid, unionid and a new token, and userinfo answers for that token.
 * Codes and tokens live in the State, so a restarted server knows none. Errors are {"errcode", "errmsg"} only.
 */
package server;

import com.google.gson.JsonObject;

final class WeChatActions {

    private WeChatActions() {
    }

    static void register(StandInServer s) {
        s.page("access_token", WeChatActions::accessToken);
        s.page("userinfo", WeChatActions::userInfo);
    }

    /** A new one-time code for the seeded WeChat user with this openid. */
    static String code(State st, String openid) {
        if (st.find("weChatUsers", "openid", openid) == null) {
            throw new IllegalArgumentException("no seeded WeChat user with openid " + openid);
        }
        String code = State.token();
        st.weChatCodes.put(code, openid);
        return code;
    }

    private static JsonObject accessToken(Req r) {
        if (!"authorization_code".equals(r.q("grant_type"))) return error(9101, "grant_type 只能是 authorization_code");
        String openid = r.st.weChatCodes.remove(r.q("code"));
        JsonObject u = openid == null ? null : r.st.find("weChatUsers", "openid", openid);
        if (u == null) return error(9102, "code 不是本服务发出的，或已用过");
        String token = State.token();
        r.st.weChatTokens.put(token, openid);
        return J.o("access_token", token, "expires_in", 7200, "openid", openid, "scope", "snsapi_userinfo",
                "unionid", J.s(u, "unionid"));
    }

    private static JsonObject userInfo(Req r) {
        String openid = r.st.weChatTokens.get(r.q("access_token"));
        JsonObject u = openid == null || !openid.equals(r.q("openid")) ? null : r.st.find("weChatUsers", "openid", openid);
        if (u == null) return error(9103, "access_token 无效，或不属于该 openid");
        return J.put(new JsonObject(), u, "openid", "unionid", "nickname", "headimgurl");
    }

    private static JsonObject error(int code, String msg) {
        return J.o("errcode", code, "errmsg", msg);
    }
}
