package com.mitator.ihw.start;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the app under Robolectric (the Application from the manifest, then MainActivity)
 * and plays the uni-app page from the steps file given as -Dsteps=...
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void play() throws Exception {
        try (Page page = new Page(System.out)) {
            play(page.boot());
        }
    }

    private static void play(Page page) throws Exception {
        for (String line : Files.readAllLines(Path.of(System.getProperty("steps")))) {
            if (line.isBlank() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                page.step(line);
            } catch (Exception e) {
                page.print("error " + e);
            }
        }
        page.waitFor(200);
    }
}
