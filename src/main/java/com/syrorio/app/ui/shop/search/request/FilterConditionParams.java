/*
 * Holds three filter lists (grades, subjects, organization ids): single-value setters flip a
 * value's membership, and bulk setters append. The getters return the live lists, so callers see
 * and can change the held state directly. reset empties all three.
 */
package com.syrorio.app.ui.shop.search.request;

import com.blankj.utilcode.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *     desc   : 筛选条件
 * </pre>
 */

public class FilterConditionParams {

    private final List<String> grades = new ArrayList<>();

    private final List<String> subjects = new ArrayList<>();

    private final List<String> organization_ids = new ArrayList<>();

    /**
     * Toggles a value: if present, its first occurrence is removed, otherwise it is appended. With
     * grades ["A"], setGrade("A") gives [], and a second call gives ["A"] again.
     */
    public void setGrade(String grade) {
        if (grades.contains(grade)) {
            grades.remove(grade);
        } else {
            grades.add(grade);
        }
    }

    /**
     * Appends without checking, and the store is a List, so duplicates can arise. setGrades({"A"})
     * on ["A"] yields ["A","A"], and one setGrade("A") then leaves ["A"].
     */
    public void setGrades(Set<String> gradeList) {
        grades.addAll(gradeList);
    }

    public void setSubject(String subject) {
        if (subjects.contains(subject)) {
            subjects.remove(subject);
        } else {
            subjects.add(subject);
        }
    }

    public void setSubjects(Set<String> subjects) {
        this.subjects.addAll(subjects);
    }

    public void setOrganization(String organization) {
        if (organization_ids.contains(organization)) {
            organization_ids.remove(organization);
        } else {
            organization_ids.add(organization);
        }
    }

    public void setOrganizations(Set<String> organization_ids) {
        this.organization_ids.addAll(organization_ids);
    }


    /**
     * 重置参数
     */
    public void reset() {
        grades.clear();
        subjects.clear();
        organization_ids.clear();
    }

    /**
     * 获取年级筛选参数
     *
     * @return 年级筛选参数
     */
    public List<String> getGrades() {
        return grades;
    }

    /**
     * 判断是否为空
     *
     * @return 年级筛选参数是否为空
     */
    public boolean isGradeEmpty() {
        // The lists are created with the object and never reassigned, so this is true exactly when
        // the list has no entries.
        return CollectionUtils.isEmpty(grades);
    }

    /**
     * 获取科目筛选参数
     *
     * @return 科目筛选参数
     */
    public List<String> getSubjects() {
        return subjects;
    }

    /**
     * 判断是否为空
     *
     * @return 科目筛选参数是否为空
     */
    public boolean isSubjectEmpty() {
        return CollectionUtils.isEmpty(subjects);
    }

    public List<String> getOrganization_ids() {
        return organization_ids;
    }

    /**
     * 判断是否为空
     *
     * @return 机构筛选参数是否为空
     */
    public boolean isOrganizationEmpty() {
        return CollectionUtils.isEmpty(organization_ids);
    }
}
