/*
 * Drives remote recorded-video playback for a set of device channels through one STNetPlayback
 * session. initViews must run first: it builds the session, opens playback for every channel at
 * once, and records the begin time that seek later uses as its day reference. nextPage then hands
 * out the channels for each page, and getCurrentStream maps a view slot to a channel.
 * switchFocusChannel and setSoundEnabled keep the audio on the focused channel. forward and
 * backward share one speed index and post the new speed label on the EventBus before sending the
 * rate to the session.
 */
package com.symetia.www.uniplugin_s17video.video.playback;

import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.symetia.common.STEnumType;
import com.symetia.common.STSearchDiskType;
import com.symetia.netplayback.STNetPlayback;
import com.symetia.www.uniplugin_s17video.NetDevice;
import com.symetia.www.uniplugin_s17video.VideoSurfaceView;
import com.symetia.www.uniplugin_s17video.video.VideoEvent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlaybackViewModel extends ViewModel {
    private static final String TAG = PlaybackViewModel.class.getSimpleName();
    /**
     * Created in initViews; the sound, speed, pause and seek calls all go through it, so initViews
     * must have run before them.
     */
    protected STNetPlayback mSTNetPlayback;

    protected List<Integer> channels;

    // 当前页数
    protected int currentPage = 1;

    // 声音开关
    private boolean soundEnabled = true;

    /**
     * Day reference for seek; initViews replaces it with the parsed begin time.
     */
    protected Date currentPlayDate = new Date();
    /**
     * One pattern both parses the begin time and formats seek targets, so begin times must be 14
     * digits from year to second.
     */
    SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Labels are index-aligned with speedItems: index 0 "x1/32" pairs with -32, index 5 "x1" with
     * 1, and index 10 "x32" with 32.
     */
    private final static String[]         speedItemTexts     = {"x1/32", "x1/16", "x1/8", "x1/4", "x1/2", "x1", "x2", "x4", "x8", "x16", "x32"};
    private final static int[]            speedItems         = {-32, -16, -8, -4, -2, 1, 2, 4, 8, 16, 32};
    /**
     * Index 5 is normal speed, x1.
     */
    private final int                     initSpeedIndex     = 5;
    private int                           currentSpeedIndex  = initSpeedIndex;

    /**
     * Channel whose sound is opened; set to the first channel in initViews and to the focused
     * view's channel in switchFocusChannel.
     */
    private Integer currentChannel=1;

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;

        // 回放声音控制
        int channel = getCurrentChannel();
        if (soundEnabled) {
            mSTNetPlayback.openSound(channel);
        } else {
            mSTNetPlayback.closeSound();
        }
    }

    public boolean getSoundEnabled() {
        return soundEnabled;
    }

    protected void initViews(List<Integer> channels, String beginTime, String endTime) {
        this.channels = channels;
        // Page 0 means no page is shown yet, so the first nextPage call moves to page 1.
        currentPage = 0;

        // 1、创建mSTNetPlayback
        mSTNetPlayback = new STNetPlayback(NetDevice.getInstance());

        // 2、按通道号生成通道位掩码
        int mask = 0;
        for (Integer channel : channels) {
            Log.wtf(TAG, "初始化channels：" + channel);
            // Each channel number sets its own bit; channels 1 and 3 give 0b1010, which is 10.
            mask |= (1 << channel);
        }

        // An empty channel list throws here, before playback is opened.
        currentChannel = channels.get(0);
        mSTNetPlayback.openPlayback(mask, STEnumType.STStreamType.MAIN, new VideoSurfaceView[channels.size()], beginTime, endTime, STSearchDiskType.DISK);
        try {
            // A begin time that does not match the pattern is ignored, which leaves the previous
            // date in place.
            currentPlayDate = mSimpleDateFormat.parse(beginTime);
        } catch (Exception e) { }
    }

    protected List<Integer> nextPage(boolean isFullScreen) {
        int pageSize = getPageSize(isFullScreen);
        // maxPage is the channel count, because in full screen each page holds one channel.
        int maxPage = channels.size();

        List<Integer> nextChannels = new ArrayList<>();

        // 判断是否大于最大频道数
        if(isFullScreen) {
            // Full screen walks the channels one per page and wraps from the last back to the
            // first; with 3 channels, pages go 1, 2, 3, 1.
            if(currentPage == maxPage){
                currentPage = 1 ;
                nextChannels.add(channels.get(0));
            } else {
                currentPage += 1;
                nextChannels.add(channels.get(currentPage-1));
            }
        } else {
            // Grid pages hold up to 4 channels; with 6 channels, calls from page 0 give channels
            // 0-3 on page 1, then 4-5 on page 2 (cut by Math.min), then wrap to 0-3 because 2*4 >=
            // 6.
            if(currentPage *pageSize >= maxPage) {
                // 设置当前页为1
                currentPage = 1;
                nextChannels.addAll(channels.subList((currentPage - 1) * pageSize, Math.min(currentPage * pageSize, channels.size())));
            } else {
                currentPage += 1;
                nextChannels.addAll(channels.subList((currentPage - 1) * pageSize, Math.min(currentPage * pageSize, channels.size())));
            }
        }

        return nextChannels;
    }

    //获取当前预览通道
    protected Integer getCurrentStream(int streamChannel, boolean isFullScreen) {
        if(channels != null && currentPage != 0) {
            // 通道下标 = (当前页数 - 1) * 每页个数 + 视图序号
            int index = (currentPage - 1) * getPageSize(isFullScreen) + streamChannel ;
            return channels.get(Math.min(index, channels.size() - 1));
        } else {
            // Null until nextPage has set a page.
            return null;
        }
    }

    //获取当前预览页数
    protected Integer getCurrentPage(int streamChannel, boolean isFullScreen) {
        if (channels == null) return 0;
        // Returns the channel entry at the slot's index, without clamping, or 0 when there are no
        // channels.
        return channels.get((currentPage -1)*getPageSize(isFullScreen)+ streamChannel);
    }

    protected int getCurrentChannel() {
        if (channels == null) return 0;
        return currentChannel;
    }

    //切换焦点通道，声音开启时切换声音通道
    protected void switchFocusChannel(final int streamChannel, boolean isFullScreen) {
        if (channels == null) return;
        Integer currentStream = getCurrentStream(streamChannel, isFullScreen);

        if (!soundEnabled) {
            // 声音未开启，不需要进行声音通道切换
        }
        // 开启当前通道的声音
        else if (mSTNetPlayback != null) {
            mSTNetPlayback.openSound(currentStream);
        }
        // Recorded even when sound is off, so a later setSoundEnabled(true) opens this channel.
        currentChannel = currentStream;
    }

    //快进，循环切换播放速度
    protected void forward() {
        // 如果是最大的下标
        if (currentSpeedIndex == speedItems.length - 1) {
            // From x32 the index is reset to 4 so the increment below lands on 5; speeding up
            // cycles x2 through x32 and then back to x1.
            currentSpeedIndex = 4;
        }

        // The pre-increment means the posted label and the rate sent both belong to the new index;
        // since backward shares the index, forward to x4 and then backward gives x2.
        EventBus.getDefault().post(new VideoEvent(VideoEvent.SPEED, speedItemTexts[++currentSpeedIndex]));
        mSTNetPlayback.remotePlayHighSpeed(speedItems[currentSpeedIndex]);
    }

    //快退
    protected void backward() {
        // 对最小值做处理
        if (currentSpeedIndex == 0) {
            // From x1/32 the index is reset to 6 so the decrement lands on 5 (x1); slowing from x1
            // goes x1/2, x1/4, down to x1/32.
            currentSpeedIndex = 6;
        }

        EventBus.getDefault().post(new VideoEvent(VideoEvent.SPEED, speedItemTexts[--currentSpeedIndex]));
        mSTNetPlayback.remotePlayHighSpeed(speedItems[currentSpeedIndex]);
    }

    //播放和暂停状态的切换,远程回放时暂停或者播放
    protected void togglePlay(boolean isPause) {
        mSTNetPlayback.remotePlayPause(isPause);
    }

    //seek,远程回放时跳转到指定位置
    protected void seek(Integer value) {
        if (currentPlayDate == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentPlayDate);
        // value counts seconds from midnight of currentPlayDate's day: a value of 3661 seeks to
        // 01:01:01 on that day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long time = calendar.getTime().getTime();
        time += value * 1000;
        Date date = new Date(time);
        Log.wtf(TAG, mSimpleDateFormat.format(date));

        // The target is sent in the same 14-digit form as the begin time, and the result code is
        // only logged.
        int result = mSTNetPlayback.remotePlaySeek(mSimpleDateFormat.format(date));
        Log.wtf(TAG, "seek result: " + result);
    }

    private int getPageSize(boolean isFullScreen) {
        // 1 channel per page in full screen, 4 in the grid.
        return isFullScreen ? 1 : 4;
    }
}
