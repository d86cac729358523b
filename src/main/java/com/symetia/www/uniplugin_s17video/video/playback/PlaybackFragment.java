/*
 * Hosts a two-by-two grid of native video surfaces for remote recording playback and drives it
 * from EventBus VideoEvent messages, handing playback work to PlaybackViewModel and its
 * mSTNetPlayback object. On UPDATE_DEVICE_INFO it resolves the device's media address, which needs
 * an extra HTTP lookup for version "3" devices. It then logs in, queries the recorded file list,
 * binds the found channels to surfaces and paints the recordings as time slices on ControlSlider.
 * Native playback messages come back through netPlaybackCallback, which turns frame timestamps
 * into SEEK events. The focus index, the full-screen flag and the view model's currentPage are
 * shared by the focus, layout and surface-switching code, and sizeContainers must run before any
 * layout switch because it assigns the container fields.
 */
package com.symetia.www.uniplugin_s17video.video.playback;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dcloud.android.widget.toast.ToastCompat;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.s17.video.R;
import com.symetia.www.uniplugin_s17video.LoginImpl;
import com.symetia.www.uniplugin_s17video.ProgressDialogUtil;
import com.symetia.www.uniplugin_s17video.S17CompatDeviceInfo;
import com.symetia.www.uniplugin_s17video.S17Video;
import com.symetia.www.uniplugin_s17video.video.VideoEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own playback message listener, as the SurfaceHolder callback of all four surfaces,
 * and as an EventBus subscriber.
 */
public class PlaybackFragment extends Fragment implements View.OnClickListener, STNetPlaybackCallback, SurfaceHolder.Callback {

