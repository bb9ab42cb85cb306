/*
 * Holds one lesson row of a course outline as returned by the list request and read by the adapter
 * and the fragment's click handlers, with plain getters and setters and no logic of its own. type
 * splits rows into two branches. onlive_status, into_status and the begin and end times drive type
 * 1 rows, while open_flag, release_time, record_duration, viewing_num, video_progress,
 * viewed_percent and finish_status drive the others. The nested CoursewareInfosBean describes one
 * courseware file and is Parcelable, writing and reading its fields in one fixed order.
 */
package com.syrorio.app.ui.course.details.outline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Fields keep Java defaults (0, false or null) until set, except accuracy.
 */
public class CourseOutlineListEntity {
    private String name;
    private long end_date;
    private String cover_img_str;
    private int class_type;
    /**
     * 1 selects the schedule-and-status branch in the adapter and the LiveManager branch on tap;
     * every other value takes the release-or-duration branch.
     */
    private int type;
    /**
     * Compared only with 1, which gives the complete icon and hides the progress ring.
     */
    private int finish_status;
    /**
     * Boxed so it can be null; the adapter compares it with 1, 3, 4 and 5 on type 1 rows, and the
     * fragment compares it with 5.
     */
    private Integer onlive_status;
    /**
     * Passed as the lesson id both to LiveManager and to VideoPlayerActivity.
     */
    private String id;
    /**
     * Read as epoch milliseconds when the adapter formats the end clock time.
     */
    private long onlive_end_time;
    private String course_id;
    private String teacher_id;
    private String record_url;
    private String goods_id;
    /**
     * Boxed and null until set; the adapter treats null as 0 and clamps values above 100.
     */
    private Integer viewed_percent;
    /**
     * Any nonzero value on an open, unfinished, non-type-1 row selects the progress ring; the
     * value is also passed to VideoPlayerActivity on tap.
     */
    private int video_progress;
    /**
     * Null hides the remaining-views text in the adapter; any other value is formatted into
     * course_remaining.
     */
    private Integer viewing_num;
    /**
     * Only matters with onlive_status 1: false gives the not-started icon, true keeps the default
     * icon.
     */
    private boolean into_status;
    private int finish_flag;
    /**
     * Treated as seconds and split into whole hours and minutes for the duration text, e.g. 3660
     * gives 1 hour and 1 minute.
     */
    private int record_duration;
    private long create_time;
    /**
     * The only field with a non-default start value; being a string, an unset value reads as "0"
     * rather than null.
     */
    private String accuracy = "0";
    /**
     * Epoch milliseconds for the session start; the adapter formats the date, weekday and start
     * time from it.
     */
    private long onlive_begin_time;
    private long update_time;

    private String description;
    private long expired_time;

    /**
     * Null or empty hides the courseware button; otherwise this list is handed to CourseWareDialog
     * when the button is tapped.
     */
    private ArrayList<CoursewareInfosBean> courseware_infos;
    private String course_name;
    private String progress_rate;
    private int delay_flag;

    /**
     * 0 shows the release time and the not-started icon, and makes a tap show a toast instead of
     * starting playback.
     */
    private int open_flag;
    /**
     * Formatted as epoch milliseconds into the release text while open_flag is 0.
     */
    private long release_time;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public int getOpen_flag() {
        return open_flag;
    }

    public void setOpen_flag(int open_flag) {
        this.open_flag = open_flag;
    }

    public long getRelease_time() {
        return release_time;
    }

    public void setRelease_time(long release_time) {
        this.release_time = release_time;
    }

    public boolean isInto_status() {
        return into_status;
    }

    public void setInto_status(boolean into_status) {
        this.into_status = into_status;
    }

    public int getClass_type() {
        return class_type;
    }

    public void setClass_type(int class_type) {
        this.class_type = class_type;
    }
    public int getFinish_flag() {
        return finish_flag;
    }

