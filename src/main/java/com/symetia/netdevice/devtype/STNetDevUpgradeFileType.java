/*
 * Upgrade file type codes spaced 1000 apart, from 30000 to 46000, with a nested enum for P2
 * peripheral types. Adding a sequence number to a code gives a task ID: UPGRADE_GPS 36000 plus 5
 * gives 36005. Sequence numbers under 1000 therefore never overlap the next type's range.
 */
package com.symetia.netdevice.devtype;

/**
 * 升级文件类型，value + 序号为升级任务ID
 */
public enum STNetDevUpgradeFileType {
	UPGRADE_4G(30000),
	UPGRADE_CANBOX(31000),
	UPGRADE_CONTROL_BOX(32000),
	UPGRADE_CP4(33000),
	UPGRADE_DSM_PARAM(34000),
	UPGRADE_GDS(35000),
	UPGRADE_GPS(36000),
	UPGRADE_IPC(37000),
	UPGRADE_IPC_PARAM(38000),
	UPGRADE_OBD(39000),
	UPGRADE_P2(40000),
	UPGRADE_P2TOF(41000),
	UPGRADE_PRINTER(42000),
	UPGRADE_RWATCH(43000),
	UPGRADE_SERVER_PARAM(44000),
	UPGRADE_SLALARM(45000),
	UPGRADE_TEMPERATURE_PANEL(46000);
	private int value;

	private STNetDevUpgradeFileType(int value) {
		this.value = value;
	}

	public int getValue() {
		return this.value;
	}

	/** P2外设类型 */
	public enum STNetDeviceP2Type {
		;
		private int value;

		private STNetDeviceP2Type(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
