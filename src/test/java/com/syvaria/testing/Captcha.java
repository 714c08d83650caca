package com.syvaria.testing;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** Reads the backend stand-in's captcha pictures, as the person looking at the screen's picture would. */
public final class Captcha {

    /** Digits as the captcha picture draws them: 3x5 blocks, one string per digit, row by row. */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private Captcha() {
    }

    /** The code of the captcha picture at that URL, fetched with that cookie (the session it belongs to). */
    public static String read(String url, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        BufferedImage img;
        try (InputStream in = c.getInputStream()) {
            img = ImageIO.read(in);
        }
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            StringBuilder blocks = new StringBuilder();
            for (int b = 0; b < 15; b++) {
                blocks.append((img.getRGB(14 + i * 22 + b % 3 * 5, 8 + b / 3 * 5) & 0xFF) < 128 ? '1' : '0');
            }
            code.append(Arrays.asList(DIGITS).indexOf(blocks.toString()));
        }
        return code.toString();
    }
}
