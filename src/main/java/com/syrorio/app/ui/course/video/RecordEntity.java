/*
 * One playback record for a lesson: a kind, the lesson id and the video position, turned into JSON
 * by toJson. The kinds are the three numbers in Type, which marks the setter's argument.
 */
package com.syrorio.app.ui.course.video;

import com.blankj.utilcode.util.GsonUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RecordEntity {

  /**
   * Kept only in class files; it marks which int values setType is meant to get.
   */
  @Retention(RetentionPolicy.CLASS)
  public @interface Type {
    int END = 2001;
    int HEARTBEAT = 2000;
    int START = 2002;
  }

  private int type;
  private String lesson_id;
  private long video_progress;

  public String getLesson_id() {
    return lesson_id;
  }

  public void setLesson_id(String lesson_id) {
    this.lesson_id = lesson_id;
  }

  public long getVideo_progress() {
    return video_progress;
  }

  public void setVideo_progress(long video_progress) {
    this.video_progress = video_progress;
  }

  public int getType() {
    return type;
  }

  public void setType(@Type int type) {
    this.type = type;
  }

  public String toJson() {
    // Gson uses the field names as keys, so the JSON keys are type, lesson_id and video_progress.
    return GsonUtils.toJson(this);
  }
}
