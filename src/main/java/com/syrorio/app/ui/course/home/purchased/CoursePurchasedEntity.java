/*
 * Holds one purchased-content response. There are three lists, one per content kind, each reusing
 * the item bean of the matching list entity. UserCoursePurchasedActivity builds an adapter for
 * each list that is not null, so a null list means that kind is absent from the response.
 */
package com.syrorio.app.ui.course.home.purchased;

import com.syrorio.app.ui.course.home.courseware.CourseWareEntity;
import com.syrorio.app.ui.course.home.list.CourseListEntity;
import com.syrorio.app.ui.course.home.questionbank.QuestionBankEntity;

import java.util.List;

public class CoursePurchasedEntity {
    private List<CourseListEntity.CourseListBean> course_list;
    private List<CourseWareEntity.CourseWareStoreBean> courseware_store_list;
    private  List<QuestionBankEntity.QuestionStoreBean> question_store_list;

    public List<CourseListEntity.CourseListBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(List<CourseListEntity.CourseListBean> course_list) {
        this.course_list = course_list;
    }

    public List<CourseWareEntity.CourseWareStoreBean> getCourseware_store_list() {
        return courseware_store_list;
    }

    public void setCourseware_store_list(List<CourseWareEntity.CourseWareStoreBean> courseware_store_list) {
        this.courseware_store_list = courseware_store_list;
    }

    public List<QuestionBankEntity.QuestionStoreBean> getQuestion_store_list() {
        return question_store_list;
    }

    public void setQuestion_store_list(List<QuestionBankEntity.QuestionStoreBean> question_store_list) {
        this.question_store_list = question_store_list;
    }
}
