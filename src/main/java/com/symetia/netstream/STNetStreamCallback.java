/*
 * Receives stream messages: type, payload bytes, sequence number, link id.
 */
package com.symetia.netstream;

import com.symetia.netdevice.devtype.STNetDevMsgType;

public interface STNetStreamCallback {
	void  netstreamCallback(STNetDevMsgType  type,byte[] descp,int seq,int linkID);
}
