/*
 * Draws a one-day playback timeline and turns touches on it into seek and scroll actions. Times
 * are seconds of the day from 0 to 86400, and the view shows the window
 * mStartTime..mStartTime+mTimeSpan, where a time's x position is MARGIN_LEFT plus (time -
 * mStartTime) times the drawable width divided by the span. The ruler and the three lists of
 * recorded ranges are painted into an offscreen bitmap by resetTempBitmap, which onDraw rebuilds
 * when isFirst is set or while a pan is in progress, before drawing the play cursor over it. The
 * touch listener sends each gesture to one of three handlers: dragging the cursor
 * (calcuateCursorSelected then calculateCursorTime), panning the window (calculateStartTime) or
 * pinch zooming (zoomIn/zoomOut), and single taps go through the GestureDetector to
 * onSingleTapSeek. Registered listeners receive the chosen time, while setCurPlayTime from
 * playback is ignored during a user seek and scrolls the window only when auto-adjust is on.
 */
package com.symetia.www.uniplugin_s17video.video.playback;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.symetia.s17.video.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ControlSlider extends View {
	/**
	 * Record type codes accepted by addTimeSlice: MAINSTREAM_RECORD goes to msList (green),
	 * SUBSTREAM_RECORD to ssList (yellow) and ALARM_RECORD to amList (red).
	 */
	public static final int ALARM_RECORD = 2;
	public static final int MAINSTREAM_RECORD = 0;
	public static final int SUBSTREAM_RECORD = 1;

	private static final String TAG = "ControlSlider";
	/**
	 * Touch modes kept in mTouchMode: NONE when idle, DRAG while one finger pans the window, ZOOM
	 * once a second finger is down.
	 */
	private static final int NONE = 0;
	//拖动
	private static final int DRAG = 1;
	//缩放
	private static final int ZOOM = 2;
	//最大时间个数
	private static final int MAX_TIME_COUNT = 24 * 60 * 60;
	//刻度尺缩放
	public static final int SCALE_TYPE_24 = 1;
	/**
	 * Each scale value divides MAX_TIME_COUNT to give the visible span in seconds: 86400 / 2 =
	 * 43200 (12 h), 86400 / 24 = 3600 (1 h), 86400 / 144 = 600 (10 min).
	 */
	public static final int SCALE_TYPE_12 = 2;
	public static final int SCALE_TYPE_6 = 4;
	public static final int SCALE_TYPE_3 = 8;
	public static final int SCALE_TYPE_1 = 24;
	public static final int SCALE_TYPE_10MIN = 144;

	//游标初始位置
	private static final int CURSOR_NONE = -1;
	/**
	 * mFocusCursor holds one of these values. calcuateCursorSelected sets CURSOR_PROGRESS when a
	 * touch lands on the play cursor, and ACTION_UP or ACTION_CANCEL set it back to CURSOR_NONE.
	 */
	private static final int CURSOR_LEFT = 0;
	private static final int CURSOR_RIGHT = 1;
	private static final int CURSOR_PROGRESS = 2;

	//定义的颜色
	private int yellowColor;
	private int greenColor;
	private int redColor;
	private int grayColor;
	private int bgColor;
	private int ruleColor;

	//定义的尺寸
	private int MARGIN_LEFT;
	/**
	 * Horizontal insets of the track: the drawable width getWidth() - MARGIN_LEFT - MARGIN_RIGHT
	 * is what the visible time span is stretched across.
	 */
	private int MARGIN_RIGHT;
	private int MARGIN_BOTTOM;

	//标尺的高度
	private int RULES_HEIGHT;
	//刻度尺文字大小
	private int RULE_TEXT_SIZE;
	//录像类型的高度
	private int CHANNEL_HEIGHT;
	//行距
	private int MarginTop = 20;

	//当前缩放类型
	private int mScale = SCALE_TYPE_24;
	//显示的起始时间
	private int mStartTime = 0;
	//以当前scale为基准的总时间
	private int mTimeSpan = MAX_TIME_COUNT / SCALE_TYPE_24;
	//当前时间
	private int mCurPlayTime = 0;

	//游标的宽度
	private int CURSOR_WIDTH = 10;
	//扩展的游标的宽度
	private int CLIP_EXTEND_WIDTH = 10;
	private TimeSlice mtsClip = new TimeSlice(0, 12000);
	//当前选择的游标
	private int mFocusCursor = CURSOR_NONE;
	//放大游标倍数
	private float mCursorZoom = 1.5f;

	//is Drag
	private boolean isDragPlay = false;

	/**
	 * When true, setCurPlayTime lets adjustCursor scroll the window to follow playback. Any down,
	 * second-finger down or move clears it, and a timer sets it again 1.5 s after the finger
	 * lifts.
	 */
	protected boolean mbAutoAdjust = true;

	/**
	 * Receivers of the user-selected time. The list also serves as the monitor for add, remove and
	 * notify, so callbacks run while that monitor is held.
	 */
	private List<ISliderListener> mISliderListener = new ArrayList<ISliderListener>();
	/**
	 * Reused by drawTimeSlice on every frame for the cursor bitmap.
	 */
	Paint mPaint = new Paint();
	/**
	 * While this is DRAG, onDraw rebuilds the offscreen background on every frame so the ruler and
	 * bars follow the pan.
	 */
	private int mTouchMode = NONE;

	//图标
	private Bitmap pCursor;

	/**
	 * Guards the offscreen bitmap so resetTempBitmap's drawing and recycle() don't overlap.
	 */
	private final Lock lock = new ReentrantLock();
	private Canvas mTempCanvas;
	/**
	 * Holds the pre-rendered ruler and record bars; onDraw copies it to the screen, and
	 * mTempCanvas draws into it.
	 */
	private volatile Bitmap mTempBitmap;
	private Paint mTempPaint;

	/**
	 * Receives every touch on the view. The gesture detector sees each event first so taps can be
	 * confirmed, then the action decides between cursor drag, window pan and pinch zoom. Every
	 * branch returns true, so the view keeps receiving the rest of the gesture.
	 */
	public View.OnTouchListener mOnTouchListener = new View.OnTouchListener()
	{
		// start is the last point already applied to the window; after each pan step it is moved
		// to end, so calculateStartTime only ever gets the movement since the previous event.
		PointF start = new PointF();
		PointF end = new PointF();
		// Current touch point used for hitting and moving the play cursor.
		PointF focus = new PointF();

		// Finger distance captured when the second finger goes down, compared with the distance at
		// lift to choose zoom in or zoom out.
		float mDistance = 0.0f;
		// Pending timer that restores auto-adjust after a release; it is cancelled and nulled on
		// each new touch so auto-adjust stays off during interaction.
		private Timer mTimer = new Timer();

		public boolean onTouch(View v, MotionEvent event)
		{
			// Feeds the detector so single taps reach onSingleTapSeek; its return value is ignored
			// and the switch below still runs for the same event.
			mGestureDetector.onTouchEvent(event);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN: {
					// A new touch cancels the restore scheduled by the previous release.
					if (mTimer != null)
					{
						mTimer.cancel();
						mTimer = null;
					}
					mbAutoAdjust = false;

					focus.x = event.getX();
					focus.y = event.getY();
					// If the press hits the play cursor, this gesture moves the cursor instead of
					// panning, and returning here skips the pan setup.
					calcuateCursorSelected(focus);
					if (mFocusCursor != CURSOR_NONE) {
						return true;
					}

					{
						// Starts a pan. Calling calculateStartTime with start equal to end gives a
						// zero offset, which leaves an in-range window where it is and just
						// requests a redraw.
						if (mTouchMode != DRAG)
						{
							mTouchMode = DRAG;
							start.x = event.getX();
							start.y = event.getY();
							end.set(start);
							calculateStartTime(start, end);
						}
					}
				}
				break;
				case MotionEvent.ACTION_POINTER_DOWN: {
					if (mTimer != null)
					{
						mTimer.cancel();
						mTimer = null;
					}
					mbAutoAdjust = false;

					// A second finger switches to zoom mode, and the pinch is judged only when a
					// finger lifts.
					mTouchMode = ZOOM;
					mDistance = GetDistance(event);
				}
				break;
				case MotionEvent.ACTION_MOVE:
					if (mTimer != null)
					{
						mTimer.cancel();
						mTimer = null;
					}
					mbAutoAdjust = false;

					focus.x = event.getX();
					focus.y = event.getY();
					// Called with isUp false, this moves the cursor without notifying listeners;
					// with no cursor focus it only requests a redraw.
					calculateCursorTime(focus, false);
					if (mFocusCursor != CURSOR_NONE) {
						return true;
					}

					// Pans by the movement since the last event. For example, at the 24 h scale
					// with 864 px drawable width, interval is 0.01 px per second, so a 10 px move
					// right shifts the window 1000 s earlier.
					if (mTouchMode == DRAG)
					{
						end.x = event.getX();
						end.y = event.getY();
						calculateStartTime(start, end);
						start.set(end);
					}
					break;
				case MotionEvent.ACTION_UP:
					if (mTimer != null)
					{
						mTimer.cancel();
						mTimer = null;
					}
					// 1500 ms after the release, the timer thread turns auto-adjust back on and
					// clears isDragPlay so playback can move the cursor again. The task then
					// cancels its own timer because it runs only once.
					Timer timer = new Timer();
					mTimer = timer;
					mTimer.schedule(new TimerTask()
					{

						@Override
						public void run()
						{
							mbAutoAdjust = true;
							isDragPlay = false;
							timer.cancel();
						}

					}, 1500);
					focus.x = event.getX();
					focus.y = event.getY();
					// With the cursor focused, this final call sets the cursor time and notifies
					// listeners (isUp true). Focus is then dropped for the next gesture.
					calculateCursorTime(focus, true);
					mFocusCursor = CURSOR_NONE;
					// Applies the last pan step and leaves DRAG, so onDraw stops rebuilding the
					// background on every frame.
					if (mTouchMode == DRAG)
					{
						end.x = event.getX();
						end.y = event.getY();
						mTouchMode = NONE;
						calculateStartTime(start, end);
						start.set(end);
					}
					break;
				// Compares the finger distance at lift with the distance at second-finger down: a
				// larger distance zooms in, and an equal or smaller one zooms out. GetDistance
				// needs the event to still carry two pointers, which it does on pointer-up.
				case MotionEvent.ACTION_POINTER_UP:
					mTouchMode = NONE;
					float distance = GetDistance(event);
					if (distance - mDistance > 0.0f) {
						zoomIn();
					} else {
						zoomOut();
					}
					break;
				// A cancelled gesture clears focus and mode without scheduling the restore timer,
				// so auto-adjust stays off until a later release.
				case MotionEvent.ACTION_CANCEL:
					mFocusCursor = CURSOR_NONE;
					mTouchMode = NONE;
					break;
				default:
					break;
			}
			return true;
		}
	};
	private GestureDetector mGestureDetector;

	public ControlSlider(Context context) {
		super(context);

		init(context,null);
	}

	public ControlSlider(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context,attrs);
	}

	public ControlSlider(Context context, AttributeSet attrs,
						 int defStyle) {
		super(context, attrs, defStyle);

		init(context,attrs);
	}

	/**
	 * Reads the optional cursorZoom attribute (default 1.5), loads colours, sizes and the cursor
	 * bitmap, then installs the touch listener and gesture detector. All three constructors route
	 * through here.
	 */
	public void init(Context context, AttributeSet attrs) {
		if(attrs!=null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.cursorZoom);
			mCursorZoom = ta.getFloat(R.styleable.cursorZoom_cursorZoom, 1.5f);
			ta.recycle();
		}
		loadColor(context);
		loadDimension(context);
		loadBitmap(context);

		this.setClickable(true);
		this.setFocusableInTouchMode(true);
		this.setOnTouchListener(mOnTouchListener);
		mGestureDetector = new GestureDetector(getContext(), new TimelineGestureDetector());
	}



	/**
	 * Resolves the bar and track colours from resources; the background and ruler colours end up
	 * with the values parsed from the literal strings, because those assignments come second.
	 */
	private void loadColor(Context context) {
		yellowColor = context.getResources().getColor(R.color.timeline_slid_yellow);
		greenColor = context.getResources().getColor(R.color.timeline_slid_green);
		redColor = context.getResources().getColor(R.color.timeline_slid_red);
		grayColor = context.getResources().getColor(R.color.timeline_slid_gray);
		bgColor = context.getResources().getColor(R.color.video_pb_bg_color);
		bgColor = Color.parseColor("#E6144D69");
		ruleColor = context.getResources().getColor(R.color.blueStatus);
		ruleColor = Color.parseColor("#FFFFFF");
	}

	/**
	 * Resource dimensions are converted to pixels for the current density and truncated to int.
	 */
	private void loadDimension(Context context) {
		RULES_HEIGHT = (int) context.getResources().getDimension(R.dimen.timeline_rules_height);
		MARGIN_LEFT = (int) context.getResources().getDimension(R.dimen.timeline_margin_left);
		MARGIN_RIGHT = (int) context.getResources().getDimension(R.dimen.timeline_margin_right);
		MARGIN_BOTTOM = (int) context.getResources().getDimension(R.dimen.timeline_margin_bottom);
		RULE_TEXT_SIZE = (int) context.getResources().getDimension(R.dimen.timeline_rule_text_size);
		CHANNEL_HEIGHT = (int) context.getResources().getDimension(R.dimen.timeline_channel_height);

	}

	/**
	 * The play cursor image, which drawTimeSlice stretches into a narrow rectangle over the track.
	 */
	private void loadBitmap(Context context) {
		pCursor = BitmapFactory.decodeResource(context.getResources(), R.drawable.cursor);
	}

	/**
	 * Duplicate registrations are ignored because of the contains check.
	 */
	public void addSliderListener(ISliderListener sliderListener) {
		synchronized (mISliderListener) {
			if (mISliderListener != null && !mISliderListener.contains(sliderListener))
			{
				mISliderListener.add(sliderListener);
			}
		}
	}

	/**
	 * A null listener or one that isn't registered leaves the list unchanged.
	 */
	public void removeSliderListener(ISliderListener sliderListener) {

		synchronized (mISliderListener) {
			if (sliderListener == null || mISliderListener == null)
				return;
			if (mISliderListener.contains(sliderListener))
			{
				mISliderListener.remove(sliderListener);
			}
		}
	}

	/**
	 * Receives the play position in seconds of the day that the user selected by dragging,
	 * releasing or tapping.
	 */
	public interface ISliderListener
	{
		public void OnClickTimeChanged(int iTimeValue);
	}

	/**
	 * Record ranges per type, read by resetTempBitmap. Changing these lists directly does not set
	 * isFirst, so the bars only update after something else triggers a background rebuild.
	 */
	public List<TimeSlice> msList = new ArrayList<TimeSlice>();
	public List<TimeSlice> ssList = new ArrayList<TimeSlice>();
	public List<TimeSlice> amList = new ArrayList<TimeSlice>();

	/**
	 * A recorded range in seconds of the day. Drawing treats both ends as inclusive and assumes
	 * startTime is not after endTime.
	 */
	public class TimeSlice
	{
		public TimeSlice(int _startTime, int _endTime)
		{
			this.startTime = _startTime;
			this.endTime = _endTime;
		}

		public int startTime = 0;
		public int endTime = 0;
	}

	/**
	 * @param nType      0~msList, 1~ssList, 2~amList
	 */
	public void addTimeSlice(int nType, int startTime, int endTime)
	{
		// An nType that matches none of the three codes drops the slice, but isFirst is still set.
		// The method does not invalidate, so the caller must request a redraw, as test() does.
		TimeSlice slice = new TimeSlice(startTime, endTime);
		isFirst = true; // 下次绘制时重绘背景
		if (nType == MAINSTREAM_RECORD) {
			msList.add(slice);
		} else if (SUBSTREAM_RECORD == nType) {
			ssList.add(slice);
		} else if (ALARM_RECORD == nType) {
			amList.add(slice);
		}
	}

	/**
	 * Adds one sample range of each type and schedules a redraw.
	 */
	public void test()
	{
		addTimeSlice(MAINSTREAM_RECORD, 3000, 10000);
		addTimeSlice(SUBSTREAM_RECORD, 15000, 70000);
		addTimeSlice(ALARM_RECORD, 12000, 30000);
		postInvalidate();
	}

	/**
	 * Empties all three lists and forces the background to be rebuilt without bars.
	 */
	public void reset()
	{

		if (msList != null) {
			msList.clear();
		}
		if (ssList != null) {
			ssList.clear();
		}
		if (amList != null) {
			amList.clear();
		}
		isFirst = true; // 下次绘制时重绘背景
		postInvalidate();
	}

	/**
	 * A value other than the six constants still changes mScale but keeps the previous mTimeSpan.
	 * Unlike the zoom methods, mStartTime is not clamped here.
	 */
	public void setScale(int value)
	{
		mScale = value;
		if (mScale == SCALE_TYPE_24) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		} else if (mScale == SCALE_TYPE_12) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		} else if (mScale == SCALE_TYPE_6) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		} else if (mScale == SCALE_TYPE_3) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		} else if (mScale == SCALE_TYPE_1) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		} else if (mScale == SCALE_TYPE_10MIN) {
			mTimeSpan = MAX_TIME_COUNT / mScale;
		}
		isFirst = true; // 下次绘制时重绘背景
		postInvalidate();
	}


	/**
	 * Set whenever the data, scale or size changes; resetTempBitmap clears it once the view has a
	 * size to draw into.
	 */
	private  boolean  isFirst=true;
	/**
	 * Renders the background into the offscreen bitmap: the ruler line, ticks and labels for the
	 * current scale, the gray track, and then the sub-stream, main-stream and alarm bars. Each bar
	 * layer paints over the earlier ones where they overlap.
	 */
	public void resetTempBitmap() {
		int width = getWidth();
		int height = getHeight();
		// Before layout the size is zero, so this returns with isFirst still true and the next
		// onDraw tries again.
		if (width <= 0 || height <= 0) {
			return;
		}
		isFirst=false;
		if (mTempPaint == null) {
			mTempPaint = new Paint();
			mTempPaint.setAntiAlias(true);
			mTempPaint.setFilterBitmap(true);
		}
		// The bitmap is created at the current size only when missing or recycled; onSizeChanged
		// recycles it so a resized view gets a new one.
		if (mTempBitmap == null || mTempBitmap.isRecycled()) {
			mTempBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}
		// recycle() nulls the canvas along with the bitmap, so a new canvas is always bound to the
		// new bitmap.
		if (mTempCanvas == null) {
			mTempCanvas = new Canvas(mTempBitmap);
		}
		if(mTempBitmap!=null){
			mTempBitmap.setHasAlpha(true);
			mTempBitmap.eraseColor(Color.TRANSPARENT);
		}
		Paint bgPaint = new Paint();
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(bgColor);
		bgPaint.setAlpha(0);
		mTempCanvas.drawRect(new Rect(0, 0, width, height), bgPaint);

		// 留出底部一块灰度的区域
		if (null == mTempCanvas) {
			return;
		}
		lock.lock();
		try {

			Paint paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(ruleColor);
			paint.setStrokeWidth(1);

			//绘制标尺底部直线
			mTempCanvas.drawLine(MARGIN_LEFT, RULES_HEIGHT,
					width - MARGIN_RIGHT, RULES_HEIGHT, paint);
			paint.setTextSize(RULE_TEXT_SIZE);
			float interval;
			PointF start;
			PointF end;
			// The loop walks every second of the visible day. Ticks come every 1800 s, full hours
			// from 0.75 and half hours from 0.85 of the ruler height down to its base, and labels
			// every 7200 s. With 864 px drawable width, interval is 0.01 px per second, so hour
			// ticks are 36 px apart.
			if (mScale == SCALE_TYPE_24) {
				// Evaluates as (float)width - MARGIN_LEFT - MARGIN_RIGHT, the drawable width in
				// pixels.
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_24);
				for (int index = mStartTime; index <= mStartTime + (MAX_TIME_COUNT / SCALE_TYPE_24); ++index) {
					if (index % (1800) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						} else {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % (7200) == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						// A label whose anchor falls outside the margins is skipped; continue only
						// abandons the remaining work for this index.
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						paint.setAntiAlias(true);
						// The label is the whole hour of the index, e.g. 7200 gives "02:00" and
						// the day end 86400 gives "24:00".
						String text = String.format("%02d:00", index / 3600);
						mTempCanvas.drawText(text,
								start.x - paint.measureText(text) / 2f,
								start.y - 4, paint);
					}
				}
			} else if (mScale == SCALE_TYPE_12) {
				// 12-hour scale: same ticks as the 24-hour scale, with labels every 3 hours (10800
				// s).
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_12);
				for (int index = mStartTime; index <= mStartTime + (MAX_TIME_COUNT / SCALE_TYPE_12); ++index) {
					if (index % (1800) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						} else {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % (10800) == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						String text = String.format("%02d:00", index / 3600);
						mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
								start.y - 4, paint);
					}
				}
			} else if (mScale == SCALE_TYPE_6) {
				// 6-hour scale: labels every hour, drawn at the tick top without the 4 px lift
				// used above.
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_6);
				for (int index = mStartTime; index <= mStartTime + (MAX_TIME_COUNT / SCALE_TYPE_6); ++index) {
					if (index % (1800) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						} else {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % (3600) == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						String text = String.format("%02d:00", index / 3600);
						mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
								start.y, paint);
					}
				}
			} else if (mScale == SCALE_TYPE_3) {
				// 3-hour scale: labels every half hour, "HH:00" on full hours and "HH:30"
				// otherwise.
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_3);
				for (int index = mStartTime; index <= mStartTime + (MAX_TIME_COUNT / SCALE_TYPE_3); ++index) {
					if (index % (1800) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						} else {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % (1800) == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						if (index % 3600 == 0) {
							String text = String.format("%02d:00", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						} else {
							String text = String.format("%02d:30", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
					}
				}
			} else if (mScale == SCALE_TYPE_1) {
				// 1-hour scale: ticks every 600 s at three heights (hour 0.75, half hour 0.85,
				// other ten minutes 0.9) and a label on each. For example, index 4200 gives
				// "01:10".
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_1);
				for (int index = mStartTime; index <= mStartTime + (MAX_TIME_COUNT / SCALE_TYPE_1); ++index) {
					if (index % (600) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						else if (index % 1800 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						else if (index%600==0){
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.9f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}

						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % 600 == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						if (index % 3600 == 0) {
							String text = String.format("%02d:00", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
						else if(index%1800==0){
							String text = String.format("%02d:30", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
						else {
							String text = String.format("%02d:%02d", index / 3600, (index % 3600) / 60);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
					}
				}
			} else if (mScale == SCALE_TYPE_10MIN) {
				// 10-minute scale: the loop covers 3600 s after mStartTime, although only 600 s
				// fit across the width (864 px / 600 = 1.44 px per second, so minute ticks are
				// 86.4 px apart). Positions beyond the right margin are skipped by the checks
				// below.
				interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
				interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_10MIN);
				for (int index = mStartTime; index <= mStartTime + 3600; ++index) {
					if (index % (60) == 0) {
						start = new PointF();
						end = new PointF();
						if (index % 3600 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.75f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						else if (index % 1800 == 0) {
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.85f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						else if (index%900==0){
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.90f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						else if (index%60==0){
							start.x = MARGIN_LEFT + (index - mStartTime) * interval;
							start.y = RULES_HEIGHT * 0.91f;

							end.x = MARGIN_LEFT + (index - mStartTime) * interval;
							end.y = RULES_HEIGHT;
						}
						// Ticks past the right edge are dropped here because this loop runs well
						// beyond the visible 600 s.
						if(start.x > (width - MARGIN_RIGHT))
							continue;
						mTempCanvas.drawLine(start.x, start.y, end.x, end.y, paint);
					}
					if (index % 60 == 0) {
						start = new PointF();
						start.x = MARGIN_LEFT + (index - mStartTime) * interval;
						start.y = RULES_HEIGHT * 0.75f;
						if (start.x > (width - MARGIN_RIGHT) ||
								start.x < MARGIN_LEFT) {
							continue;
						}
						if (index % 3600 == 0) {
							String text = String.format("%02d:00", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
						else if(index%1800==0){
							String text = String.format("%02d:30", index / 3600);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
						else if (index%900==0){
							String text = String.format("%02d:%02d", index / 3600, (index % 3600) / 60);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
						else if (index%60==0){
							String text = String.format("%02d:%02d", index / 3600, (index % 3600) / 60);
							mTempCanvas.drawText(text, start.x - paint.measureText(text) / 2f,
									start.y, paint);
						}
					}
				}
			}

			//空白区域
			RectF rect = new RectF(MARGIN_LEFT, RULES_HEIGHT + MarginTop, width - MARGIN_RIGHT, height - MARGIN_BOTTOM);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(grayColor);
			mTempCanvas.drawRect(rect, paint);

			//绘制 次码流 航迹 （黄色）
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			// From here the x scale is the drawable width over mTimeSpan, the same mapping
			// drawTimeSlice uses for the cursor.
			interval = interval / mTimeSpan;
			rect = new RectF();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(yellowColor);
			// A slice is drawn only if it overlaps the window (end at or after mStartTime, start
			// at or before the window end), with left and right clipped to the margins. For
			// example, with a window 0..3600 and slice 3000..10000, left = 3000 * interval +
			// MARGIN_LEFT and right = width - MARGIN_RIGHT.
			for (int i = 0; i < ssList.size(); i++) {
				TimeSlice slice = ssList.get(i);
				if (slice != null && slice.endTime >= mStartTime) {
					if (slice.startTime <= mStartTime + mTimeSpan) {
						if (slice.endTime >= mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}

							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = width - MARGIN_RIGHT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						} else if (slice.endTime < mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}
							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = (slice.endTime - mStartTime) * interval + MARGIN_LEFT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						}
					}
				}
			}

			//绘制 主流航迹（绿色）
			rect = new RectF();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(greenColor);
			// Main-stream bars use the same clipping and are painted after the yellow ones, so
			// green covers sub-stream where they overlap.
			for (int i = 0; i < msList.size(); i++) {
				TimeSlice slice = msList.get(i);
				if (slice != null && slice.endTime >= mStartTime) {
					if (slice.startTime <= mStartTime + mTimeSpan) {
						if (slice.endTime >= mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}

							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = width - MARGIN_RIGHT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						} else if (slice.endTime < mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}
							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = (slice.endTime - mStartTime) * interval + MARGIN_LEFT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						}
					}
				}
			}

			//绘制 报警航迹
			rect = new RectF();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(redColor);
			// Alarm bars are painted last, so red shows over both other record types.
			for (int i = 0; i < amList.size(); i++) {
				TimeSlice slice = amList.get(i);
				if (slice != null && slice.endTime >= mStartTime) {
					if (slice.startTime <= mStartTime + mTimeSpan) {
						if (slice.endTime >= mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}

							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = width - MARGIN_RIGHT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						} else if (slice.endTime < mStartTime + mTimeSpan) {
							rect = new RectF();
							if (slice.startTime >= mStartTime) {
								rect.left = (slice.startTime - mStartTime) * interval + MARGIN_LEFT;
							} else {
								rect.left = MARGIN_LEFT;
							}
							rect.top = RULES_HEIGHT + MarginTop;
							rect.right = (slice.endTime - mStartTime) * interval + MARGIN_LEFT;
							rect.bottom = height - MARGIN_BOTTOM;
							mTempCanvas.drawRect(rect, paint);
						}
					}
				}
			}
		} finally {
			lock.unlock();
		}
		// When reached from onDraw this schedules another frame; while mTouchMode is DRAG each of
		// those frames rebuilds the background again.
		postInvalidate();
	}

	/**
	 * Frees the offscreen bitmap under the lock and drops its canvas, so the next resetTempBitmap
	 * allocates both at the current size.
	 */
	public void recycle() {
		lock.lock();
		try {
			if (mTempBitmap != null) {
				mTempBitmap.recycle();
				mTempBitmap = null;
			}
		} finally {
			lock.unlock();
		}
		mTempCanvas = null;
	}

	/**
	 * The old bitmap no longer matches the view, so it is released and the background is flagged
	 * for a rebuild.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		recycle(); // 按新尺寸重建背景
		isFirst = true;
	}

	/**
	 * Copies the cached background (rebuilding it first when flagged or panning), then draws the
	 * live play cursor on top.
	 */
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (isFirst || mTouchMode == DRAG) {
			resetTempBitmap();
		}
		if (mTempBitmap != null) {
			canvas.drawBitmap(mTempBitmap, 0, 0, mTempPaint);
		}
		drawTimeSlice(canvas);
	}


	/**
	 * Draws only the play cursor, and only when mCurPlayTime lies inside the window. The bitmap is
	 * stretched to CURSOR_WIDTH + 6 px wide and to 12 px beyond the track's top and bottom.
	 */
	private void drawTimeSlice(Canvas canvas)
	{
		int width = getWidth();
		int height = getHeight();

		float interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
		interval = interval / mTimeSpan;

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(0xffffffff);

		//绘制当前时间游标
		if ((mCurPlayTime >= mStartTime) &&
				(mCurPlayTime <= mStartTime + mTimeSpan)) {
			Rect rect = new Rect(0, 0, pCursor.getWidth(), pCursor.getHeight());
			RectF rectf = new RectF();
			// Cursor x from time: e.g. at 1.44 px per second with the cursor 300 s into the
			// window, left = MARGIN_LEFT + 432 - 5. CURSOR_WIDTH / 2 is integer division.
			rectf.left = MARGIN_LEFT + (mCurPlayTime - mStartTime) * interval - CURSOR_WIDTH / 2;
			rectf.top = RULES_HEIGHT + MarginTop - 12;
			rectf.bottom = height - MARGIN_BOTTOM + 12;
			rectf.right = rectf.left + CURSOR_WIDTH + 6;
			canvas.drawBitmap(pCursor, rect, rectf, mPaint);
		}
	}

	/**
	 * Decides whether a press grabs the play cursor. A hit sets focus and isDragPlay, so playback
	 * updates stop moving the cursor until the release timer clears the flag.
	 */
	public void calcuateCursorSelected(PointF point)
	{
		int width = getWidth();
		int height = getHeight();

		mFocusCursor = CURSOR_NONE;

		// Pixels per second for the current scale; a scale outside the six constants keeps 1.
		float interval = 1;
		if (mScale == SCALE_TYPE_24) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_24);
		} else if (mScale == SCALE_TYPE_12) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_12);
		} else if (mScale == SCALE_TYPE_6) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_6);
		} else if (mScale == SCALE_TYPE_3) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_3);
		} else if (mScale == SCALE_TYPE_1) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_1);
		} else if (mScale == SCALE_TYPE_10MIN) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_10MIN);
		}

		if ((mCurPlayTime >= mStartTime) && (mCurPlayTime <= mStartTime + mTimeSpan)) {
			float left = MARGIN_LEFT + (mCurPlayTime - mStartTime) * interval - CURSOR_WIDTH / 2;

			RectF rect = new RectF();
			rect.left = left - CURSOR_WIDTH * 5;
			rect.right = left + CURSOR_WIDTH * 6;
			rect.top = RULES_HEIGHT - CLIP_EXTEND_WIDTH;
			rect.bottom = height - MARGIN_BOTTOM + CLIP_EXTEND_WIDTH;

			// The hit box runs from 5 cursor widths left to 6 right of the cursor's left edge (110
			// px with CURSOR_WIDTH 10), and vertically from 10 px above the ruler base to 10 px
			// below the track.
			if (rect.contains(point.x, point.y)) {
				mFocusCursor = CURSOR_PROGRESS;
				isDragPlay = true;
			}
		}
	}


	/**
	 * Converts a touch x to seconds when the cursor is focused, clamps it to the visible window,
	 * and notifies listeners only on release. For example, at 0.01 px per second, x = MARGIN_LEFT
	 * + 432 gives mStartTime + 43200.
	 */
	public void calculateCursorTime(PointF focus, boolean isUp)
	{
		int width = getWidth();

		float interval = 1.0f;
		if (mScale == SCALE_TYPE_24) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_24);
		} else if (mScale == SCALE_TYPE_12) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_12);
		} else if (mScale == SCALE_TYPE_6) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_6);
		} else if (mScale == SCALE_TYPE_3) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_3);
		} else if (mScale == SCALE_TYPE_1) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_1);
		} else if (mScale == SCALE_TYPE_10MIN) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_10MIN);
		}

		if (mFocusCursor == CURSOR_PROGRESS) {
			// The int cast truncates toward zero, so a point left of the margin gives a time
			// before mStartTime, which the next check raises to mStartTime.
			mCurPlayTime = (int) ((focus.x - MARGIN_LEFT) / interval + mStartTime);
			if (mCurPlayTime < mStartTime) {
				mCurPlayTime = mStartTime;
			}
			// The window end is inclusive: anything at or beyond it becomes exactly mStartTime +
			// mTimeSpan.
			if (mCurPlayTime >= (mStartTime + mTimeSpan)) {
				mCurPlayTime = mStartTime + mTimeSpan;
			}

			if (isUp) {
				synchronized (mISliderListener) {
					if (mISliderListener != null) {
						int size = mISliderListener.size();
						for (int index = 0; index < size; ++index) {
							mISliderListener.get(index).OnClickTimeChanged(mCurPlayTime);
						}
					}
				}
			}
		}

		// A redraw is requested even when nothing is focused.
		postInvalidate();
	}

	/**
	 * Shifts the window by the finger's movement converted to seconds; moving right shows earlier
	 * times. The result is clamped to the range 0..MAX_TIME_COUNT - mTimeSpan.
	 */
	public void calculateStartTime(PointF start, PointF end)
	{
		int width = getWidth();
		float interval = 1.0f;
		if (mScale == SCALE_TYPE_24) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_24);
		} else if (mScale == SCALE_TYPE_12) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_12);
		} else if (mScale == SCALE_TYPE_6) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_6);
		} else if (mScale == SCALE_TYPE_3) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_3);
		} else if (mScale == SCALE_TYPE_1) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_1);
		} else if (mScale == SCALE_TYPE_10MIN) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_10MIN);
		}
		// Seconds moved: e.g. 20 px at 0.01 px per second is 2000 s, so a window starting at 3600
		// moves to 1600.
		float times = (end.x - start.x) / interval;
		if ((mStartTime - times >= 0) && ((mStartTime - times + mTimeSpan) <= MAX_TIME_COUNT)) {
			// The compound assignment casts the float result back to int, so fractional seconds
			// are truncated toward zero on each step.
			mStartTime -= times;
		} else if ((mStartTime - times < 0)) {
			mStartTime = 0;
		} else if ((mStartTime - times + mTimeSpan) > MAX_TIME_COUNT) {
			mStartTime = MAX_TIME_COUNT - mTimeSpan;
		}

		postInvalidate();
	}


	/**
	 * Seeks to a confirmed single tap. The x position maps to a time inside the window, taps in
	 * the margins snap to the window edges, and listeners are notified at once. isDragPlay is set
	 * here and later cleared by the timer that the release scheduled.
	 */
	public void onSingleTapSeek(MotionEvent ev){
		int width=getWidth();
		float interval = 1.0f;
		if (mScale == SCALE_TYPE_24) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_24);
		} else if (mScale == SCALE_TYPE_12) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_12);
		} else if (mScale == SCALE_TYPE_6) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_6);
		} else if (mScale == SCALE_TYPE_3) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_3);
		} else if (mScale == SCALE_TYPE_1) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_1);
		} else if (mScale == SCALE_TYPE_10MIN) {
			interval = 1.0f * width - MARGIN_LEFT - MARGIN_RIGHT;
			interval = interval / (MAX_TIME_COUNT / SCALE_TYPE_10MIN);
		}

		// A tap on or left of the left margin seeks to the window start.
		if(ev.getX()<=MARGIN_LEFT){
			mCurPlayTime = mStartTime;
		}else if(ev.getX()>=width-MARGIN_RIGHT){
			// The drawable width divided by interval equals mTimeSpan for the six scales, so a tap
			// at or past the right margin lands on the window end.
			mCurPlayTime=mStartTime+(int)((width-MARGIN_LEFT-MARGIN_RIGHT)/interval);
		}else{
			mCurPlayTime=(int)((ev.getX()-MARGIN_LEFT)/interval)+mStartTime;
		}
		isDragPlay=true;
		postInvalidate();
		// Listeners are called on the thread that delivers touch events, while the list's monitor
		// is held.
		synchronized(mISliderListener)
		{
			if (mISliderListener != null) {
				int size = mISliderListener.size();
				for (int index = 0; index < size; ++index) {
					mISliderListener.get(index).OnClickTimeChanged(mCurPlayTime);
				}
			}
		}
	}


	/**
	 * Only confirmed single taps have an effect. The touch listener feeds this detector directly
	 * and ignores its result, so these return values do not decide whether events are consumed.
	 */
	class TimelineGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			onSingleTapSeek(e);
			return false;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDoubleTapEvent(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
							   float velocityY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
								float distanceY) {
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}
	}


	/**
	 * Euclidean distance between pointer indices 0 and 1; the event must carry at least two
	 * pointers.
	 */
	public float GetDistance(MotionEvent event)
	{
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float)Math.sqrt(x * x + y * y);
	}

	/**
	 * Cycles 24 h → 6 h → 1 h → 10 min → 24 h; the 12 h and 3 h scales are not in the cycle and
	 * stay as they are.
	 */
	public void zoom()
	{
		//24小时变6小时 6小时变1小时 1小时变10分钟 10分钟变24小时
		if (mScale == SCALE_TYPE_24) {
			mScale = SCALE_TYPE_6;
		} else if (mScale == SCALE_TYPE_6) {
			mScale = SCALE_TYPE_1;
		} else if (mScale == SCALE_TYPE_1) {
			mScale = SCALE_TYPE_10MIN;
		} else if (mScale == SCALE_TYPE_10MIN) {
			mScale = SCALE_TYPE_24;
		}

		// Pulls the window back so it ends by the end of the day: e.g. at the 1 h scale with
		// mStartTime 84000, 84000 + 3600 ≥ 86400 gives 82800. adjustCursor then keeps the cursor
		// visible and rebuilds the background.
		mTimeSpan = MAX_TIME_COUNT / mScale;
		if (mStartTime + mTimeSpan >= MAX_TIME_COUNT) {
			mStartTime = MAX_TIME_COUNT - mTimeSpan;
		}
		adjustCursor(true);
		postInvalidate();
	}


	/**
	 * Steps to the next finer scale and stops at 10 min. From the 12 h or 3 h scale the scale
	 * stays the same and only the span and window are re-clamped.
	 */
	public void zoomIn()
	{
		if (mScale == SCALE_TYPE_24) {
			mScale = SCALE_TYPE_6;
		} else if (mScale == SCALE_TYPE_6) {
			mScale = SCALE_TYPE_1;
		} else if (mScale == SCALE_TYPE_1) {
			mScale = SCALE_TYPE_10MIN;
		}

		mTimeSpan = MAX_TIME_COUNT / mScale;
		if (mStartTime + mTimeSpan >= MAX_TIME_COUNT) {
			mStartTime = MAX_TIME_COUNT - mTimeSpan;
		}
		adjustCursor(true);
		postInvalidate();
	}


	/**
	 * Steps to the next coarser scale and stops at 24 h, then re-clamps the window and cursor like
	 * zoomIn.
	 */
	public void zoomOut()
	{
		if (mScale == SCALE_TYPE_10MIN) {
			mScale = SCALE_TYPE_1;
		} else if (mScale == SCALE_TYPE_1) {
			mScale = SCALE_TYPE_6;
		} else if (mScale == SCALE_TYPE_6) {
			mScale = SCALE_TYPE_24;
		}

		mTimeSpan = MAX_TIME_COUNT / mScale;
		if (mStartTime + mTimeSpan >= MAX_TIME_COUNT) {
			mStartTime = MAX_TIME_COUNT - mTimeSpan;
		}
		adjustCursor(true);
		postInvalidate();
	}

	public int getCurPlayTime()
	{
		return mCurPlayTime;
	}


	/**
	 * The playback position is taken only while no user seek is active (isDragPlay false). The
	 * window follows it only when auto-adjust is on, and the view is always invalidated.
	 */
	public void setCurPlayTime(int iTime)
	{
		if (isDragPlay == false) {
			mCurPlayTime = iTime;
		}
		if (mbAutoAdjust) {
			adjustCursor(false);
		}
		postInvalidate();
	}

	/**
	 * Moves the window so the cursor stays visible, centring it when it has left the span, and
	 * keeps the window within 0..86400. The background is rebuilt if anything moved or the caller
	 * asked for it.
	 */
	public void adjustCursor(boolean bRefreshBK)
	{
		// Near the start of the day the window snaps to 0 rather than centring: e.g. span 3600
		// with the cursor at 1000 gives 1000 - 1800 < 0, so mStartTime becomes 0.
		if ((mCurPlayTime - (mTimeSpan / 2) < 0) && (mStartTime != 0)) {
			mStartTime = 0;
			bRefreshBK = true;
		} else if (mCurPlayTime < mStartTime) {
			mStartTime = mCurPlayTime - (mTimeSpan / 2);
			bRefreshBK = true;
		}

		if (mCurPlayTime >= mStartTime + mTimeSpan) {
			mStartTime = mCurPlayTime - (mTimeSpan / 2);
			bRefreshBK = true;
		}
		if (mStartTime < 0) {
			mStartTime = 0;
			bRefreshBK = true;
		}
		// Past the end the window is pinned: e.g. cursor 86000 with span 3600 centres at 84200,
		// which exceeds 82800 and is set to 82800. This branch always rebuilds the background,
		// whatever bRefreshBK says.
		if (mStartTime > MAX_TIME_COUNT - mTimeSpan) {
			mStartTime = MAX_TIME_COUNT - mTimeSpan;
			resetTempBitmap();
		} else {
			if (bRefreshBK) {
				resetTempBitmap();
			}
		}
	}
}
