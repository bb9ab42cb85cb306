/*
 * Groups int codes for question-bank progress; with CLASS retention, the annotation is not
 * readable through runtime reflection.
 */
package com.syrorio.app.ui.course.home;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface QuestionBankStatus {

    /** 未开始 */
    int NOT_STARTED = 0;

    /** 已完成 */
    int COMPLETED = 1;

    /** 未完成 */
    int UNDONE = 2;
}
