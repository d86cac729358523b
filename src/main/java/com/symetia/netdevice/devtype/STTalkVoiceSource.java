/*
 * Maps talk-audio sources, camera or microphone, to distinct single-bit codes 0x01 and 0x02,
 * exposed by getValue and toString.
 */
package com.symetia.netdevice.devtype;

public enum STTalkVoiceSource {
	VOICE_SOURCE_CAMERA(0x01),
	VOICE_SOURCE_MIC(0x02),
	;
	
	private int voiceSource;
	
	private STTalkVoiceSource(int voiceSource) {
		this.voiceSource = voiceSource;
	}
	
	public int getValue(){
		return this.voiceSource;
	}
	
	@Override
	public String toString() {
		return String.valueOf(this.voiceSource);
	}
}
