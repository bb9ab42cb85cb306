/*
 * Collects the related-teacher query: a keyword, sets of education ids, grades, subjects, interest
 * categories and interests, and an organization id list that toggles. The grade and subject
 * setters add only non-empty values, and removing one is a separate call.
 */
package com.syrorio.app.ui.shop.search.request;

import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <pre>
 *     desc   : 相关老师请求参数
 * </pre>
 */

public class RelatedTeacherParams {
    private String keyword;

    private Set<String> education_ids = new HashSet<>();

    private Set<String> grades = new HashSet<>();

    private Set<String> subjects = new HashSet<>();

    private final List<String> organization_ids = new ArrayList<>();

    public Set<String> interest_categories = new HashSet<>();

    private Set<Integer> interests = new HashSet<>();

    /**
     * Stores the given sets themselves, not copies, so later setGrade, setInterests or reset calls
     * change the caller's sets too. Passing null leaves that field null.
     */
    public void setAllParams(Set<String> education_ids, Set<String> grades,
                             Set<String> subjects, Set<String> interest_categories, Set<Integer> interests) {
        this.education_ids = education_ids;
        this.grades = grades;
        this.subjects = subjects;
        this.interests = interests;
        this.interest_categories = interest_categories;
    }

    public void setGrade(String grade) {
        if (!StringUtils.isEmpty(grade)) {
            grades.add(grade);
        }

    }

    public void removeGrade(String grade) {
        grades.remove(grade);
    }


    public void setGrades(Set<String> grades) {
        this.grades.addAll(grades);
    }

    public void setSubject(String subject) {
        if (!StringUtils.isEmpty(subject)) {
            subjects.add(subject);
        }
    }

    public void removeSubject(String subject) {
        subjects.remove(subject);
    }

    /**
     * Toggles membership: an id that is present is removed, an absent one is appended.
     */
    public void setOrganizationId(String organization) {
        if (organization_ids.contains(organization)) {
            organization_ids.remove(organization);
        } else {
            organization_ids.add(organization);
        }
    }

    /**
     * Appends every entry without checking, so an id already in the list can be added a second
     * time.
     */
    public void setOrganizationList(Set<String> organizationList) {
        this.organization_ids.addAll(organizationList);
    }

    public void setInterests(Set<Integer> interests) {
        this.interests.addAll(interests);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 重置参数
     */
    public void reset() {
        // Clears grades, subjects, organization ids and interests; the keyword, education ids and
        // interest categories keep their values.
        grades.clear();
        subjects.clear();
        organization_ids.clear();
        interests.clear();
    }
}
