/*
 * Holds one purchased goods entry and its list of courses, as read by the list adapter and the
 * diff callback. Scalar fields use primitive defaults when unset. viewing_num alone stays boxed so
 * that "absent" can be told apart from zero: the getter reports 0 and showTimesWatched reports
 * false. equals and hashCode cover every field through the getters and the nested bean's own
 * equals. Because of that, two entries that differ only in a null versus zero viewing count are
 * equal and hash alike. CourseListBean describes one course inside the goods. The adapter reads
 * its progress, finish flag and expired flag to draw each row.
 */
package com.syrorio.app.ui.course.home.list;

import java.util.List;
import java.util.Objects;

public class CourseListEntity {

  /**
   * null 则不显示该数据
   */
  private Integer viewing_num;

  /**
   * 到期时间，0 表示永久有效
   */
  private long expired_time;

  /**
   * 是否过期
   */
  private int expired_flag;

  /**
   * 商品状态
   */
  private int status;

  /**
   * 商品唯一ID
   */
  private String goods_id;

  /**
   * 商品唯一编号
   */
  private String goods_sku;

  /**
   * url - 商品封面图地址
   */
  private String cover_url;

  /**
   * 商品名称
   */
  private String name;

  /**
   * 商品描述
   */
  private String description;

  /**
   * Courses shown in the nested list under the card. It may be null, and List.equals compares it
   * in order.
   */
  private List<CourseListBean> course_list;

  /**
   * Compares every field. viewing_num goes through its getter, so null on one side and 0 on the
   * other count as equal. The course lists must match element by element in the same order, using
   * CourseListBean.equals. Because of that, a reordered list is unequal here, though the diff
   * callback treats it as the same.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (!(o instanceof CourseListEntity))
      return false;
    CourseListEntity entity = (CourseListEntity) o;
    return getExpired_time() == entity.getExpired_time() &&
        getViewing_num().equals(entity.getViewing_num()) &&
        getExpired_flag() == entity.getExpired_flag() &&
        getStatus() == entity.getStatus() &&
        Objects.equals(getGoods_id(), entity.getGoods_id()) &&
        Objects.equals(getGoods_sku(), entity.getGoods_sku()) &&
        Objects.equals(getCover_url(), entity.getCover_url()) &&
        Objects.equals(getName(), entity.getName()) &&
        Objects.equals(getDescription(), entity.getDescription()) &&
        Objects.equals(getCourse_list(), entity.getCourse_list());
  }

  /**
   * Hashes the same fields as equals, and viewing_num also through the getter. Objects that are
   * equal therefore always share a hash, including the null-versus-zero viewing count case.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        getGoods_id(), getGoods_sku(), getCover_url(), getName(), getDescription(),
        getExpired_time(), getViewing_num(), getExpired_flag(), getStatus(),
        getCourse_list()
    );
  }

  public int getExpired_flag() {
    return expired_flag;
  }

  public void setExpired_flag(int expired_flag) {
    this.expired_flag = expired_flag;
  }

  /**
   * The adapter draws the title black only when this is 1.
   */
  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  /**
   * Serves as the row identity in the diff callback, which calls equals on the old item's value,
   * so it must be non-null there. It is also passed to the course details screen.
   */
  public String getGoods_id() {
    return goods_id;
  }

  public void setGoods_id(String goods_id) {
    this.goods_id = goods_id;
  }

  public String getGoods_sku() {
    return goods_sku;
  }

  public void setGoods_sku(String goods_sku) {
    this.goods_sku = goods_sku;
  }

  public String getCover_url() {
    return cover_url;
  }

