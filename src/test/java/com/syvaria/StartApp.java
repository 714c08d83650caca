package com.syvaria;

import com.syvaria.testing.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): boots the app under Robolectric from the manifest's launcher, against the backend
 * stand-in, taps the words given in -Dtaps (separated by "|"; "back" presses Back, "@name" taps the view with that
 * id, "@name=text" types into it), prints each screen and saves the last one as target/screen.png.
 * Not a test: it runs only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private java.io.PrintStream out;

    private void say(String text) {
        System.out.println(text);
        out.println(text);
        out.flush();
    }

    @Test
    public void run() throws Exception {
        new File("target").mkdirs();
        out = new java.io.PrintStream(new File("target/start.txt"), "UTF-8");
        AppDriver app = new AppDriver();
        say("backend stand-in at " + AppDriver.server().url());
        say("MyApplication started: " + MyApplication.getInstance().getClass().getName());
        app.launch();
        app.settle(3000);
        say("== start\n" + app.describe());
        String taps = System.getProperty("taps", "");
        for (String word : taps.split("\\|")) {
            word = word.trim();
            if (word.isEmpty()) {
                continue;
            }
            if (word.equals("back")) {
                app.current().onBackPressed();
                app.settle();
            } else if (word.startsWith("@") && word.contains("=")) {
                app.type(word.substring(1, word.indexOf('=')), word.substring(word.indexOf('=') + 1));
            } else if (word.startsWith("@")) {
                app.tapId(word.substring(1));
            } else {
                app.tap(word);
            }
            app.settle(2000);
            say("== " + word + "\n" + app.describe());
        }
        File png = new File("target/screen.png");
        app.savePng(png);
        say("last screen saved to " + png.getAbsolutePath());
    }
}
