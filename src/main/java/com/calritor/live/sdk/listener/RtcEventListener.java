/*
 * Abstract base over the Agora RTC event handler that adds no members.
 */
package com.calritor.live.sdk.listener;

import io.agora.rtc.IRtcEngineEventHandler;

public abstract class RtcEventListener extends IRtcEngineEventHandler {

}