  public void setCover_url(String cover_url) {
    this.cover_url = cover_url;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * The adapter treats 0 as permanent and formats any other value as a date.
   */
  public long getExpired_time() {
    return expired_time;
  }

  public void setExpired_time(long expired_time) {
    this.expired_time = expired_time;
  }

  /**
   * Maps a missing count to 0. The adapter then always has a number to format, even when the view
   * is hidden.
   */
  public Integer getViewing_num() {
    return (viewing_num == null) ? 0 : viewing_num;
  }

  /**
   * True only when the server supplied a count, including an explicit 0. This is the flag that
   * decides whether the count is shown, not the value returned by getViewing_num.
   */
  public boolean showTimesWatched() {
    return viewing_num != null;
  }

  /**
   * True only for a positive expiry time. Both 0 (permanent) and negative values give false.
   */
  public boolean showExpiredTime() {
    return expired_time > 0;
  }

  public void setViewing_num(Integer viewing_num) {
    this.viewing_num = viewing_num;
  }

  public List<CourseListBean> getCourse_list() {
    return course_list;
  }

  public void setCourse_list(List<CourseListBean> course_list) {
    this.course_list = course_list;
  }

  /**
   * One course inside the goods entry. Its fields are plain server values with primitive defaults,
   * so a missing int flag reads as 0. For example, a missing expired_flag counts as not expired in
   * the adapter.
   */
  public static class CourseListBean {

    /**
     * 课程ID
     */
    private String id;

    /**
     * 课程名称
     */
    private String name;

    /**
     * 课程封面
     */
    private String cover_img_str;

    /**
     * 课程描述
     */
    private String description;

    private String scope;

    private int multi_flag;

    private int play_type;

    /**
     * 最后报名时间
     */
    private long last_apply_time;

    private int user_limit;

    /**
     * 教师ID
     */
    private String teacher_id;

    /**
     * 课程生效时间
     */
    private long begin_date;

    /**
     * 课程失效时间
     */
    private long end_date;

    /**
     * 课程状态
     */
    private int status;

    /**
     * 课程进度
     */
    private String progress_rate;

    /**
     * 课程到期时间
     */
    private long expired_time;

    /**
     * 课程课时数量
     */
    private int lesson_num;

    /**
     * 课程是否学习完成
     */
    private int finish_flag;

    /**
     * 课程是否过期
     * 0: 未过期 1: 过期
     */
    private int expired_flag;

    /**
     * Compares all eighteen fields, primitives by value and strings with null-safe equality. The
     * parent's list equality and the diff callback's containsAll checks both depend on this
     * method.
     */
    @Override
    public boolean equals(Object o) {
      if (this == o)
        return true;
      if (!(o instanceof CourseListBean))
        return false;
      CourseListBean bean = (CourseListBean) o;
      return getMulti_flag() == bean.getMulti_flag() &&
          getPlay_type() == bean.getPlay_type() &&
          getLast_apply_time() == bean.getLast_apply_time() &&
          getUser_limit() == bean.getUser_limit() &&
          getBegin_date() == bean.getBegin_date() &&
          getEnd_date() == bean.getEnd_date() && getStatus() == bean.getStatus() &&
          getExpired_time() == bean.getExpired_time() &&
          getLesson_num() == bean.getLesson_num() &&
          getFinish_flag() == bean.getFinish_flag() &&
          getExpired_flag() == bean.getExpired_flag() &&
          Objects.equals(getId(), bean.getId()) && Objects.equals(getName(), bean.getName()) &&
          Objects.equals(getCover_img_str(), bean.getCover_img_str()) &&
          Objects.equals(getDescription(), bean.getDescription()) &&
          Objects.equals(getScope(), bean.getScope()) &&
          Objects.equals(getTeacher_id(), bean.getTeacher_id()) &&
          Objects.equals(getProgress_rate(), bean.getProgress_rate());
    }

    /**
     * Hashes the same eighteen fields that equals compares, which keeps hash-based lookups
     * consistent with equals.
     */
    @Override
    public int hashCode() {
      return Objects.hash(
          getId(), getName(), getCover_img_str(), getDescription(), getScope(),
          getMulti_flag(), getPlay_type(), getLast_apply_time(), getUser_limit(),
          getTeacher_id(), getBegin_date(), getEnd_date(), getStatus(), getProgress_rate(),
          getExpired_time(), getLesson_num(), getFinish_flag(), getExpired_flag()
      );
    }

    public String getId() {
      return id;
    }

    public void setId(String id) {
      this.id = id;
    }

    public String getName() {
      return name;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getCover_img_str() {
      return cover_img_str;
    }

    public void setCover_img_str(String cover_img_str) {
      this.cover_img_str = cover_img_str;
    }

    public String getDescription() {
      return description;
    }

    public void setDescription(String description) {
      this.description = description;
    }

    public String getScope() {
      return scope;
    }

    public void setScope(String scope) {
      this.scope = scope;
    }

    public int getMulti_flag() {
      return multi_flag;
    }

    public void setMulti_flag(int multi_flag) {
      this.multi_flag = multi_flag;
    }

    public int getPlay_type() {
      return play_type;
    }

    public void setPlay_type(int play_type) {
      this.play_type = play_type;
    }

    public long getLast_apply_time() {
      return last_apply_time;
    }

    public void setLast_apply_time(long last_apply_time) {
      this.last_apply_time = last_apply_time;
    }

    public int getUser_limit() {
      return user_limit;
    }

    public void setUser_limit(int user_limit) {
      this.user_limit = user_limit;
    }

    public String getTeacher_id() {
      return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
      this.teacher_id = teacher_id;
    }

    public long getBegin_date() {
      return begin_date;
    }

    public void setBegin_date(long begin_date) {
      this.begin_date = begin_date;
    }

    public long getEnd_date() {
      return end_date;
    }

    public void setEnd_date(long end_date) {
      this.end_date = end_date;
    }

    public int getStatus() {
      return status;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    /**
     * Kept as a string. The adapter treats null or empty as 0 and parses anything else as a whole
     * number for the progress bar and the percent label.
     */
    public String getProgress_rate() {
      return progress_rate;
    }

    public void setProgress_rate(String progress_rate) {
      this.progress_rate = progress_rate;
    }

    public long getExpired_time() {
      return expired_time;
    }

    public void setExpired_time(long expired_time) {
      this.expired_time = expired_time;
    }

    public int getLesson_num() {
      return lesson_num;
    }

    public void setLesson_num(int lesson_num) {
      this.lesson_num = lesson_num;
    }

    /**
     * Only the value 1, together with expired_flag 0, shows the completed icon in the adapter.
     */
    public int getFinish_flag() {
      return finish_flag;
    }

    public void setFinish_flag(int finish_flag) {
      this.finish_flag = finish_flag;
    }

    /**
     * The value 1 greys out the row, swaps in the expired progress drawable, and turns taps into a
     * toast instead of navigation.
     */
    public int getExpired_flag() {
      return expired_flag;
    }

    public void setExpired_flag(int expired_flag) {
      this.expired_flag = expired_flag;
    }
  }
}
