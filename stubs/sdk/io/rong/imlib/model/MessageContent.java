/** Stand-in for RongCloud IMLib's MessageContent: the base type of a message's content. */
package io.rong.imlib.model;

public abstract class MessageContent {
}
