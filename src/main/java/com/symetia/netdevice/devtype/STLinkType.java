/*
 * Maps device link types to integer codes that are not in declaration order, so callers must
 * convert through getValue rather than ordinal.
 */
package com.symetia.netdevice.devtype;

/*设备连接类型*/
public enum STLinkType {
	LINK_MDVR(121), // M系列MDVR
	LINK_808(200), // 808设备链接
	LINK_DVR(123),
	LINK_N9M(124),
	LINK_MVSP(128),
	LINK_1078(202),
	;
	private int linktype;

	private STLinkType(int type) {
		this.linktype = type;
	}

	public int getValue() {
		return this.linktype;
	}

	@Override
	public String toString() {
		return String.valueOf(this.linktype);
	}
}
