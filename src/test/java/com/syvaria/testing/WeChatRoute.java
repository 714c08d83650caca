package com.syvaria.testing;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * The harness's route of WeChat's sign-in host to the stand-in: while the app runs under AppDriver, an https URL on
 * api.weixin.qq.com is opened on the stand-in server's loopback address (read on each request, as tests restart the
 * server) with the same path and query; every other https URL goes to the JDK's own handler.
 */
final class WeChatRoute extends URLStreamHandler {

    /** The stand-in's current URL (http://127.0.0.1:PORT), set by AppDriver each time it starts the server. */
    static final String STAND_IN_URL = "syvaria.standInUrl";
    /** Set once the route is installed: Robolectric may load this class in more than one class loader of one JVM. */
    private static final String INSTALLED = "syvaria.weChatRoute";

    private final URLStreamHandler jdk;

    private WeChatRoute(URLStreamHandler jdk) {
        this.jdk = jdk;
    }

    static void install() {
        synchronized (System.class) {
            if (System.getProperty(INSTALLED) == null) {
                try { // the JDK's https handler: surefire's argLine exports its package
                    WeChatRoute route = new WeChatRoute((URLStreamHandler) Class.forName("sun.net.www.protocol.https.Handler").getDeclaredConstructor().newInstance());
                    URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? route : null);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                System.setProperty(INSTALLED, "true");
            }
        }
    }

    @Override
    protected int getDefaultPort() {
        return 443;
    }

    @Override
    protected URLConnection openConnection(URL u) throws IOException {
        return openConnection(u, null);
    }

    @Override
    protected URLConnection openConnection(URL u, Proxy p) throws IOException {
        URL to = "api.weixin.qq.com".equalsIgnoreCase(u.getHost())
                ? new URL(System.getProperty(STAND_IN_URL) + u.getFile())
                : new URL(null, u.toExternalForm(), jdk);
        return p == null ? to.openConnection() : to.openConnection(p);
    }
}
