/*
 * Groups product lists under six named sections plus one teacher list, each exposed by a plain
 * getter and setter pair. Getters hand back the stored list itself, not a copy, and setters keep
 * the caller's reference. A section that was never set reads as null, so callers must null-check
 * before iterating.
 */
package com.syrorio.app.ui.shop.home.response;

import java.util.List;

public class ServiceResultEntity {
    /**
     * All six product sections share the ProductInfoEntity element type, so only the field a list
     * sits in tells which section it belongs to.
     */
    private List<ProductInfoEntity> base_goods;
    private List<ProductInfoEntity> hot_course;
    private List<ProductInfoEntity> discount_course;
    private List<ProductInfoEntity> learning_resources;
    private List<ProductInfoEntity> free_course;
    private List<ProductInfoEntity> praise_course;
    /**
     * The one section whose elements are TeacherInfoEntity rather than ProductInfoEntity.
     */
    private List<TeacherInfoEntity> teacher_intro;

    public List<ProductInfoEntity> getBase_goods() {
        return base_goods;
    }

    public void setBase_goods(List<ProductInfoEntity> base_goods) {
        this.base_goods = base_goods;
    }

    public List<ProductInfoEntity> getHot_course() {
        return hot_course;
    }

    public void setHot_course(List<ProductInfoEntity> hot_course) {
        this.hot_course = hot_course;
    }

    public List<ProductInfoEntity> getDiscount_course() {
        return discount_course;
    }

    public void setDiscount_course(List<ProductInfoEntity> discount_course) {
        this.discount_course = discount_course;
    }

    public List<ProductInfoEntity> getLearning_resources() {
        return learning_resources;
    }

    public void setLearning_resources(List<ProductInfoEntity> learning_resources) {
        this.learning_resources = learning_resources;
    }

    public List<ProductInfoEntity> getFree_course() {
        return free_course;
    }

    public void setFree_course(List<ProductInfoEntity> free_course) {
        this.free_course = free_course;
    }

    public List<ProductInfoEntity> getPraise_course() {
        return praise_course;
    }

    public void setPraise_course(List<ProductInfoEntity> praise_course) {
        this.praise_course = praise_course;
    }

    public List<TeacherInfoEntity> getTeacher_intro() {
        return teacher_intro;
    }

    public void setTeacher_intro(List<TeacherInfoEntity> teacher_intro) {
        this.teacher_intro = teacher_intro;
    }
}
