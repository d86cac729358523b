package com.mitator.ihw;

import static org.junit.Assert.fail;

import com.mitator.ihw.start.Page;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.function.Predicate;

import org.junit.rules.ExternalResource;

/** The app for a test, as the start runs it: the page (booted if asked), ended after the test. */
public class AppRule extends ExternalResource {
    private final boolean boot;
    public Page page;

    public AppRule(boolean boot) {
        this.boot = boot;
    }

    @Override
    protected void before() throws Throwable {
        page = new Page(new PrintStream(OutputStream.nullOutputStream()));
        if (boot) page.boot();
    }

    @Override
    protected void after() {
        page.close();
    }

    /** The line printed (by the page, the device or the platform), letting time pass for what comes later. */
    public String line(Predicate<String> which) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            synchronized (page.lines) {
                for (String l : page.lines) if (which.test(l)) return l;
            }
            page.waitFor(50);
        }
        fail("no such line in " + page.lines);
        return null;
    }

    /** The line of the device stand-in for a command it received. */
    public String command(String key) throws InterruptedException {
        return line(l -> l.startsWith("device ") && l.contains("\"KEY\":\"" + key + "\""));
    }
}
