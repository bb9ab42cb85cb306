/*
 * Builds the fingerprint-login request body, whose only field is a code derived from the device
 * id, the user id and a server-issued key.
 */
package com.syrorio.app.ui.login;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.valrelia.core.base.BaseParams;
import com.syrorio.app.component.BiometricHelper;

public class FingerprintLoginParams extends BaseParams {
    private String code;

    public FingerprintLoginParams(String loginKey) {
        // The plain text is the device id and user id joined by an underscore. It is AES-encrypted
        // in ECB mode with PKCS5 padding, using the login key's bytes as the AES key, and then
        // Base64 encoded. ECB takes no IV, so null is passed, and the key string must convert to a
        // valid AES key length of 16, 24 or 32 bytes.
        String key = DeviceUtils.getUniqueDeviceId() + "_" + BiometricHelper.INSTANCE.fetchUserId();
        byte[] bytesKey = ConvertUtils.string2Bytes(loginKey);
        code = ConvertUtils.bytes2String(EncryptUtils.encryptAES2Base64(ConvertUtils.string2Bytes(key),
                bytesKey, "AES/ECB/PKCS5PADDING", null));
    }

    @Override
    protected Object requestBody() {
        return this;
    }
}
