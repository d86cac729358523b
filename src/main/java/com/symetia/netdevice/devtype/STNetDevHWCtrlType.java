/*
 * Maps remote account-control commands to integer codes equal to their ordinals; getValue returns
 * the code and toString its decimal text.
 */
package com.symetia.netdevice.devtype;

/*远程网络控制类型*/
public enum STNetDevHWCtrlType {
	LOGIN(0), // 用户名密码校验
	EDITPASS(1), // 设置用户名密码
	CREATE(2), // 创建有效的User账号
	;
	private int cmd;

	private STNetDevHWCtrlType(int cmd) {
		this.cmd = cmd;
	}

	public int getValue() {
		return this.cmd;
	}

	@Override
	public String toString() {
		return String.valueOf(this.cmd);
	}
}
