package com.dw.sdk.push

/**
 * 推送服务
 */
class PushClient {


}
