/*
 * Groups four enums, for stream type, picture rotation, file data type and device parameter type.
 * Each constant carries a fixed int code that getValue returns.
 */
package com.symetia.common;

public class STEnumType {
	/** 码流类型 */
	public enum STStreamType {
		/**
		 * SUBANDMAIN has its own code, 3. It is not MAIN 0 ORed with SUB 1, which would give 1.
		 */
		MAIN(0), SUB(1), IMAGE(2), SUBANDMAIN(3);
		private int value;

		private STStreamType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/** 画面旋转类型，下发时为 1<<value，8为镜像位 */
	public enum STRotateType {
		NOMAL(0);
		private int value;

		private STRotateType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/** 文件数据类型 */
	public enum STFileDataType {
		BLACKBOX(1);
		private int value;

		private STFileDataType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}

	/** 设备参数类型 */
	public enum STNetDevParamType {
		;
		private int value;

		private STNetDevParamType(int value) {
			this.value = value;
		}

		public int getValue() {
			return this.value;
		}
	}
}
