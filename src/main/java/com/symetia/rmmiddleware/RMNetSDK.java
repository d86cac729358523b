/*
 * Connects the rmmobilesdk native library to Java listeners over three channels: device messages,
 * stream messages and playback messages. Callers register listeners into static copy-on-write
 * lists. The three static ...Fun methods pass each incoming message to the non-null listeners in
 * the matching list. The device and stream paths turn the raw int type into an STNetDevMsgType
 * through an equality chain before dispatch. The playback path passes the int through unchanged
 * and gives listeners a decoded string. Commands go the other way through the native
 * NAPIJsonCommand and LocalSearch calls.
 */
package com.symetia.rmmiddleware;

import com.symetia.common.STLogUtils;
import com.symetia.netdevice.STNetDeviceCallback;
import com.symetia.netdevice.WrapLong;
import com.symetia.netdevice.devtype.STNetDevMsgType;
import com.symetia.netplayback.STNetPlaybackCallback;
import com.symetia.netstream.STNetStreamCallback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RMNetSDK {
    private static final String TAG = "SDK-RMNetSDK";
	/**
	 * Listeners for device messages. The list is copy-on-write, so a dispatch loop walks a
	 * snapshot, and a listener added or removed during dispatch takes effect from the next
	 * message.
	 */
	private static List<STNetDeviceCallback> mDevMsgListener;
	/**
	 * Listeners for stream messages, with the same snapshot behaviour as the device list.
	 */
	private static List<STNetStreamCallback> mStreamMsgListener;
	/**
	 * Listeners for playback messages, with the same snapshot behaviour as the device list.
	 */
	private static List<STNetPlaybackCallback> mPlaybackmsgListener;

	static {
		// The library loads before the lists are built; if loading throws, class initialization
		// fails and none of the static methods become usable.
		System.loadLibrary("rmmobilesdk");
		mDevMsgListener = new CopyOnWriteArrayList<STNetDeviceCallback>();
		mStreamMsgListener = new CopyOnWriteArrayList<STNetStreamCallback>();
		mPlaybackmsgListener = new CopyOnWriteArrayList<STNetPlaybackCallback>();
	}

	public RMNetSDK() {

	}

	public static void registerDevMsgCallback(STNetDeviceCallback listener) {
		// The lock makes contains-then-add atomic, so two threads registering an equal listener
		// cannot both add it, and a repeat registration is ignored. The dispatch method holds this
		// same lock, so a registration from another thread waits for any dispatch in progress.
		synchronized (mDevMsgListener) {
			if (!mDevMsgListener.contains(listener)) {
				mDevMsgListener.add(listener);
			}
		}
	}

	public static void unregisterDevMsgCallback(STNetDeviceCallback listener) {
		// Unregistering a listener that was never added does nothing. remove matches by equals and
		// drops the first match, which is the only one because registration blocks duplicates.
		synchronized (mDevMsgListener) {
			if (mDevMsgListener.contains(listener)) {
				mDevMsgListener.remove(listener);
			}
		}
	}

	public static void registerStreamMsgCallback(STNetStreamCallback listener) {
		// Same atomic duplicate check as device registration, applied to the stream list.
		synchronized (mStreamMsgListener) {
			if (!mStreamMsgListener.contains(listener)) {
				mStreamMsgListener.add(listener);
			}
		}
	}

	public static void unregisterStreamMsgCallback(STNetStreamCallback listener) {
		// Same rules as device unregistration, applied to the stream list.
		synchronized (mStreamMsgListener) {
			if (mStreamMsgListener.contains(listener)) {
				mStreamMsgListener.remove(listener);
			}
		}
	}

	public static void registerPlaybackMsgCallback(
			STNetPlaybackCallback listener) {
		// Same atomic duplicate check as device registration, applied to the playback list.
		synchronized (mPlaybackmsgListener) {
			if (!mPlaybackmsgListener.contains(listener)) {
				mPlaybackmsgListener.add(listener);
			}
		}
	}

	public static void unregisterPlaybackMsgCallback(
			STNetPlaybackCallback listener) {
		// Same rules as device unregistration, applied to the playback list.
		synchronized (mPlaybackmsgListener) {
			if (mPlaybackmsgListener.contains(listener)) {
				mPlaybackmsgListener.remove(listener);
			}
		}
	}

	/**
	 * Resolved from the rmmobilesdk library loaded in the static initializer.
	 */
	public native static long NAPIJsonCommand(String json,
			WrapLong handle, byte[] out, WrapLong len,
			WrapLong extra);

	/**
	 * Delivers one device message to each registered device listener and returns 0 once the loop
	 * ends. When len is positive it must not exceed msg.length, or the String constructor below
	 * throws before any listener runs.
	 */
	public static int deviceMsgCallbackFun(int type, byte[] msg, int len,
			int reserved) {

		// A null msg or a non-positive len skips only this content log; listeners are still called
		// with the same msg and len. Decoding uses the platform default charset.
		if (null != msg && len > 0) {
			String strConent = new String(msg, 0, len);
			STLogUtils.d(TAG,
					"return len = " + len + "   content = " + strConent);

		}

		// The lock is held for the whole dispatch, so register and unregister calls from other
		// threads block until every listener returns. The same thread can re-enter it because Java
		// monitors are reentrant.
		synchronized (mDevMsgListener) {
			STLogUtils
					.d(TAG,
							"deviceMsgCallbackFun------>>>MSG_TYPE = "
									+ type
									+ " STNetDevMsgType.NMSG_PROXY_MSG.getValue() = "
									+ STNetDevMsgType.NMSG_PROXY_MSG
											.getValue());

			for (STNetDeviceCallback listener : mDevMsgListener) {
				if (null != listener) {
					// The type is mapped again for each listener. A value equal to none of the
					// getValue() results in this chain reaches listeners as NMSG_OTHER_MSG, and
					// the first matching constant wins.
					STNetDevMsgType msgType = STNetDevMsgType.NMSG_OTHER_MSG;
					if (type == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
						msgType = STNetDevMsgType.NMSG_VIDEO_STREAM;
					} else if (type == STNetDevMsgType.NMSG_JSON.getValue()) {
						msgType = STNetDevMsgType.NMSG_JSON;
					} else if (type == STNetDevMsgType.NMSG_DEV_OFFLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_OFFLINE;
					} else if (type == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_CODE;
					} else if (type == STNetDevMsgType.NMSG_FILE_HEAD
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_FILE_HEAD;
					} else if (type == STNetDevMsgType.NMSG_DISCONNECT
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DISCONNECT;
					} else if (type == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
						msgType = STNetDevMsgType.NMSG_PLAY_END;
					} else if (type == STNetDevMsgType.NMSG_KILL.getValue()) {
						msgType = STNetDevMsgType.NMSG_KILL;
					} else if (type == STNetDevMsgType.NMSG_SWITCH_STREAM
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_SWITCH_STREAM;
					} else if (type == STNetDevMsgType.NMSG_DEV_ONLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_ONLINE;
					} else if (type == STNetDevMsgType.NMSG_BUFFERING
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_BUFFERING;
					} else if (type == STNetDevMsgType.NMSG_PLAYING.getValue()) {
						msgType = STNetDevMsgType.NMSG_PLAYING;
					} else if (type == STNetDevMsgType.NMSG_REG_ONLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_REG_ONLINE;
					} else if (type == STNetDevMsgType.NMSG_REG_OFFLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_REG_OFFLINE;
					} else if (type == STNetDevMsgType.NMSG_TASK_STOP
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_STOP;
					} else if (type == STNetDevMsgType.NMSG_YUV_DATA
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_YUV_DATA;
					} else if (type == STNetDevMsgType.NMSG_TRANS_DATA
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TRANS_DATA;
					} else if (type == STNetDevMsgType.NMSG_TALK_BREAK
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TALK_BREAK;
					} else if (type == STNetDevMsgType.NMSG_TALK_START
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TALK_START;
					} else if (type == STNetDevMsgType.NMSG_TASK_COMPLTED
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_COMPLTED;
					} else if (type == STNetDevMsgType.NMSG_STATUS_NOTIFY
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					} else if (type == STNetDevMsgType.NMSG_TASK_FAILED
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_FAILED;
					}

					else if (type == STNetDevMsgType.NMSG_PROXY_MSG.getValue()) {
						msgType = STNetDevMsgType.NMSG_PROXY_MSG;
					}

					// Every listener receives the same msg array, so changes one listener makes to
					// those bytes are seen by the listeners after it.
					listener.deviceMsgCallback(msgType, msg, len, reserved);
				}
			}
		}

		return 0;
	}

	/**
	 * Delivers one stream message to each registered stream listener; it returns void, so the
	 * caller gets no status.
	 */
	public static void streamMsgCallbackFun(int type, byte[] msg, int len,
			int reserved) {
		if (null != msg && len > 0) {
			String strConent = new String(msg, 0, len);

		} else {
			// A null or empty message is logged as an error but is still dispatched below with its
			// original msg and len.
			STLogUtils
					.e(TAG, "ERROR--->>>realPlayMessageCallback msg len is 0.");

		}

		// --parse msg type
		STLogUtils.e(TAG, "realPlayDecodeMessageCallback ");
		synchronized (mStreamMsgListener) {
			for (STNetStreamCallback listener : mStreamMsgListener) {
				if (null != listener) {
					// Same equality mapping as the device path, with NMSG_VIDEO_STATE_SUCCESS,
					// NMSG_VIDEO_STATE_FAILED and NMSG_FPS_INFO added and NMSG_PROXY_MSG absent.
					// Unmatched values stay NMSG_OTHER_MSG.
					STNetDevMsgType msgType = STNetDevMsgType.NMSG_OTHER_MSG;
					if (type == STNetDevMsgType.NMSG_VIDEO_STREAM.getValue()) {
						msgType = STNetDevMsgType.NMSG_VIDEO_STREAM;
					} else if (type == STNetDevMsgType.NMSG_JSON.getValue()) {
						msgType = STNetDevMsgType.NMSG_JSON;
					} else if (type == STNetDevMsgType.NMSG_DEV_OFFLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_OFFLINE;
					} else if (type == STNetDevMsgType.NMSG_DEV_CODE.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_CODE;
					} else if (type == STNetDevMsgType.NMSG_FILE_HEAD
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_FILE_HEAD;
					} else if (type == STNetDevMsgType.NMSG_DISCONNECT
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DISCONNECT;
					} else if (type == STNetDevMsgType.NMSG_PLAY_END.getValue()) {
						msgType = STNetDevMsgType.NMSG_PLAY_END;
					} else if (type == STNetDevMsgType.NMSG_KILL.getValue()) {
						msgType = STNetDevMsgType.NMSG_KILL;
					} else if (type == STNetDevMsgType.NMSG_SWITCH_STREAM
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_SWITCH_STREAM;
					} else if (type == STNetDevMsgType.NMSG_DEV_ONLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_DEV_ONLINE;
					} else if (type == STNetDevMsgType.NMSG_BUFFERING
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_BUFFERING;
					} else if (type == STNetDevMsgType.NMSG_PLAYING.getValue()) {
						msgType = STNetDevMsgType.NMSG_PLAYING;
					} else if (type == STNetDevMsgType.NMSG_REG_ONLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_REG_ONLINE;
					} else if (type == STNetDevMsgType.NMSG_REG_OFFLINE
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_REG_OFFLINE;
					} else if (type == STNetDevMsgType.NMSG_TASK_STOP
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_STOP;
					} else if (type == STNetDevMsgType.NMSG_YUV_DATA.getValue()) {
						msgType = STNetDevMsgType.NMSG_YUV_DATA;
					} else if (type == STNetDevMsgType.NMSG_TRANS_DATA
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TRANS_DATA;
					} else if (type == STNetDevMsgType.NMSG_TALK_BREAK
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TALK_BREAK;
					} else if (type == STNetDevMsgType.NMSG_TALK_START
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TALK_START;
					} else if (type == STNetDevMsgType.NMSG_TASK_COMPLTED
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_COMPLTED;
					} else if (type == STNetDevMsgType.NMSG_STATUS_NOTIFY
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_STATUS_NOTIFY;
					} else if (type == STNetDevMsgType.NMSG_TASK_FAILED
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_TASK_FAILED;
					}

					else if (type == STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_VIDEO_STATE_SUCCESS;
					}

					else if (type == STNetDevMsgType.NMSG_VIDEO_STATE_FAILED
							.getValue()) {
						msgType = STNetDevMsgType.NMSG_VIDEO_STATE_FAILED;
					}

					else if (type == STNetDevMsgType.NMSG_FPS_INFO.getValue()) {
						msgType = STNetDevMsgType.NMSG_FPS_INFO;
					}
					if (null != listener) {
						// Listeners get the raw bytes and len, not a decoded string.
						listener.netstreamCallback(msgType, msg, len, reserved);
					}
				}
			}
		}
	}

	/**
	 * Unlike the other two paths, msgType reaches listeners as the raw int and the payload as a
	 * decoded String. The method returns 1 when len is not positive and 0 after dispatch.
	 */
	public static int playbackMsgCallbackFun(int msgType, byte[] msg, int len,
			int reserved) {
		// For len 0 or less, no listener is called. When len is positive, msg must be non-null and
		// hold at least len bytes, or the String constructor throws before any listener runs.
		if (len > 0) {
			// The payload is decoded once with the default charset and shared by all listeners;
			// for example, len 5 decodes msg[0] through msg[4] into one String.
			String strConent = new String(msg, 0, len);
			synchronized (mPlaybackmsgListener) {
				for (STNetPlaybackCallback listener : mPlaybackmsgListener) {
					if (null != listener) {

						listener.netPlaybackCallback(msgType, strConent,
								reserved);
					}
				}
			}
		} else {
			return 1;
		}
		return 0;
	}

	
	  /**
	   * Native call resolved from the library loaded in the static initializer; it takes one
	   * String and returns a String.
	   */
	  public static  native  String LocalSearch(String pcstrPrivate);
}
