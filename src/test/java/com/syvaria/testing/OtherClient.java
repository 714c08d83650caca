package com.syvaria.testing;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Another client of the backend stand-in (e.g. the employer on its own phone), acting on it over HTTP as the app does. */
public final class OtherClient {

    private OtherClient() {
    }

    /**
     * The seed employer (hr_lingxi), on its own client, opens the job seeker zhangwei's application to Android开发工程师
     * (refId 4001) and invites him to an interview on 2030-01-02.
     */
    public static void employerViewsAndInvites() throws IOException {
        String sid = "employer-" + System.nanoTime();
        call(sid, "/", "login", "{\"userName\":\"" + Accounts.EMPLOYER + "\",\"password\":\"" + md5(md5(Accounts.EMPLOYER_PASSWORD) + sid) + "\"}");
        call(sid, "/search", "view", "{\"referenceId\":\"4001\",\"dbType\":\"1\"}");
        call(sid, "/company/resumeDetail", "invite", "{\"referenceId\":\"4001\",\"jobFunction\":\"3002\",\"positionName\":\"Android开发工程师\","
                + "\"beginDate\":\"2030-01-02 10:00\",\"endDate\":\"2030-01-02 11:00\",\"street\":\"广州市天河区软件路8号\","
                + "\"contactPerson\":\"李敏\",\"contactTel\":\"88880001\"}");
    }

    /** Sends one action of that package in the session sid, as the app's requests do; fails unless the reply's code is 0. */
    public static void call(String sid, String pkg, String action, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(AppDriver.server().url() + "/mobile/proxyAction.ujson").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json;charset=utf-8");
        String json = "{\"head\":{\"action\":\"" + action + "\",\"package\":\"" + pkg + "\",\"sessionId\":\"" + sid + "\"},\"body\":" + body + "}";
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!reply.contains("\"code\":0")) {
                throw new IOException(action + ": " + reply);
            }
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
