/*
 * Holds only an empty companion object, with no state or behavior.
 */
package com.dw.sdk.sign

class SignClient {


    companion object {

    }
}
