/*
 * Shows live device video in four surface slots, laid out as a two-row grid or as the first slot
 * alone in full screen, and acts on VideoEvent messages from the EventBus. An UPDATE_DEVICE_INFO
 * event must come first, because it stores the device JSON that createLoadBalanceObservable
 * parses. For version "3" devices that observable asks a load-balance URL for the media address
 * before each login. toggleDisplayMode closes the open streams and opens the next page's streams
 * on their slots. Its progress dialog stays up until an SDK stream message arrives. Touching a
 * slot moves the focus border and the audio channel, and snapshots act on the focused slot.
 */
package com.symetia.www.uniplugin_s17video.video.preview;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dcloud.android.widget.toast.ToastCompat;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.snackbar.Snackbar;
import com.symetia.common.STEnumType;
import com.symetia.common.STResponseData;
import com.symetia.decode.NativeSurfaceView;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netstream.STNetStream;
import com.symetia.netstream.STNetStreamCallback;
import com.symetia.rmmiddleware.RMNetSDK;
import com.symetia.s17.video.R;
import com.symetia.www.uniplugin_s17video.LoginImpl;
import com.symetia.www.uniplugin_s17video.NetDevice;
import com.symetia.www.uniplugin_s17video.ProgressDialogUtil;
import com.symetia.www.uniplugin_s17video.S17CompatDeviceInfo;
import com.symetia.www.uniplugin_s17video.S17Video;
import com.symetia.www.uniplugin_s17video.video.VideoActivity;
import com.symetia.www.uniplugin_s17video.video.VideoEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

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

public class PreviewFragment extends Fragment implements STNetStreamCallback {

    public static final String TAG = VideoActivity.class.getSimpleName();

    private FlexboxLayout videogroup1, videogroup2;
    private RelativeLayout firstContainer, secondContainer, thirdContainer, fourthContainer;
    private NativeSurfaceView firstContainer__surface, secondContainer__surface, thirdContainer__surface, fourthContainer__surface;
    private FrameLayout firstContainer__border, secondContainer__border, thirdContainer__border, fourthContainer__border;

    protected List<NativeSurfaceView> surfaceViews;

    // 焦点切换控制
    private int selectedSurfaceIndex = 0;
    // 全屏控制
    private boolean isFullScreen = false;

