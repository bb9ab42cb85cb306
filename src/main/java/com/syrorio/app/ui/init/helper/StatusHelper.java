/*
 * Tracks the user's toggled choices on a setup screen: grade ids with their name entities,
 * interest ids and course entities, each in its own list. Every toggle method adds a value when it
 * is absent and removes it when present, so calling it twice restores the earlier state. Grade
 * changes made through statistics or multiSelection push the current id list to the registered
 * OnSelectListener, while interest and course toggles notify nobody. The getters hand out the live
 * lists, so callers see later toggles, and any edits they make change this state.
 */
package com.syrorio.app.ui.init.helper;

import com.blankj.utilcode.util.CollectionUtils;
import com.syrorio.app.component.CourseNameEntity;
import com.syrorio.app.component.UserConfigManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatusHelper {

    private final List<String> gradeIdList = new ArrayList<>();//填上信息年级
    private final List<UserConfigManager.GradeNameEntity> gradeNameList = new ArrayList<>();//年级
    private final List<CourseNameEntity> courseName = new ArrayList<>();//课程
    private final List<Integer> interestList = new ArrayList<>();

    private OnSelectListener mOnSelectListener;

    public void setOnSelectListener(OnSelectListener listener) {
        this.mOnSelectListener = listener;
    }

    public interface OnSelectListener {
        void onSelected(List<String> gradeIds);
    }


    public void statistics(String gradeId) {
        if (gradeIdList.contains(gradeId)) {
            gradeIdList.remove(gradeId);
        } else {
            gradeIdList.add(gradeId);
        }
        // The listener receives the same list instance, not a snapshot, so it sees later changes
        // too.
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(gradeIdList);
        }
    }

    public void statisticsInterest(int interestId) {
        if (interestList.contains(interestId)) {
            // Boxing is needed here because remove(int) would treat the id as an index: with the
            // list [5], removing 5 that way would throw instead of removing the value.
            interestList.remove(Integer.valueOf(interestId));
        } else {
            interestList.add(interestId);
        }
    }

    public static void main(String[] args) {
        List<Integer> list = new ArrayList<>();
        list.add(1);
        Integer integer = 3;
        list.add(integer);
        System.out.println(list.toString());
        System.out.println(list.contains(integer));
    }

    public void recordCourseName(CourseNameEntity entity) {
        if (courseName.contains(entity)) {
            courseName.remove(entity);
        } else {
            courseName.add(entity);
        }
    }

    public List<CourseNameEntity> getCourseName() {
        return courseName;
    }

    public List<Integer> getInterestList() {
        return interestList;
    }

    public boolean multiSelection(String gradeId, String name, String en_name, String traditional_name) {
        UserConfigManager.GradeNameEntity entity = new UserConfigManager.GradeNameEntity();
        entity.name = name;
        entity.en_name = en_name;
        entity.traditional_name = traditional_name;

        // Drops any entity equal to the new one first, as judged by GradeNameEntity equality, so
        // deselecting clears its name and selecting never adds a duplicate.
        gradeNameList.remove(entity);
        if (gradeIdList.contains(gradeId)) {
            gradeIdList.remove(gradeId);
        } else {
            // At most six grades may be chosen; a seventh new id returns false and leaves the id
            // list and the listener untouched.
            if (gradeIdList.size() == 6) {
                return false;
            }
            gradeIdList.add(gradeId);
            gradeNameList.add(entity);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(gradeIdList);
        }
        return true;
    }

    public List<String> getGradeIdList() {
        return gradeIdList;
    }

    public List<UserConfigManager.GradeNameEntity> getGradeNameList() {
        return gradeNameList;
    }


    /**
     * Unlike getGradeIdList, an empty selection yields the shared immutable empty list rather than
     * the live one.
     */
    public List<String> getGradeId() {
        if (CollectionUtils.isNotEmpty(gradeIdList)) {
            return gradeIdList;
        } else {
            return Collections.emptyList();
        }
    }

    public boolean isEmpty() {
        return CollectionUtils.isEmpty(gradeIdList);
    }

}
