/*
 * Hosts the video screen: it reads the launch extras, adds either a playback or a live-preview
 * fragment into the content frame, and wires the header and footer controls. The controls never
 * touch a player directly; each click posts a VideoEvent on the default EventBus for subscribers
 * to act on. The activity also subscribes to that bus itself, turning device info, speed and seek
 * events into the licence label, speed text and time slider. Device info is fetched over HTTP in
 * the first onStart and reposted as an event so it is applied on the main thread. The bus
 * registration and the debounced click streams live from onCreate until onDestroy.
 */
package com.symetia.www.uniplugin_s17video.video;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSONObject;
import com.google.android.material.snackbar.Snackbar;
import com.symetia.s17.video.R;
import com.symetia.www.uniplugin_s17video.NetDevice;
import com.symetia.www.uniplugin_s17video.ProgressDialogUtil;
import com.symetia.www.uniplugin_s17video.S17CompatDeviceInfo;
import com.symetia.www.uniplugin_s17video.S17Module;
import com.symetia.www.uniplugin_s17video.video.playback.ControlSlider;
import com.symetia.www.uniplugin_s17video.video.playback.PlaybackFragment;
import com.symetia.www.uniplugin_s17video.video.preview.PreviewFragment;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the time slider's listener, so a time picked on the slider goes out as a SEEKBAR
 * event.
 */
public class VideoActivity extends AppCompatActivity implements View.OnClickListener, ControlSlider.ISliderListener {
    public static final String TAG = "VideoActivity";

