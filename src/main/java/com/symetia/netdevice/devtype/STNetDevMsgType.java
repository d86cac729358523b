package com.symetia.netdevice.devtype;

/*网络设备与SDK通信的消息类型*/
public enum STNetDevMsgType {
	NMSG_OTHER_MSG(0), // 其他信息（如用户的信息等）
	NMSG_VIDEO_STREAM(1), // 视频码流
	NMSG_JSON(2), // Json包(网络设备的消息包，如登录等)
	NMSG_DEV_OFFLINE(3), // 设备离线
	NMSG_DEV_CODE(4), // 设备的错误码（回放文件只支持此回调，）
	NMSG_FILE_HEAD(5), // 文件码流头
	NMSG_DISCONNECT(6), // 网络断开
	NMSG_PLAY_END(7), // 回放铺满末端
	NMSG_KILL(8), // 踢出用户通知
	NMSG_SWITCH_STREAM(9), // 切换码流类型
	NMSG_DEV_ONLINE(10), // 服务器代理下，设备在线

	NMSG_BUFFERING(11), // 播放缓冲中
	NMSG_PLAYING(12), // 开始播放

	// 新版SDK添加回调状态
	NMSG_REG_ONLINE(13), // 注册成功
	NMSG_REG_OFFLINE(14), // 注册失败
	NMSG_TASK_STOP(15),
	NMSG_YUV_DATA(16),
	NMSG_TRANS_DATA(17),
	NMSG_TALK_BREAK(18),
	NMSG_TALK_START(19),

	/**
	 * Codes jump from 19 to 22 and from 23 to 30, so match on getValue(), not ordinal().
	 */
	NMSG_VIDEO_STATE_SUCCESS(22), // 获取视频状态成功
	NMSG_VIDEO_STATE_FAILED(23), // 获取视频状态失败

	NMSG_TASK_COMPLTED(30), // 任务完成
	NMSG_STATUS_NOTIFY(31),
	NMSG_TASK_FAILED(32), // 任务失败
	NMSG_PROXY_MSG(33), // 代理返回的返回信息
	NMSG_FPS_INFO(34),
	;
	private int msgtype;

	private STNetDevMsgType(int msgtype) {
		this.msgtype = msgtype;
	}

	public int getValue() {
		return this.msgtype;
	}

	/**
	 * Returns the code, so logs and string joins show numbers rather than names.
	 */
	@Override
	public String toString() {
		return String.valueOf(this.msgtype);
	}
}
