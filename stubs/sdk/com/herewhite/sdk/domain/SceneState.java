/** Stand-in for the Netless whiteboard's SceneState (the board's pages); the project reads none of its members. */
package com.herewhite.sdk.domain;

public class SceneState {
}