    /**
     * Starts true because the header and footer are visible at launch; toggleBars flips it before
     * applying it.
     */
    private boolean isShowbars = true;
    View mHeader;
    View mFooter;
    TextView textViewLicence;
    FrameLayout mFrameLayout;
    /**
     * Null until the first onStart; once set it marks that the fragment was already added and the
     * device info requested.
     */
    String mode;
    ControlSlider mControlSlider;
    /**
     * Holds the debounced click subscriptions from bindSpeedEvent so onDestroy can dispose them.
     */
    List<Disposable> disposables;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_video);
        // Must stay registered for the whole lifetime, because the device info arrives later
        // through the bus from the HTTP callback.
        EventBus.getDefault().register(this);
        // Must be created before bindSpeedEvent runs below, since that method adds to it.
        disposables = new ArrayList<>();
        getIntent();
        mFrameLayout = findViewById(R.id.host_fragment_content_video);
        mHeader = findViewById(R.id.header);
        mFooter = findViewById(R.id.footer);
        textViewLicence = findViewById(R.id.carlicence);
        mControlSlider = findViewById(R.id.playback_control_slider);
        mControlSlider.setScale(ControlSlider.SCALE_TYPE_24);
        mControlSlider.reset();
        mControlSlider.addSliderListener(this);
        //设置监听器
        mFrameLayout.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        mFooter.setOnClickListener(this);
        //请求权限
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 0);
        }
        bindBackEvent();
        bindScreenEvent();
        bindCameraEvent();
        bindSoundEvent();
        bindMicrophoneEvent();
        bindPlayEvent();
        bindSpeedEvent();
        bindControlbarEvent();
    }

    LinearLayout lltyBack;

    /**
     * 绑定返回操作事件
     */
    private void bindBackEvent() {
        lltyBack = findViewById(R.id.llyt_back);
        lltyBack.setOnClickListener(view -> {
            finish();
        });
        // getExtras() must be non-null here, and each missing key falls back to its default
        // string.
        String devSn = getIntent().getExtras().getString("devSn", "0014002398");
        String carlicense = getIntent().getExtras().getString("title", "0014002398");
        String focusUrl = getIntent().getExtras().getString("focusUrl", "http://data.example:8088/api/v1.0/facility/attention/add");
        String token = getIntent().getExtras().getString("token", "0014002398");
        View lltyFocus = findViewById(R.id.focus);
        // The follow request sends devSn as vedioId and the licence text as facilityName.
        lltyFocus.setOnClickListener(view -> {
            JSONObject vedio = new JSONObject();
            vedio.put("title", carlicense);
            vedio.put("devSn", devSn);
            focusVehicle(focusUrl, devSn, carlicense, token);
        });
    }

    /**
     * 绑定切屏事件
     */
    private void bindScreenEvent() {
        View singleNext = findViewById(R.id.pb_video_singleNext);
        singleNext.setOnClickListener(view -> {
            // The string "true" selects single-screen and "false" selects multi-screen, since
            // VideoEvent params are always strings.
            EventBus.getDefault().post(new VideoEvent(VideoEvent.TOGGLE_FULLSCREEN, "true"));
        });
        View mutipleNext = findViewById(R.id.pb_video_multipleNext);
        mutipleNext.setOnClickListener(view -> {
            EventBus.getDefault().post(new VideoEvent(VideoEvent.TOGGLE_FULLSCREEN, "false"));
        });
    }

    /**
     * 绑定拍照事件
     */
    private void bindCameraEvent() {
        View camera = findViewById(R.id.pb_video_camera);
        camera.setOnClickListener(view -> {
            EventBus.getDefault().post(new VideoEvent(VideoEvent.CAPTURE, null));
        });
    }

    /**
     * 绑定自定义操作栏事件
     */
    private void bindControlbarEvent() {
        View widenView = findViewById(R.id.llyt_enlarge);
        widenView.setOnClickListener(view -> {
            mControlSlider.zoomIn();
        });
        View narrowView = findViewById(R.id.llyt_narrow);
        narrowView.setOnClickListener(view -> {
            mControlSlider.zoomOut();
        });

        // Sets the slider's starting play time as soon as the zoom buttons are bound.
        updateProgress(1);
    }

    /**
     * 更新进度
     *
     * @param pbMillSeconds
     */
    private void updateProgress(long pbMillSeconds) {
        if (mControlSlider != null) {
            mControlSlider.setCurPlayTime(40 * 100 * 10 + 271);
        }
    }

    /**
     * 绑定声音事件
     */
    private void bindSoundEvent() {
        // Sound starts on, and each tap flips the flag before posting it. For example, the first
        // tap shows volume_off and posts OPENSOUND "false".
        AtomicBoolean sound = new AtomicBoolean(true);
        View soundImg = findViewById(R.id.pb_video_volume_img);
        soundImg.setOnClickListener(view -> {
            ImageView img = (ImageView) view;
            sound.set(!sound.get());
            img.setImageResource(sound.get() ? R.drawable.volume : R.drawable.volume_off);
            EventBus.getDefault().post(new VideoEvent(VideoEvent.OPENSOUND, "" + sound.get()));
        });
    }

    /**
     * 绑定麦克事件
     */
    private void bindMicrophoneEvent() {
        LottieAnimationView lottieMicrophone = findViewById(R.id.microphone_recording);
        // Talk starts off, so the first tap posts OPENTALK "true", shows the microphone_off icon
        // and makes the recording animation visible. A second tap reverses all three.
        AtomicBoolean microphone = new AtomicBoolean(false);
        View microphoneImg = findViewById(R.id.pb_video_microphone);
        microphoneImg.setOnClickListener(view -> {
            ImageView img = (ImageView) view;
            microphone.set(!microphone.get());
            img.setImageResource(microphone.get() ? R.drawable.microphone_off : R.drawable.microphone);
            EventBus.getDefault().post(new VideoEvent(VideoEvent.OPENTALK, "" + microphone.get()));

            if (microphone.get()) {
                lottieMicrophone.setVisibility(View.VISIBLE);
            } else {
                lottieMicrophone.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 绑定播放回放事件
     */
    private void bindPlayEvent() {
        // The flag starts true, so the first tap sets it false, shows pb_back_play and posts PLAY
        // "false". The posted value is always the new flag.
        AtomicBoolean pause = new AtomicBoolean(true);
        View pauseImg = findViewById(R.id.pb_back_play_img);
        pauseImg.setOnClickListener(view -> {
            ImageView img = (ImageView) view;
            pause.set(!pause.get());
            img.setImageResource(pause.get() ? R.drawable.pb_back_pause : R.drawable.pb_back_play);
            EventBus.getDefault().post(new VideoEvent(VideoEvent.PLAY, "" + pause.get()));
        });
    }

    /**
     * 绑定速度调节事件
     */
    private void bindSpeedEvent() {
        // Each Observable installs a click listener that emits the clicked view. debounce(1
        // second) collapses a burst of taps into one event sent a second after the last tap.
        // Because RxJava's debounce emits on its computation scheduler, the post happens off the
        // main thread.
        Disposable subscribe1 = Observable.<View>create(emitter -> {
            View backPre = findViewById(R.id.pb_back_backward_img);
            backPre.setOnClickListener(emitter::onNext);
        }).debounce(1, TimeUnit.SECONDS).subscribe(view -> {
            EventBus.getDefault().post(new VideoEvent(VideoEvent.BACKWARD, null));
        });

        Disposable subscribe2 = Observable.<View>create(emitter -> {
            View backNext = findViewById(R.id.pb_back_forward_img);
            backNext.setOnClickListener(emitter::onNext);
        }).debounce(1, TimeUnit.SECONDS).subscribe(view -> {
            EventBus.getDefault().post(new VideoEvent(VideoEvent.FORWARD, null));
        });

        // Disposing these ends the event streams in onDestroy, but the click listeners stay set on
        // the views.
        disposables.addAll(Arrays.asList(subscribe1, subscribe2));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, so this guard keeps a
        // second fragment and a repeat request from being added.
        if (mode != null) return; // 再次回到界面时视频界面已添加
        // Playback is the default mode when the launcher passes none.
        mode = getIntent().getExtras().getString("mode", S17Module.PLAYBACK);
        String devSn = getIntent().getExtras().getString("devSn", "0014002398");
        String url = getIntent().getExtras().getString("url", "http://data.example:8088/api/v1/s17/device/mediaclient");
        String token = getIntent().getExtras().getString("token", "YOUR_TOKEN");

        String queryFileUrl = getIntent().getExtras().getString("queryFileUrl", "http://devdata.example:8077/api/v1/s17/device/file/query");
        String beginTime = getIntent().getExtras().getString("beginTime", "2022-03-22 00:00:00");
        String endTime = getIntent().getExtras().getString("endTime", "2022-03-22 23:59:59");

        Fragment videoMode = null;
        // These are the playback-only controls, which are hidden when preview mode is chosen
        // below.
        List<View> previewList = Arrays.asList(
                findViewById(R.id.pb_footer_control_playback),
                findViewById(R.id.pb_back_play_img),
                findViewById(R.id.pb_back_play_tv),
                findViewById(R.id.pb_back_backward_img),
                findViewById(R.id.pb_back_forward_img),
                findViewById(R.id.pb_video_date_tv),
                findViewById(R.id.pb_video_speed_tv)
        );
        // These are the talk controls, which are hidden in playback mode.
        List<View> liveViewList = Arrays.asList(
                findViewById(R.id.pb_video_microphone_tv),
                findViewById(R.id.pb_video_microphone)
        );
        if (getIntent().getExtras() == null) {
            finish();
        }
        if (mode == null) {
            finish();
            return;
        } else {
            if (S17Module.PLAYBACK.equals(mode)) {
                videoMode = new PlaybackFragment();
                //设置显示页脚
                findViewById(R.id.footer).setVisibility(View.VISIBLE);
                for (View item : liveViewList) {
                    item.setVisibility(View.GONE);
                }
            } else {
                videoMode = new PreviewFragment();
                findViewById(R.id.footer).setVisibility(View.VISIBLE);
                for (View item : previewList) {
                    item.setVisibility(View.GONE);
                }
            }
        }

        // The fragment is added once into the same frame whose clicks toggle the bars.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.host_fragment_content_video, videoMode)
                .commit();

        Log.wtf(TAG, "onStartttttttttttttttttttttt");
        // The request runs asynchronously, and its result reaches the label only through
        // onMessageEvent.
        fetchDeviceInfo(devSn, url, token);
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onPostCreate(savedInstanceState, persistentState);
    }

    /**
     * 是否展示边栏
     */
    protected void toggleBars() {
        // INVISIBLE keeps the bars' layout space, so the video area does not resize when they
        // hide.
        isShowbars = !isShowbars;
        if (isShowbars) {
            mHeader.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
        } else {
            mHeader.setVisibility(View.INVISIBLE);
            mFooter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 监听事件派发
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoEvent event) {
        // ThreadMode.MAIN delivers these events on the main thread even when they are posted from
        // OkHttp or RxJava threads.
        switch (event.action) {
            case VideoEvent.UPDATE_DEVICE_INFO:
                // Here params is the JSON text of the response's "data" object, as built in
                // fetchDeviceInfo.
                S17CompatDeviceInfo info = JSONObject.parseObject(event.params, S17CompatDeviceInfo.class);
                textViewLicence.setText(info.getCarlicense());
                break;
            case VideoEvent.SPEED:
                TextView curSpeedTv = findViewById(R.id.pb_video_speed_tv);
                curSpeedTv.setText(event.params);
                break;
            case VideoEvent.SEEK:
                try {
                    // SEEK params must match "yyyy-MM-dd HH:mm:ss", and only the time of day is
                    // used. For example, 01:02:03 gives 3600 + 120 + 3 = 3723 seconds on the
                    // slider. A parse error or null params is caught and logged, and the slider is
                    // left unchanged.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date = dateFormat.parse(event.params);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int curPbPos = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND);
                    runOnUiThread(() -> {
                        //更新播放时间指针并更新滚轴中心画面
                        mControlSlider.setCurPlayTime(curPbPos);
                        //更新时间文字
                        ((TextView) findViewById(R.id.pb_video_date_tv)).setText(event.params);
                    });
                } catch (Exception e) {
                    Log.wtf(TAG, e.getMessage());
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Any other view using this listener (the video frame) toggles the bars.
        if (id != R.id.header && id != R.id.footer) {
            toggleBars();
        }
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the debounced forward and backward streams so they post nothing after the screen
        // is gone.
        disposables.forEach(Disposable::dispose);
        NetDevice.getInstance().logoutDevice(null);

        EventBus.getDefault().unregister(this);
        ProgressDialogUtil.destory();
    }

    /**
     * Sends a GET to url with devSn as a query parameter and the token as a header. url must be an
     * absolute http or https URL, because HttpUrl.parse returns null otherwise.
     */
    private void fetchDeviceInfo(String devSn, String url, String token) {
        VideoActivity that = this;
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                    .url(HttpUrl.parse(url).newBuilder().addQueryParameter("devSn", devSn).build())
                    .addHeader("token", token)
                    .build();
            Call call = okHttpClient.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp calls this on its own thread, so the Snackbar is pushed to the UI
                    // thread.
                    Log.wtf(TAG, e.getMessage());
                    runOnUiThread(() -> {
                        Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();

                    });
                }

                @Override
                public void onResponse(Call call, Response response) {

                    try {

                        // The body can be read only once, so the text is kept and parsed again for
                        // each field.
                        String responseText = response.body().string();
                        Log.wtf(TAG, response.code() + "___" + JSONObject.parseObject(responseText).getString("message")+"____"+url + "?devSn=" + devSn);
                        // A non-200 code or a nonzero status is turned into an exception carrying
                        // the server's message, which the catch blocks below show. A missing
                        // message becomes 未知错误 only in the status case.
                        if (200 != response.code()) {
                            throw new Exception(JSONObject.parseObject(responseText).getString("message"));
                        }
                        int status = JSONObject.parseObject(responseText).getIntValue("status");


                        Log.wtf(TAG, responseText);
                        if (status != 0) {
                            throw new Exception(JSONObject.parseObject(responseText).getString("message") == null ? "未知错误" : JSONObject.parseObject(responseText).getString("message"));
                        } else {
                            // The data is reposted rather than applied here, because this callback
                            // runs off the main thread and the subscriber is marked MAIN.
                            EventBus.getDefault().post(new VideoEvent(VideoEvent.UPDATE_DEVICE_INFO, JSONObject.parseObject(responseText).getJSONObject("data").toJSONString()));
                        }
                    } catch (IOException e) {
                        Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    } catch (Exception e) {
                        Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                }
            });


    }

    private void focusVehicle(String url, String devSn, String carlicense, String token) {
        // The progress dialog is dismissed in both the failure and the response path below.
        runOnUiThread(() -> {
            ProgressDialogUtil.showProgressDialog(getApplicationContext());
        });
        VideoActivity that = this;
        OkHttpClient okHttpClient = new OkHttpClient();

        // The follow request uses the same token header as the device-info request, with vedioId
        // and facilityName as query parameters.
        Request request = new Request.Builder()
                .url(HttpUrl.parse(url).newBuilder()
                        .addQueryParameter("vedioId", devSn)
                        .addQueryParameter("facilityName", carlicense)
                        .build())
                .addHeader("token", token)
                .build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.wtf(TAG, e.getMessage());
                runOnUiThread(() -> {
                    Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    ProgressDialogUtil.dismiss();
                });
            }

            @Override
            public void onResponse(Call call, Response response) {

                try {
                    // The dialog is dismissed before the body is parsed, so it closes whether the
                    // response succeeds or fails.
                    ProgressDialogUtil.dismiss();
                    String responseText = response.body().string();
                    if (200 != response.code()) {
                        throw new Exception(JSONObject.parseObject(responseText).getString("message"));
                    }
                    int status = JSONObject.parseObject(responseText).getIntValue("status");
                    Log.wtf(TAG, responseText);
                    if (status != 0) {
                        throw new Exception(JSONObject.parseObject(responseText).getString("message") == null ? "未知错误" : JSONObject.parseObject(responseText).getString("message"));
                    } else {
                        // Success is shown only for HTTP 200 together with status 0.
                        Snackbar.make(that.mFrameLayout, "关注成功", Snackbar.LENGTH_LONG).show();
                    }
                } catch (IOException e) {
                    Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                } catch (Exception e) {
                    Snackbar.make(that.mFrameLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void OnClickTimeChanged(int seekSeconds) {
        Log.wtf(TAG, "SeekSeconds____" + seekSeconds);
        EventBus.getDefault().post(new VideoEvent(VideoEvent.SEEKBAR, "" + seekSeconds));
    }

}
