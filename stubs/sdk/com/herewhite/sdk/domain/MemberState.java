/** Stand-in for the Netless whiteboard's MemberState (the local drawing tool); the project reads none of its members. */
package com.herewhite.sdk.domain;

public class MemberState {
}