    public void setFinish_flag(int finish_flag) {
        this.finish_flag = finish_flag;
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns the field as stored, so it may be null; callers handle that, as the adapter does.
     */
    public Integer getViewed_percent() {
        return viewed_percent;
    }

    /**
     * Boxes the int argument, so values set through this setter are never null.
     */
    public void setViewed_percent(int viewed_percent) {
        this.viewed_percent = viewed_percent;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public void setExpired_time(long expired_time) {
        this.expired_time = expired_time;
    }


    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public long getEnd_date() {
        return end_date;
    }

    public void setEnd_date(long endDate) {
        this.end_date = endDate;
    }

    public String getProgress_rate() {
        return progress_rate;
    }

    public void setProgress_rate(String progress_rate) {
        this.progress_rate = progress_rate;
    }

    public String getCover_img_str() {
        return cover_img_str;
    }

    public void setCover_img_str(String cover_img_str) {
        this.cover_img_str = cover_img_str;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public int getVideo_progress() {
        return video_progress;
    }

    public void setVideo_progress(int video_progress) {
        this.video_progress = video_progress;
    }

    public int getFinish_status() {
        return finish_status;
    }

    public void setFinish_status(int finish_status) {
        this.finish_status = finish_status;
    }

    public int getRecord_duration() {
        return record_duration;
    }

    public void setRecord_duration(int record_duration) {
        this.record_duration = record_duration;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getOnlive_status() {
        return onlive_status;
    }

    public void setOnlive_status(Integer onlive_status) {
        this.onlive_status = onlive_status;
    }

    public String getRecord_url() {
        return record_url;
    }

    public void setRecord_url(String record_url) {
        this.record_url = record_url;
    }

    public long getOnlive_begin_time() {
        return onlive_begin_time;
    }

    public void setOnlive_begin_time(long onlive_begin_time) {
        this.onlive_begin_time = onlive_begin_time;
    }

    public long getOnlive_end_time() {
        return onlive_end_time;
    }

    public void setOnlive_end_time(long onlive_end_time) {
        this.onlive_end_time = onlive_end_time;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this item.
     */
    public ArrayList<CoursewareInfosBean> getCourseware_infos() {
        return courseware_infos;
    }

    public void setCourseware_infos(ArrayList<CoursewareInfosBean> courseware_infos) {
        this.courseware_infos = courseware_infos;
    }

    public Integer getViewing_num() {
        return viewing_num;
    }

    public void setViewing_num(Integer viewing_num) {
        this.viewing_num = viewing_num;
    }

    public int getDelay_flag() {
        return delay_flag;
    }

    public void setDelay_flag(int delay_flag) {
        this.delay_flag = delay_flag;
    }

    /**
     * One courseware file attached to a lesson; Parcelable, so it can be written to a Parcel and
     * rebuilt from one, for example inside a Bundle or Intent extra.
     */
    public static class CoursewareInfosBean implements Parcelable {
        private String id;
        private String courseware_id;
        private String title;
        private String url;
        private String course_id;
        private String lesson_id;
        private String courseware_store_id;
        private int type;
        private String task_id;
        private int dowload_flag;
        private int status;
        private long create_time;
        private long update_time;

        public String getCourseware_id() {
            return courseware_id;
        }

        public void setCourseware_id(String courseware_id) {
            this.courseware_id = courseware_id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(String lesson_id) {
            this.lesson_id = lesson_id;
        }

        public String getCourseware_store_id() {
            return courseware_store_id;
        }

        public void setCourseware_store_id(String courseware_store_id) {
            this.courseware_store_id = courseware_store_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTask_id() {
            return task_id;
        }

        public void setTask_id(String task_id) {
            this.task_id = task_id;
        }

        public int getDowload_flag() {
            return dowload_flag;
        }

        public void setDowload_flag(int dowload_flag) {
            this.dowload_flag = dowload_flag;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public long getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(long update_time) {
            this.update_time = update_time;
        }

        /**
         * 0 means the parcel holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes seven strings, an int, a string, two ints and two longs in that order; a Parcel
         * keeps no field names, so the constructor below must read the same types in the same
         * sequence.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.courseware_id);
            dest.writeString(this.title);
            dest.writeString(this.url);
            dest.writeString(this.course_id);
            dest.writeString(this.lesson_id);
            dest.writeString(this.courseware_store_id);
            dest.writeInt(this.type);
            dest.writeString(this.task_id);
            dest.writeInt(this.dowload_flag);
            dest.writeInt(this.status);
            dest.writeLong(this.create_time);
            dest.writeLong(this.update_time);
        }

        /**
         * Reads back in exactly the write order; adding, removing or moving a field in only one of
         * the two methods shifts every later value, e.g. an int read where a string was written.
         */
        protected CoursewareInfosBean(Parcel in) {
            this.id = in.readString();
            this.courseware_id = in.readString();
            this.title = in.readString();
            this.url = in.readString();
            this.course_id = in.readString();
            this.lesson_id = in.readString();
            this.courseware_store_id = in.readString();
            this.type = in.readInt();
            this.task_id = in.readString();
            this.dowload_flag = in.readInt();
            this.status = in.readInt();
            this.create_time = in.readLong();
            this.update_time = in.readLong();
        }

        /**
         * Android uses this static CREATOR to rebuild beans and bean arrays from a Parcel;
         * newArray only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<CoursewareInfosBean> CREATOR = new Parcelable.Creator<CoursewareInfosBean>() {
            @Override
            public CoursewareInfosBean createFromParcel(Parcel source) {
                return new CoursewareInfosBean(source);
            }

            @Override
            public CoursewareInfosBean[] newArray(int size) {
                return new CoursewareInfosBean[size];
            }
        };
    }
}
