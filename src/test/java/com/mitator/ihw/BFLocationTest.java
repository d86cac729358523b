package com.mitator.ihw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mitator.ihw.entity.BFLocationPoint;
import com.mitator.ihw.start.Page;

import java.io.OutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BFLocationTest {
    private Page page;

    @Before
    public void boot() throws Exception {
        page = new Page(new PrintStream(OutputStream.nullOutputStream())).boot();
    }

    @After
    public void close() {
        page.close();
    }

    private void track(String reply) throws Exception {
        page.step("reply /gps " + reply);
        page.step("call BFLocation configUploadOptions [\"${platform}/gps\",\"tem-7\",\"tok\",5000,300]");
        page.step("call BFLocation startService []");
        page.step("gps {\"lat\":39.908722,\"lng\":116.397499,\"time\":\"2026-12-10 08:00:00\"}");
        page.waitFor(600);
    }

    @Test
    public void configUploadOptionsAnswersAndSets() throws Exception {
        page.step("call BFLocation configUploadOptions [\"http://127.0.0.1:1/up\",\"tem-1\",\"tok-1\",5000,60000]");
        assertTrue(page.lines.contains("callback BFLocation.configUploadOptions null"));
        UploadOptions o = UploadOptions.getInstance();
        assertEquals("http://127.0.0.1:1/up", o.getUploadUrl());
        assertEquals("tem-1", o.getTemId());
        assertEquals("tok-1", o.getToken());
        assertEquals(60000, (int) o.getSendInt());
    }

    @Test
    public void fixesAreSavedInWgs84UploadedAndDeleted() throws Exception {
        track("{\"status\":\"0\"}");
        assertTrue(page.lines.contains("service com.mitator.ihw.BFLocationService"));
        String post = page.lines.stream().filter(l -> l.startsWith("http POST /gps token=tok ")).findFirst().orElse("");
        assertTrue(post, post.contains("\"lat\":3990872") && post.contains("\"lng\":11639749") && post.contains("\"temId\":\"tem-7\""));
        assertEquals(0, BFLocationPoint.count(BFLocationPoint.class));
    }

    @Test
    public void pointsAreKeptWhenTheUploadIsRefused() throws Exception {
        track("{\"status\":\"1\"}");
        assertTrue(page.lines.stream().anyMatch(l -> l.startsWith("http POST /gps")));
        assertEquals(1, BFLocationPoint.count(BFLocationPoint.class));
    }

    @Test
    public void stopServiceStopsTrackingAndUpload() throws Exception {
        track("{\"status\":\"1\"}");
        page.step("call BFLocation stopService []");
        assertTrue(page.lines.contains("service com.mitator.ihw.BFLocationUploadService destroyed"));
        assertTrue(page.lines.contains("service com.mitator.ihw.BFLocationService destroyed"));
        page.lines.clear();
        page.step("gps {\"lat\":39.918722,\"lng\":116.397499,\"time\":\"2026-12-10 08:01:00\"}");
        page.waitFor(600);
        assertEquals(1, BFLocationPoint.count(BFLocationPoint.class));
        assertFalse(page.lines.stream().anyMatch(l -> l.startsWith("http ")));
    }

    @Test
    public void geofenceIsCreatedEnteredAndLeft() throws Exception {
        page.step("call BFLocation addGeoFence [200,116.40387,39.91514,\"office\"]");
        assertTrue(page.lines.contains("event BFLocation genFence {\"status\":0}"));
        page.step("gps {\"lat\":39.914,\"lng\":116.3975}");
        page.step("gps {\"lat\":39.95,\"lng\":116.45}");
        assertEquals(2, page.lines.stream().filter(l -> l.equals("event BFLocation geofence {}")).count());
    }

    @Test
    public void geofenceWithoutRadiusIsNotCreated() throws Exception {
        page.step("call BFLocation addGeoFence [0,116.40387,39.91514,\"office\"]");
        assertTrue(page.lines.contains("event BFLocation genFence {}"));
        page.step("gps {\"lat\":39.914,\"lng\":116.3975}");
        assertFalse(page.lines.contains("event BFLocation geofence {}"));
    }
}
