package com.symetia.netdevice.devtype;

/**
 * There are no explicit codes; any number taken from ordinal() shifts if constants are reordered
 * or inserted.
 */
public enum YuntaiCommand {
	MoveUp,               //上升
	MoveDown,             //下降
	MoveLeft,             //云台向左
	MoveRight,             //云台向右
	ApertureUp,          //光圈增大
	ApertureDown,        //光圈减小
	ZoomUp,              //缩小
	ZoomDown,            //放大
	FocusUp,             //调焦增大
	FocusDown,           //调焦减小
	WindshieldWiperStart, //雨刷开
	WindshieldWiperStop,  //雨刷关
	SetPresetPosition,
	InvokePresetPosition,
	ClearPresetPosition,
	LightOn,              //灯光开
	LightOff,             //灯光关
	Stop,                 //控制码1：停；控制码2：垂直方向停；控制码3：水平方向停
}
