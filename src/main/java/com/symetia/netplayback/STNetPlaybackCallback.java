package com.symetia.netplayback;

/**
 * Receives playback messages once registered through STNetPlayback.registerPlaybackMsgCallback.
 */
public interface STNetPlaybackCallback {
	
	/**
	 * RemotePlayback callback interface
	 * @param msgID:             message ID
	 * @param strMsg:            message content
	 * @param dwUser:            user spcified para
	 */
	public void netPlaybackCallback(int msgID, String strMsg, int dwUser);
}
