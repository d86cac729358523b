/*
 * Keeps one network stream per preview channel and pages through them, four per page in the grid
 * or one in full screen, with a one-based current page. initViews must run first to build the
 * streams, and nextPage then moves forward and wraps. The focus methods map a surface index on the
 * current page to a stream, open sound only on that stream, and close every stream when the model
 * is cleared.
 */
package com.symetia.www.uniplugin_s17video.video.preview;

import androidx.lifecycle.ViewModel;

import com.symetia.decode.NativeSurfaceView;
import com.symetia.netstream.STNetStream;
import com.symetia.www.uniplugin_s17video.NetDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class PreviewViewModel extends ViewModel {

    protected List<Integer> channels;

    protected List<STNetStream> streams;

    protected int currentPage = 1;

    private boolean soundEnabled = true;

    /**
     * set all channel sound enabled
     *
     * @param enable enable
     */
    public void setSoundEnabled(boolean enable) {
        this.soundEnabled = enable;

        if (!enable) {
            // Enabling opens nothing here; sound returns at the next switchFocusChannel call.
            streams.forEach(STNetStream::closeSound);
        }
    }

    public boolean getSoundEnabled() {
        return this.soundEnabled;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (streams == null) {
            return;
        }
        for (STNetStream stream : streams) {
            stream.closeStream();
            stream.closeSound();
        }
    }

    protected void initViews(List<Integer> channels, List<NativeSurfaceView> list) {
        NetDevice netDevice = NetDevice.getInstance();
        this.channels = channels;
        // Zero, so the first nextPage call moves to page 1 and returns the first page.
        currentPage = 0;
        streams = channels.stream().map(integer -> new STNetStream(netDevice)).collect(Collectors.toList());
    }

    protected List<STNetStream> nextPage(boolean fullScreen) {
        int max = channels.size();
        List<STNetStream> list = new ArrayList<>();

        if (fullScreen) {
            // In full screen the page is the channel index plus one, so the page after the last
            // channel wraps to stream 0.
            if (currentPage == max) {
                currentPage = 1;
                list.add(streams.get(0));
            } else {
                currentPage++;
                list.add(streams.get(currentPage - 1));
            }
        } else {
            // With 6 channels, page 1 goes to page 2 and gets streams 4 to 5, clamped by min. Page
            // 2 (8 >= 6) wraps to page 1 and gets streams 0 to 3.
            if (currentPage * getPageSize(false) >= max) {
                currentPage = 1;
                list.addAll(streams.subList((currentPage - 1) * getPageSize(false), Math.min(currentPage * getPageSize(false), streams.size())));
            } else {
                currentPage++;
                list.addAll(streams.subList((currentPage - 1) * getPageSize(false), Math.min(currentPage * getPageSize(false), streams.size())));
            }
        }
        return list;
    }

    protected STNetStream getCurrentStream(int currentSurface, boolean fullScreen) {
        if (streams == null) {
            return null;
        }
        // Grid page 2 with surface 1 gives 4 + 1 = 5, clamped to the last stream index.
        int position = (currentPage - 1) * getPageSize(fullScreen) + currentSurface;
        return streams.get(Math.min(position, streams.size() - 1));
    }

    protected int getCurrentPage(int currentSurface, boolean fullScreen) {
        if (streams == null) {
            return 0;
        }
        // Always uses the grid page size of four, so page 2 with surface 3 gives 7.
        return (currentPage - 1) * getPageSize(false) + currentSurface;
    }

    protected void switchFocusChannel(int currentSurface, boolean fullScreen) {
        if (streams == null) {
            return;
        }
        STNetStream stream = getCurrentStream(currentSurface, fullScreen);
        // Sound is closed everywhere first, so at most one stream plays.
        streams.forEach(STNetStream::closeSound);
        if (soundEnabled && stream != null) {
            stream.openSound();
        }
    }

    private int getPageSize(boolean fullScreen) {
        return fullScreen ? 1 : 4;
    }
}
