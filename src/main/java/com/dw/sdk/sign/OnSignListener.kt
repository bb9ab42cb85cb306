/*
 * Callbacks for cancel, completion with user details, client validity, and errors.
 */
package com.dw.sdk.sign

interface OnSignListener {


    fun onCancel()

    fun onComplete(
        signType: Int, userId: String, userName: String, userImageUrl: String
    )

    fun onClientValid()

    fun onError(throwable: Throwable?)


}
