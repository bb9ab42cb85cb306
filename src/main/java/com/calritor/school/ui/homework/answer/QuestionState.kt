package com.calritor.school.ui.homework.answer

/**
 * Constants travel in parcels by name, so renaming one breaks reading.
 */
enum class QuestionState {
    // 未做
    Normal,
    //已做
    Done,
    // 答错了
    Error,
    // 正确
    Right
}
