/*
 * Declares a source-retention annotation with no members, absent from class files.
 */
package com.calritor.live.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RenderMode {
}