    public static final String TAG = "PlaybackFragment";
    protected List<NativeSurfaceView> surfaceViews;
    private LoginImpl mLoginImpl;
    private PlaybackViewModel mViewModel;
    /**
     * Index (0 to 3) of the highlighted container; it is forwarded to the view model only when it
     * changes.
     */
    private int selectedSurfaceIndex = 0;
    private FlexboxLayout videogroup1, videogroup2;
    private FrameLayout firstContainer, secondContainer, thirdContainer, fourthContainer;
    private FrameLayout firstContainer__border, secondContainer__border, thirdContainer__border, fourthContainer__border;
    private NativeSurfaceView firstContainer__surface, secondContainer__surface, thirdContainer__surface, fourthContainer__surface;
    private S17Video mS17Video;
    /**
     * True when only the first container is visible; false when all four are shown as a grid.
     */
    private boolean isFullScreen = false;
    public static PlaybackFragment newInstance() {
        return new PlaybackFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These registrations are paired with the unregister calls in onDestroy, so events and
        // native messages reach this instance only while it is alive.
        EventBus.getDefault().register(this);
        RMNetSDK.registerPlaybackMsgCallback(this);
        mLoginImpl = new LoginImpl();
        return inflater.inflate(R.layout.videos_grid_layout_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The playback object may never have been created if no device info arrived, hence the
        // check before stopping remote play.
        if(mViewModel.mSTNetPlayback != null){
            mViewModel.mSTNetPlayback.stopRemotePlay();
        }
        EventBus.getDefault().unregister(this);
        RMNetSDK.unregisterPlaybackMsgCallback(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model is scoped to this fragment, so channel lists, the current page and
        // playback state persist across the view's lifetime.
        mViewModel = new ViewModelProvider(this).get(PlaybackViewModel.class);

        // Must come before the surface lookups and any event handling, because it assigns the four
        // container fields that toggleDisplayMode and setFocusView read.
        sizeContainers(view);

        firstContainer__surface = view.findViewById(R.id.firstContainer__surface);
        secondContainer__surface = view.findViewById(R.id.secondContainer__surface);
        thirdContainer__surface = view.findViewById(R.id.thirdContainer__surface);
        fourthContainer__surface = view.findViewById(R.id.fourthContainer__surface);
        // Each surface reports its lifecycle here; the callbacks below only log, so binding to
        // surfaces is done explicitly in toggleDisplayMode.
        Arrays.asList(firstContainer__surface, secondContainer__surface, thirdContainer__surface, fourthContainer__surface)
                .forEach(it -> it.getHolder().addCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
        }
    }

    /**
     * MAIN thread mode makes every case below start on the UI thread, although several of them
     * hand work to background threads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEvent event) {

        switch (event.action) {
            case VideoEvent.BACKWARD:
                mViewModel.backward();
                break;
            case VideoEvent.FORWARD:
                mViewModel.forward();
                break;
            case VideoEvent.TOGGLE_FULLSCREEN:
                 // parseBoolean yields "true" only for the text true in any case; anything else,
                 // including null, gives false.
                 toggleDisplayMode(Boolean.parseBoolean(event.params));
                break;
            case VideoEvent.PLAY:
                // 切换状态
                mViewModel.togglePlay(!Boolean.parseBoolean(event.params));
                break;
            case VideoEvent.CAPTURE:
                // The current channel is read immediately on the main thread. The grab runs on an
                // IO thread after observeOn, and the subscriber also runs there, which is why
                // every UI call below is wrapped in runOnUiThread.
                Observable
                        .just(mViewModel.getCurrentChannel())
                        .observeOn(Schedulers.io())
                        .map(integer -> {
                            File files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                            // The channel is passed as a bit mask, for example channel 2 becomes 1
                            // << 2 = 4, and pictures are saved under the public Pictures
                            // directory.
                            return mViewModel.mSTNetPlayback.grabLocalPlaybackPicture(1 << integer, files.toPath().toAbsolutePath().toString());
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(picture -> {
                            // An error code of 0 means success; the saved path is then read from
                            // the first PARAM entry's PICNAME field.
                            if(picture.getError() == 0) {
                                // 取出图片的路径
                                JSONArray parts = JSON.parseObject(picture.getResponseStr()).getJSONArray("PARAM");
                                List<JSONObject> list = parts.toJavaList(JSONObject.class);

                                // 通知媒体库扫描该文件
                                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                File f = new File(list.get(0).getString("PICNAME"));
                                Uri contentUri = Uri.fromFile(f);
                                mediaScanIntent.setData(contentUri);
                                getActivity().sendBroadcast(mediaScanIntent);

                                getActivity().runOnUiThread(() -> { ToastCompat.makeText(getContext(), "抓拍成功", Toast.LENGTH_SHORT).show(); });
                            }else {
                                getActivity().runOnUiThread(() -> { Snackbar.make(getView(), "抓拍失败：" + picture.getResponseStr(), Snackbar.LENGTH_SHORT).show(); });
                            }
                        }, e -> {
                            getActivity().runOnUiThread(() -> { Snackbar.make(getView(), "抓拍失败：" + e.getMessage(), Snackbar.LENGTH_SHORT).show(); });
                        });
                break;
            case VideoEvent.OPENSOUND:
                // 把移动端传过来的参数解析出来
                Boolean soundEnabled = Boolean.parseBoolean(event.params);
                // 设置回放声音
                mViewModel.setSoundEnabled(soundEnabled);
                // 将焦点设置到当前view的焦点
                mViewModel.switchFocusChannel(selectedSurfaceIndex, isFullScreen);
                break;
            case VideoEvent.SEEKBAR:
                // 把移动端传过来的参数解析出来
                Integer progress = Integer.valueOf(event.params);
                // 更新回放的时间，告诉native
                mViewModel.seek(progress);

                // The loading dialog stays up until the next native playback message, where
                // netPlaybackCallback dismisses it.
                getActivity().runOnUiThread(() -> {
                    if(!getActivity().isFinishing()){
                        ProgressDialogUtil.showProgressDialog(getContext());
                    }
                });

                break;
            case VideoEvent.UPDATE_DEVICE_INFO:
                // 获取传递过来的负载均衡server地址
                String loadbalanceUrl = getActivity().getIntent().getExtras().getString("loadbalanceUrl", "0014002398");
                // 登录的token
                String token = getActivity().getIntent().getExtras().getString("token", "0014002398");

                // Device info is parsed from params. Version "3" devices need a POST to the
                // load-balance URL to learn the media IP, port and access session, while other
                // versions pass through unchanged.
                Observable
                        .just(JSONObject.parseObject(event.params, S17CompatDeviceInfo.class))
                        .flatMap(deviceInfo -> {
                           if (deviceInfo.getVersion().equals("3")){
                               return Observable.create(emitter -> {
                                   // The request body has the form
                                   // {"videoType":"DEVICE_VOD","devId":[id]}, and the token is
                                   // sent as a header.
                                   OkHttpClient client = new OkHttpClient();
                                   JSONObject object = new JSONObject();
                                   JSONArray array = new JSONArray();
                                   array.add(deviceInfo.getId());
                                   object.put("videoType", "DEVICE_VOD");
                                   object.put("devId", array);
                                   Request request = new Request.Builder()
                                           .url(loadbalanceUrl)
                                           .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toJSONString()))
                                           .addHeader("token", token)
                                           .build();
                                   client.newCall(request).enqueue(new Callback() {
                                       @Override
                                       public void onFailure(Call call, IOException e) {
                                           // Once onError has terminated the emitter, the
                                           // following onComplete has no effect.
                                           emitter.onError(e);
                                           emitter.onComplete();
                                       }

                                       @Override
                                       public void onResponse(Call call, Response response) {
                                           try {
                                               String res = response.body().string();
                                               // A non-200 HTTP code fails with the body's message,
                                               // and a non-zero status fails with the message or a
                                               // generic fallback text; both reach the error
                                               // consumer below.
                                               if (200 != response.code()) {
                                                   throw new Exception(JSONObject.parseObject(res).getString("message"));
                                               }
                                               if (0 != JSONObject.parseObject(res).getIntValue("status")) {
                                                   String m = JSONObject.parseObject(res).getString("message") == null ? "未知错误" : JSONObject.parseObject(res).getString("message");
                                                   throw new Exception(m);
                                               }

                                               JSONObject data = JSONObject.parseObject(res).getJSONObject("data");

                                               // The connection fields from the response overwrite
                                               // those sent by the caller before the device info
                                               // moves downstream.
                                               deviceInfo.setIp(data.getString("mediaIP"));
                                               deviceInfo.setPort(data.getIntValue("mediaPort"));
                                               deviceInfo.setS17AccessSession(data.getString("accessSession"));

                                               emitter.onNext(deviceInfo);
                                           } catch (Exception e) {
                                               emitter.onError(e);
                                           }
                                           // Runs after either onNext or onError; after an error
                                           // it has no effect.
                                           emitter.onComplete();
                                       }
                                   });
                               });
                           }
                           // Devices that are not version "3" skip the lookup and use the address
                           // they arrived with.
                           return Observable.just(deviceInfo);
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deviceInfo -> {
                            // 登录
                            mLoginImpl.login(deviceInfo.generateDeviceInfo(), null);
                            // 开始请求文件列表
                            fetchFileInfo(deviceInfo);
                        }, e -> {
                            // Also reached when fetchFileInfo throws ParseException on a malformed
                            // beginTime or endTime extra, since the consumer lambda may throw.
                            Snackbar.make(getView(), "获取设备信息失败！", Snackbar.LENGTH_LONG).show();
                        });
            // UPDATE_DEVICE_INFO has no break and falls through to here, which only breaks.
            default:
                break;
        }
    }

    private void toggleDisplayMode(Boolean mode) {
        // 回放处于什么状态
        // mode 为 true 指 全屏，为 false 指 非全屏；
        // mode 为 null 指 toggle 状态，这个状态下，我们需要先获取当前模式，判断后进行相应的切换；
        // 判断当前和传入的值是否一致，如果一致，不进行任何切换。
        // 我们需要处理一些事情     1.切换NativeSurfaceView；2.切换 surface 的可视状态；3.焦点的处理。
        boolean isCurrentFullscreen = isFullScreen == mode;
        // 显示 loading dialog
        getActivity().runOnUiThread(() -> {
            if(!getActivity().isFinishing()){
                ProgressDialogUtil.showProgressDialog(getContext());
            }
        });

        // Every container is hidden first, then full screen re-shows only index 0 while grid mode
        // re-shows all four.
        if(!isCurrentFullscreen) {
            List<View> containers = Arrays.asList(firstContainer, secondContainer, thirdContainer, fourthContainer);
            IntStream.range(0, containers.size()).forEach(index -> {
                View c = containers.get(index);
                c.setVisibility(View.GONE);
                if(mode) {
                    // 全屏时只显示第一个容器
                    if(index == 0)c.setVisibility(View.VISIBLE);
                }else {
                    c.setVisibility(View.VISIBLE);
                }
            });
            // 更改显示模式
            isFullScreen = mode == null ? !isFullScreen : mode;
            // Entering full screen starts paging at the selected surface's index, for example
            // selected 2 gives currentPage 2, while the grid always restarts at page 0.
            mViewModel.currentPage = isFullScreen ? selectedSurfaceIndex : 0;
            // Focus moves to the first container because it is the only visible one in full screen
            // and the first cell of the grid.
            setFocusView(0);
        }

        List<NativeSurfaceView> surfaceViews = Arrays.asList(firstContainer__surface, secondContainer__surface, thirdContainer__surface, fourthContainer__surface);
        // Channels for the current page are mapped by position onto surfaceViews, so the list must
        // hold at most four entries.
        List<Integer> channels = mViewModel.nextPage(isFullScreen);

        // 先把所有通道切到同一个 surface 上
        String methodTag = "SwitchSurface_{i}";

        // Every channel is first parked on the fourth surface, which detaches it from its old
        // surface. The page's channels are then bound index by index, and channels not on the page
        // stay on the fourth surface.
        mViewModel.channels.forEach(channel -> mViewModel.mSTNetPlayback.switchSurface(channel,
                fourthContainer__surface));

        for(var i=0;i<channels.size();i++) {
            Integer channel = channels.get(i);
            int ret = mViewModel.mSTNetPlayback.switchSurface(channel,
                    surfaceViews.get(i));
            // The native return code is only logged; a failed switch does not stop the loop.
            Log.wtf(TAG, methodTag.replace("{i}", channel.toString()) + " result_: " + ret);
        }

        // Clearing the fourth and first surfaces wipes frames left behind by the parked or moved
        // channels; hidden surfaces are skipped inside emptySurfaceView.
        getActivity().runOnUiThread(() -> {
            emptySurfaceView(fourthContainer__surface);
            emptySurfaceView(firstContainer__surface);
        });
    }

    /**
     * Gives each container half the screen's width and height, so the four fill a 2x2 grid; a
     * 1080x2340 screen gives 540x1170 cells, and flex grow 1 lets them stretch into spare space.
     */
    private void sizeContainers(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        int height = dm.heightPixels;
        int width = dm.widthPixels;

        firstContainer = view.findViewById(R.id.firstContainer);
        secondContainer = view.findViewById(R.id.secondContainer);
        thirdContainer = view.findViewById(R.id.thirdContainer);
        fourthContainer = view.findViewById(R.id.fourthContainer);

        // One LayoutParams instance is shared by all four containers.
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(width / 2, height / 2);
        layoutParams.setFlexGrow(1);

        List<View> list = Arrays.asList(firstContainer, secondContainer, thirdContainer, fourthContainer);

        IntStream.range(0, list.size()).forEach(it -> {
            View v = list.get(it);
            v.setLayoutParams(layoutParams);
            v.setLayoutParams(layoutParams);
            v.setLayoutParams(layoutParams);
            v.setLayoutParams(layoutParams);

            // setFocusView returns false, so the touch is not consumed and still reaches the
            // container's children.
            v.setOnTouchListener((realView, mE) -> setFocusView(it));
        });

        // The initial highlight on the first border matches the starting selectedSurfaceIndex of
        // 0.
        view.findViewById(R.id.firstContainer__border).setBackgroundResource(R.drawable.borderselected);
    }

    /**
     * Highlights the border at focusIndex and resets the other three, then tells the view model
     * about the new focus. It returns false so it can serve as a touch listener result.
     */
    private boolean setFocusView(int focusIndex) {
        View view = getView();
        List<View> containers = Arrays.asList(firstContainer, secondContainer, thirdContainer, fourthContainer);
        List<View> containerBorders = Arrays.asList(
                view.findViewById(R.id.firstContainer__border),
                view.findViewById(R.id.secondContainer__border),
                view.findViewById(R.id.thirdContainer__border),
                view.findViewById(R.id.fourthContainer__border)
        );
        IntStream.range(0, containers.size()).forEach(indx -> {
            containerBorders.get(indx).setBackgroundResource(indx == focusIndex? R.drawable.borderselected: R.drawable.borderdefault);
        });

        // Repeated touches on the same container only repaint borders and do not resend the focus
        // change.
        if(selectedSurfaceIndex != focusIndex){
            selectedSurfaceIndex = focusIndex;
            mViewModel.switchFocusChannel(selectedSurfaceIndex, isFullScreen);
        }

        return false;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        Log.wtf(TAG, "surfaceCreated");
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
    }

    /**
     * Called by the native layer for each playback message. Any message dismisses the loading
     * dialog that was opened by seek, layout switch or file query.
     */
    @Override
    public void netPlaybackCallback(int msgType, String msg, int reserved) {
        ProgressDialogUtil.dismiss();
        Log.wtf(TAG, JSON.parseObject(msg).toJSONString());
        // Only FRAMEINFO messages that carry a PARAM object with a non-empty TIME reach the
        // subscriber. A compact timestamp ending in 093015 is reformatted to end in 09:30:15 and
        // posted as a SEEK event.
        Observable
                .just(JSON.parseObject(msg))
                .filter(it -> it.getString("KEY").equals("FRAMEINFO") && it.containsKey("PARAM"))
                .map(jsonObject -> jsonObject.getJSONObject("PARAM"))
                .map(paramObj -> paramObj.getString("TIME"))
                .filter(t -> !"".equals(t))
                .onErrorReturnItem("")
                .subscribe(it -> {
                    // 创建解析类
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = format.parse(it);
                    // The latest frame time is kept on the view model as the current playback
                    // position.
                    mViewModel.currentPlayDate = date;
                    EventBus.getDefault().post(new VideoEvent(VideoEvent.SEEK, formatter.format(date)));
                }, e -> {
                    Log.wtf(TAG, e.getMessage());
                });
    }

    /**
     * Shows the loading dialog, then issues an asynchronous GET for the device's recorded files
     * between the intent's begin and end times. On success it stores the channels, binds them to
     * surfaces and draws each recording on the control slider; failures are shown in a Snackbar.
     */
    protected void fetchFileInfo(S17CompatDeviceInfo deviceInfo) throws ParseException {
        getActivity().runOnUiThread(() -> {
            if(!getActivity().isFinishing()){
                ProgressDialogUtil.showProgressDialog(getActivity());
            }
        });

        // 获取传递过来的token、查询地址和时间范围
        Intent intent = getActivity().getIntent();
        String token = intent.getExtras().getString("token", "YOUR_TOKEN");
        String queryFileUrl = intent.getExtras().getString("queryFileUrl", "http://devdata.example:8077/api/v1/s17/device/file/query");
        String beginTime = intent.getExtras().getString("beginTime", "20220322000000");
        String endTime = intent.getExtras().getString("endTime", "20220322235959");

        // The intent supplies times as yyyyMMddHHmmss, while the query sends them as yyyy-MM-dd
        // HH:mm:ss.
        SimpleDateFormat Format = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat SFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // The Snackbar anchor view is captured before the request because the callbacks run later
        // on an OkHttp thread.
        View view = getView().findViewById(R.id.body);

        OkHttpClient client = new OkHttpClient();
        String q = "?devId=" + deviceInfo.getDevId() +
                "&deviceProtocolType=" + deviceInfo.getProtocoltype() +
                "&beginTime=" + SFormat.format(Format.parse(beginTime)) +
                "&endTime=" + SFormat.format(Format.parse(endTime)) +
                "&devSn=" + deviceInfo.getId() +
                "&chan=" + 0;
        Request request = new Request.Builder()
                .url(queryFileUrl + q)
                .addHeader("token", token)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.wtf(TAG, e.getMessage());
                // getActivity returns null once the fragment is detached, so late responses are
                // dropped.
                if (getActivity() == null) return; // 已离开界面
                getActivity().runOnUiThread(() -> {
                    ProgressDialogUtil.dismiss();
                    Snackbar.make(view, e.getMessage(), Snackbar.LENGTH_LONG).show();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (getActivity() == null) return; // 已离开界面
                try {
                    String res = response.body().string();

                    if(200 != response.code()) {
                        throw new Exception(JSONObject.parseObject(res).getString("message"));
                    }

                    if(0 != JSONObject.parseObject(res).getIntValue("status")) {
                        String m = JSONObject.parseObject(res).getString("message") == null ? "未知错误" : JSONObject.parseObject(res).getString("message");
                        throw new Exception(m);
                    }

                    JSONArray data = JSONObject.parseObject(res).getJSONArray("data");

                    List<JSONObject> fileList = data.toJavaList(JSONObject.class);

                    // Server channel numbers start at 1 and are shifted to start at 0, then
                    // deduplicated in order of first appearance; chan values 1, 1, 3 give [0, 2].
                    List<Integer> channelList = fileList.stream().map(it -> it.getIntValue("chan") - 1).distinct().collect(Collectors.toList());

                    Log.wtf(TAG, channelList.size() + "：通道个数");

                    // An empty list is reported through the catch block below as a Snackbar
                    // message.
                    if(channelList.size() == 0) {
                        throw new Exception("无录像！");
                    }

                    deviceInfo.setChannel(channelList);

                    mViewModel.initViews(deviceInfo.getChannel(), beginTime, endTime);

                    // The same mode is passed in, so only the surface rebinding part of
                    // toggleDisplayMode runs, on this OkHttp thread.
                    toggleDisplayMode(isFullScreen);

                    ControlSlider slider = getActivity().findViewById(R.id.playback_control_slider);

                    // Each file becomes a slice measured in seconds since midnight. ALARM files
                    // get the alarm type, other files are marked main or sub stream by streamType,
                    // and a file that fails to parse is logged and skipped.
                    fileList.forEach(it -> {
                        try {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-DD HH:mm:ss");
                            String beginT = it.getString("beginTime");
                            String type = it.getString("fileType");
                            String endT = it.getString("endTime");
                            String streamType = it.getString("streamType");
                            // 2022-03-14 09:01:03
                            format.parse(beginT);
                            format.parse(endT);
                            Date be = format.parse(beginT);
                            Date en = format.parse(endT);

                            Calendar cc = Calendar.getInstance();
                            cc.setTime(be);

                            // 获取开始时间
                            int beH = cc.get(Calendar.HOUR_OF_DAY);
                            int beM = cc.get(Calendar.MINUTE);
                            int beS = cc.get(Calendar.SECOND);

                            // For example, a start time of 09:01:03 gives 9*3600 + 1*60 + 3 =
                            // 32463.
                            int start = beH * 60 * 60 + beM * 60 + beS;

                            // 获取结束时间
                            cc.setTime(en);

                            int enH = cc.get(Calendar.HOUR_OF_DAY);
                            int enM = cc.get(Calendar.MINUTE);
                            int enS = cc.get(Calendar.SECOND);

                            int end = enH * 60 * 60 + enM * 60 + enS;

                            if("ALARM".equals(type)) {
                                slider.addTimeSlice(ControlSlider.ALARM_RECORD, start, end);
                            }else {
                                slider.addTimeSlice(streamType.equals("MAJOR") ? ControlSlider.MAINSTREAM_RECORD : ControlSlider.SUBSTREAM_RECORD, start, end);
                            }
                        }catch (Exception e) {
                            Log.wtf(TAG, e.getMessage());
                        }
                    });
                    // The slider's cached drawing is refreshed on the UI thread only after all
                    // slices have been added.
                    getActivity().runOnUiThread(() -> {
                        slider.resetTempBitmap();
                    });
                }catch (IOException e) {
                    getActivity().runOnUiThread(() -> {
                        ProgressDialogUtil.dismiss();
                        Snackbar.make(view, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    });
                }catch (Exception e) {
                    getActivity().runOnUiThread(() -> {
                        ProgressDialogUtil.dismiss();
                        Snackbar.make(view, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    });
                }
            }
        });
    }

    /**
     * Clears a surface to transparent so its last decoded frame no longer shows.
     */
    private void emptySurfaceView(SurfaceHolder holder){
        Canvas canvas = holder.lockCanvas();
        // lockCanvas returns null when the surface is not available, for example in a hidden
        // container.
        if (canvas == null) return; // surface已销毁（隐藏的容器）
        canvas.drawColor(Color.BLACK, PorterDuff.Mode.CLEAR);
        holder.unlockCanvasAndPost(canvas);
    }

    /**
     * Convenience overload that clears a NativeSurfaceView through its holder.
     */
    private void emptySurfaceView(NativeSurfaceView surface) {
        SurfaceHolder holder = surface.getHolder();
        emptySurfaceView(holder);
    }
}
