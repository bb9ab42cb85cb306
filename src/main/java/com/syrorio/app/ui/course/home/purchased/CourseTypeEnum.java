/*
 * Chooses the purchased-content request and the click handling in UserCoursePurchasedActivity.
 */
package com.syrorio.app.ui.course.home.purchased;

public enum CourseTypeEnum {
    VIDEO, COURSE_WARE, QUESTION_BANK
}