    /**
     * Created in onViewCreated; onDestroy and the event handlers read it, so it must exist before
     * any of them runs.
     */
    private PreviewViewModel mViewModel;
    private S17Video mS17Video;
    /**
     * Raw device JSON from the last UPDATE_DEVICE_INFO event; createLoadBalanceObservable parses
     * it on each call, so later logins use whatever was last received.
     */
    private String mDeviceInfo;
    /**
     * One instance logs in for the preview, for talk and for each opened stream, and logs out in
     * onDestroy.
     */
    private LoginImpl mLoginImpl;
    public static PreviewFragment newInstance() {
        return new PreviewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mLoginImpl = new LoginImpl();
        return inflater.inflate(R.layout.videos_layout_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        // Streams are closed and the device logged out only when the view model holds streams; the
        // EventBus and SDK callback registrations are removed either way.
        if(mViewModel.streams != null){
            mViewModel.streams.forEach(it -> it.closeStream()) ;
            mViewModel.streams.forEach( it -> it.closeSound());
            mLoginImpl.logoutDevice(null);
        }
        EventBus.getDefault().unregister(this);
        RMNetSDK.unregisterStreamMsgCallback(this);
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment through ViewModelProvider, so the view model and its streams
        // survive configuration changes and end with the fragment.
        mViewModel = new ViewModelProvider(this).get(PreviewViewModel.class);

        videogroup1 = view.findViewById(R.id.videogroup1);
        videogroup2 = view.findViewById(R.id.videogroup2);
        firstContainer = view.findViewById(R.id.firstContainer);
        secondContainer = view.findViewById(R.id.secondContainer);
        thirdContainer = view.findViewById(R.id.thirdContainer);
        fourthContainer = view.findViewById(R.id.fourthContainer);
        firstContainer__surface = view.findViewById(R.id.firstContainer__surface);
        secondContainer__surface = view.findViewById(R.id.secondContainer__surface);
        thirdContainer__surface = view.findViewById(R.id.thirdContainer__surface);
        fourthContainer__surface = view.findViewById(R.id.fourthContainer__surface);
        firstContainer__border = view.findViewById(R.id.firstContainer__border);
        secondContainer__border = view.findViewById(R.id.secondContainer__border);
        thirdContainer__border = view.findViewById(R.id.thirdContainer__border);
        fourthContainer__border = view.findViewById(R.id.fourthContainer__border);
        // The first slot starts focused, which matches selectedSurfaceIndex 0.
        firstContainer__border.setBackgroundResource(R.drawable.borderselected);

        // 第一个是默认选中的
        firstContainer.setOnTouchListener((v, event) -> {
            // 焦点切换，切换border样式
            firstContainer__border.setBackgroundResource(R.drawable.borderselected);
            secondContainer__border.setBackgroundResource(R.drawable.borderdefault);
            thirdContainer__border.setBackgroundResource(R.drawable.borderdefault);
            fourthContainer__border.setBackgroundResource(R.drawable.borderdefault);

            // 焦点切换，切换焦点对应的view状态
            selectedSurfaceIndex = 0;

            // 焦点切换，切换到新的stream
            mViewModel.switchFocusChannel(0, isFullScreen);

            // Returning false leaves the touch unconsumed; the handler runs for each motion event
            // of a gesture, and each run repeats the focus switch.
            return false;
        });

        // Same steps as the first slot with index 1; the four handlers differ only in which border
        // is selected and which index is passed.
        secondContainer.setOnTouchListener((v, event) -> {
            firstContainer__border.setBackgroundResource(R.drawable.borderdefault);
            secondContainer__border.setBackgroundResource(R.drawable.borderselected);
            thirdContainer__border.setBackgroundResource(R.drawable.borderdefault);
            fourthContainer__border.setBackgroundResource(R.drawable.borderdefault);

            selectedSurfaceIndex = 1;
            mViewModel.switchFocusChannel(1, isFullScreen);
            return false;
        });

        thirdContainer.setOnTouchListener((v, event) -> {
            firstContainer__border.setBackgroundResource(R.drawable.borderdefault);
            secondContainer__border.setBackgroundResource(R.drawable.borderdefault);
            thirdContainer__border.setBackgroundResource(R.drawable.borderselected);
            fourthContainer__border.setBackgroundResource(R.drawable.borderdefault);

            selectedSurfaceIndex = 2;
            mViewModel.switchFocusChannel(2, isFullScreen);
            return false;
        });

        fourthContainer.setOnTouchListener((v, event) -> {
            firstContainer__border.setBackgroundResource(R.drawable.borderdefault);
            secondContainer__border.setBackgroundResource(R.drawable.borderdefault);
            thirdContainer__border.setBackgroundResource(R.drawable.borderdefault);
            fourthContainer__border.setBackgroundResource(R.drawable.borderselected);

            selectedSurfaceIndex = 3;
            mViewModel.switchFocusChannel(3, isFullScreen);
            return false;
        });

        // 注册码流消息回调
        RMNetSDK.registerStreamMsgCallback(this);
    }

    @Override
    public void netstreamCallback(STNetDevMsgType msgType, byte[] msg, int len, int reserved) {
        // The whole byte array is decoded as UTF-8 text and parsed as a JSON object.
        String s =new String(msg, 0, msg.length, StandardCharsets.UTF_8);
        Log.wtf(TAG, s) ;
        JSONObject jsonObject = JSONObject.parseObject(s);
        // TODO 获取视频属性信息
        if(jsonObject.containsKey("PARAM") && "VIDEOPROPERTY".equals(jsonObject.getString("KEY"))) {
            JSONObject param = jsonObject.getJSONObject("PARAM");
        }
        // Every stream message, whatever its key, closes the progress dialog that
        // toggleDisplayMode shows.
        getActivity().runOnUiThread(() -> {
            ProgressDialogUtil.dismiss();
        });
    }



    /**
     * 事件响应方法
     * 接收消息
     * 主线程中执行, 不得做异步操作
     *
     * @param event 接收消息类
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void onMessageEvent(VideoEvent event) {
        // Runs on the main thread because of ThreadMode.MAIN.
        switch (event.action) {
            case VideoEvent.UPDATE_DEVICE_INFO:
                mDeviceInfo = event.params;
                // Login, view model setup and stream opening happen in the subscriber, which
                // createLoadBalanceObservable delivers on the main thread.
                createLoadBalanceObservable()
                        .subscribe(deviceInfo -> {
                                    boolean login = mLoginImpl.login(deviceInfo.generateDeviceInfo(), null);
                                    Log.wtf(TAG, "loginDevice callback：" + login);
                                    mViewModel.initViews( deviceInfo.getChannel(), null);
                                    // Passing the current mode leaves the mode unchanged, so this
                                    // only closes the streams and opens the next page.
                                    toggleDisplayMode(isFullScreen);
                                },
                                error -> {
                                    Log.wtf(TAG, error.getMessage());
                                    Snackbar.make(getView(), "获取设备信息失败！", Snackbar.LENGTH_LONG).show();
                                });
                break;

            case VideoEvent.TOGGLE_FULLSCREEN:
                // 切换全屏或多屏
                toggleDisplayMode(Boolean.parseBoolean(event.params));
                break;

            case VideoEvent.OPENSOUND:
                // 声音控制
                boolean enabled = Boolean.parseBoolean(event.params);
                mViewModel.setSoundEnabled(enabled);
                // Re-applies focus so that, once sound is on, audio opens on the focused slot's
                // channel.
                mViewModel.switchFocusChannel(selectedSurfaceIndex, isFullScreen);
                break;

            case VideoEvent.OPENTALK:
                // 进行动态权限申请
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // 没有录音权限, 请求录音权限
                    ActivityCompat.requestPermissions((AppCompatActivity) getContext(),
                            new String[]{Manifest.permission.RECORD_AUDIO}, 0);
                    // Without the permission, this event only requests it and starts no talk.
                    break; // 授权后再开启对讲
                }
                // Talk makes its own load-balance request with videoType "TALKBACK" and logs in
                // again before opening or closing talk.
                createLoadBalanceObservable("TALKBACK")
                        .subscribe(deviceInfo -> {
                                    boolean login = mLoginImpl.login(deviceInfo.generateDeviceInfo(), null);
                                    Log.wtf(TAG, "talk loginDevice callback：" + login + " result: " + deviceInfo.toString());
                                    // "true" opens talk; any other value closes it.
                                    boolean talking = Boolean.parseBoolean(event.params);
                                    if (talking) {
                                        Log.wtf(TAG, "Talking");
                                        NetDevice.getInstance().openTalk(false);
                                    } else {
                                        Log.wtf(TAG, "NO Talking");
                                        NetDevice.getInstance().closeTalk();
                                    }
                                },
                                error -> {
                                    Log.wtf(TAG, error.getMessage());
                                    Snackbar.make(getView(), "获取设备信息失败！", Snackbar.LENGTH_LONG).show();
                                });
                break;

            case VideoEvent.CAPTURE:
                // Snapshot of the focused slot's stream, saved under the public Pictures
                // directory.
                STNetStream currentStream = mViewModel.getCurrentStream(selectedSurfaceIndex, isFullScreen);
                Path absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toPath().toAbsolutePath();

                STResponseData result = currentStream.grabLocalPicture(absolutePath.toString());
                if(result.getError() == 0) {
                    JSONObject jsonObject = JSON.parseObject(result.getResponseStr());
                    // The SDK's response JSON carries the saved file path in PARAM.PICNAME.
                    String PICNAME = jsonObject.getJSONObject("PARAM").getString("PICNAME");

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri contentUri = Uri.fromFile(new File(PICNAME));
                    mediaScanIntent.setData(contentUri);
                    // The media scanner broadcast makes the new file visible to gallery apps.
                    getActivity().sendBroadcast(mediaScanIntent);
                    // TODO 文件路径结果返回
                    getActivity().runOnUiThread(() -> {
                        ToastCompat.makeText(getContext(), "抓拍成功", Toast.LENGTH_SHORT).show();
                    });
                } else {
                    getActivity().runOnUiThread(() -> {
                        Snackbar.make(getView(), "抓拍失败：" + result.getResponseStr(), Snackbar.LENGTH_SHORT).show();
                    });
                }
                break;
        }
    }

    public Observable<S17CompatDeviceInfo> createLoadBalanceObservable() {
        // Preview logins ask the balancer for "LIVE" media.
        return createLoadBalanceObservable("LIVE");
    }

    public Observable<S17CompatDeviceInfo> createLoadBalanceObservable(String videoType) {
        // The URL and token come from the host activity's intent extras, and the second argument
        // is used when an extra is absent.
        String loadbalanceUrl = getActivity().getIntent().getExtras().getString("loadbalanceUrl", "0014002398");
        String token = getActivity().getIntent().getExtras().getString("token", "0014002398");
        // Observable.just evaluates its argument right away, so mDeviceInfo is parsed when this
        // method is called, not at subscription.
        return Observable.just(JSONObject.parseObject(mDeviceInfo, S17CompatDeviceInfo.class))
                .flatMap(it -> {
                    // Devices whose version is not "3" connect with the address already in their
                    // device JSON.
                    if(!it.getVersion().equals("3")) return Observable.just(it);

                    // 版本为3，进行负载均衡

                    return Observable.create(emitter -> {
                        OkHttpClient okHttpClient = new OkHttpClient();
                        JSONObject body = new JSONObject();

                        JSONArray devIds = new JSONArray();
                        devIds.add(it.getId());

                        // The body is {"videoType": videoType, "devId": [device id]}, and the
                        // token goes in a header.
                        body.put("videoType", videoType);
                        body.put("devId", devIds);

                        Request request = new Request.Builder()
                                .url(loadbalanceUrl)
                                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toJSONString()))
                                .addHeader("token", token)
                                .build();

                        // enqueue runs the request on OkHttp's threads; the observeOn at the end
                        // moves the result to the main thread.
                        okHttpClient.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                emitter.onError(e);
                                // RxJava ignores the onComplete that follows onError, so
                                // subscribers see only the error.
                                emitter.onComplete();
                            }

                            @Override
                            public void onResponse(Call call, Response response) {
                                try {
                                    String string = response.body().string();
                                    // A non-200 reply fails with the server's "message"; a 200
                                    // reply with a non-zero "status" fails with that message, or
                                    // with "未知错误" when it is absent.
                                    if(HttpURLConnection.HTTP_OK != response.code()) throw new Exception(JSONObject.parseObject(string).getString("message"));
                                    if(JSONObject.parseObject(string).getIntValue("status") != 0) {
                                        throw new Exception(JSONObject.parseObject(string).getString("message") != null ?
                                                JSONObject.parseObject(string).getString("message") : "未知错误");
                                    }
                                    JSONObject data = JSONObject.parseObject(string).getJSONObject("data");
                                    // The media IP, port and access session from "data" replace
                                    // the ones in the device info before it is emitted.
                                    it.setIp(data.getString("mediaIP"));
                                    it.setPort(data.getIntValue("mediaPort"));
                                    it.setS17AccessSession(data.getString("accessSession"));
                                    Log.wtf(TAG, "负载均衡："  + data.getString("mediaIP") + ":" + data.getIntValue("mediaPort"));
                                    emitter.onNext(it);
                                } catch (Exception e) {
                                    emitter.onError(e);
                                }
                                // Ends the stream after the single item; after an error, RxJava
                                // drops this call.
                                emitter.onComplete();
                            }
                        });
                    });
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void toggleDisplayMode(Boolean fullScreen) {
        // The dialog stays up until netstreamCallback dismisses it on the next stream message.
        getActivity().runOnUiThread(() -> {
            if (!getActivity().isFinishing()) {
                ProgressDialogUtil.showProgressDialog(getContext());
            }
        });

        // 当前模式 != 目标模式; 需要切换当前的模式
        boolean sameDisplayMode = isFullScreen == fullScreen;
        List<NativeSurfaceView> nativeSurfaceViews = Arrays.asList(firstContainer__surface, secondContainer__surface, thirdContainer__surface, fourthContainer__surface);

        // 当前模式 != 目标模式; 需要切换
        if (!sameDisplayMode) {
            // 不一致的情况
            if (fullScreen == null) {
                // 自动切换
                if (!isFullScreen) {
                    // 切全屏
                    // 根据选中的focusIndex切换到对应的channel
                    isFullScreen = true;
                    // Entering full screen, currentPage takes the value getCurrentPage returns for
                    // the focused slot, so the page step starts from there.
                    mViewModel.currentPage = mViewModel.getCurrentPage(selectedSurfaceIndex, true);
                } else {
                    // 切到多屏
                    // 全屏切换到多屏，通道号从0开始
                    isFullScreen = false;
                    // Returning to the grid, page 0 makes nextPage start again from the first
                    // page.
                    mViewModel.currentPage = 0;
                }
            } else {
                // 外部进行切换的时候，直接使用外部传入的切换模式
                isFullScreen = fullScreen;
                // An explicit mode is applied as given, with the same page rules as above.
                mViewModel.currentPage = isFullScreen ? mViewModel.getCurrentPage(selectedSurfaceIndex, true) : 0;
            }
        }
        // Every stream in the view model is closed first, and only then are the next page's
        // streams opened.
        mViewModel.streams.forEach(it -> it.closeStream());
        List<STNetStream> nextStreams = mViewModel.nextPage(isFullScreen);
        for(int i = 0; i < nextStreams.size(); i++) {
            // 1、登陆设备
            STNetStream stream = nextStreams.get(i);
            final int finalI = i;
            // Each stream makes its own load-balance request and login, so on a version "3" device
            // a grid page sends up to four requests.
            createLoadBalanceObservable()
                    .subscribe(deviceInfo -> {
                                // 先登录设备
                                boolean login = mLoginImpl.login(deviceInfo.generateDeviceInfo(), null);
                                Log.wtf(TAG, "loginDevice callback：" + login);
                                // 2、打开预览
                                stream.openStream(mViewModel.channels.get(mViewModel.streams.indexOf(stream)),
                                        isFullScreen ? STEnumType.STStreamType.MAIN : STEnumType.STStreamType.SUB,
                                        nativeSurfaceViews.get(finalI));
                            },
                            error -> {
                                Log.wtf(TAG, error.getMessage());
                                Snackbar.make(getView(), "获取设备信息失败！", Snackbar.LENGTH_LONG).show();
                            });
        }

        // 全屏切换到多屏动作
        if (!isFullScreen) {
            // In the grid, the second row and the second slot are shown, and the first slot's
            // border is cleared.
            videogroup2.setVisibility(View.VISIBLE);
            secondContainer.setVisibility(View.VISIBLE);
            firstContainer__border.setBackgroundResource(R.drawable.borderdefault);
        } else {
            // In full screen only the first slot stays visible, so it is marked focused and focus
            // moves to slot 0.
            videogroup2.setVisibility(View.GONE);
            secondContainer.setVisibility(View.GONE);
            firstContainer__border.setBackgroundResource(R.drawable.borderselected);
            mViewModel.switchFocusChannel(0, isFullScreen);
        }
    }
}
