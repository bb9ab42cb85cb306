/*
 * Holds a product's lecturers, its lesson arrangement and the user's owned item, with getters
 * only; nothing in the class sets a field. The arrangement has two levels: course rows of the
 * nested CourseLessonListBean, each listing lesson rows of LessonListBean. The two report
 * different item types, so a multi-type adapter can draw them in one flat list.
 */
package com.syrorio.app.ui.shop.details.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.syrorio.app.ui.shop.details.delegation.CourseArrangeDelegation;
import com.syrorio.app.ui.shop.home.response.TeacherInfoEntity;

import java.util.List;

/**
 * Lecturers and lesson arrangement of a product, and what the user already owns of it (target_type
 * > 0).
 */
public class LecturerEntity {

    private boolean begin_flag;
    /**
     * Greater than 0 marks ownership; 0 is also the value an unset int field holds.
     */
    private int target_type;
    private String target_id;
    private String target_name;
    private int expired_flag;
    private List<TeacherInfoEntity> teacher_list;
    /**
     * Null when never set; the getters hand out the same lists, not copies.
     */
    private List<CourseLessonListBean> course_lesson_list;

    public boolean isBegin_flag() {
        return begin_flag;
    }

    public int getTarget_type() {
        return target_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public String getTarget_name() {
        return target_name;
    }

    public int getExpired_flag() {
        return expired_flag;
    }

    public List<TeacherInfoEntity> getTeacher_list() {
        return teacher_list;
    }

    public List<CourseLessonListBean> getCourse_lesson_list() {
        return course_lesson_list;
    }

    /**
     * A course row of the arrangement; the presenter makes its lessons the rows it expands to.
     */
    public static class CourseLessonListBean extends AbstractExpandableItem<CourseLessonListBean.LessonListBean>
            implements MultiItemEntity {

        private String name;
        private List<LessonListBean> lesson_list;

        public String getName() {
            return name;
        }

        public List<LessonListBean> getLesson_list() {
            return lesson_list;
        }

        /**
         * COURSE_TITLE picks the course header layout in ArrangeLessonAdapter. It must differ from
         * LESSON_TITLE, which the lessons below report.
         */
        @Override
        public int getItemType() {
            return CourseArrangeDelegation.ArrangeLessonAdapter.COURSE_TITLE;
        }

        /**
         * A leaf row: it implements only MultiItemEntity, so it cannot expand further.
         */
        public static class LessonListBean implements MultiItemEntity {

            private String name;
            private int type;
            private int open_flag;
            private long release_time;
            private long onlive_begin_time;
            private int record_duration;
            private String record_url;
            private int prove_minute;

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public int getOpen_flag() {
                return open_flag;
            }

            public long getRelease_time() {
                return release_time;
            }

            public long getOnlive_begin_time() {
                return onlive_begin_time;
            }

            public int getRecord_duration() {
                return record_duration;
            }

            public String getRecord_url() {
                return record_url;
            }

            public int getProve_minute() {
                return prove_minute;
            }

            /**
             * Every lesson row gives LESSON_TITLE, whatever its type field holds.
             */
            @Override
            public int getItemType() {
                return CourseArrangeDelegation.ArrangeLessonAdapter.LESSON_TITLE;
            }
        }
    }
}
