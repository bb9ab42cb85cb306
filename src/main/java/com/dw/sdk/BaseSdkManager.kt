/*
 * Static wrappers that initialize MobSDK, report privacy-policy consent, and set or clear the
 * MobPush alias.
 */
package com.dw.sdk

import android.content.Context

import com.mob.MobSDK
import com.mob.pushsdk.MobPush

class BaseSdkManager {

    companion object {
        fun init(context: Context) {
            MobSDK.init(context)
        }

        //推送
        fun setAlias(alias: String) {
            MobPush.setAlias(alias);
        }

        fun deleteAlias() {
            MobPush.deleteAlias()
        }

        /**
         * 提交隐私政策授权结果
         */
        fun submitPolicyGrantResult() {
            // Reports the consent as granted unconditionally.
            MobSDK.submitPolicyGrantResult(true, null);
        }


    }


}
