/*
 * Plain holder for one user's learning statistics, read by UserHomeFragment.setUserLearnInfo to
 * fill level, experience, score, grade, rank and study time.
 */
package com.syrorio.app.ui.user;

public class UserLearnInfoEntity {

    private int level;
    private int current_experience;
    private int upgrade_experience;
    private int total_answer_score;
    /**
     * Kept as text but parsed with Integer.parseInt for the progress bar, so it must hold a whole
     * number.
     */
    private String question_correct_rate;
    /**
     * Treated as seconds by stringForTimeHMS, which shows it as hours and minutes.
     */
    private long learn_time;
    /**
     * Rank and grade are shown as received, without parsing.
     */
    private String rank;
    private String grade;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurrent_experience() {
        return current_experience;
    }

    public void setCurrent_experience(int current_experience) {
        this.current_experience = current_experience;
    }

    public int getUpgrade_experience() {
        return upgrade_experience;
    }

    public void setUpgrade_experience(int upgrade_experience) {
        this.upgrade_experience = upgrade_experience;
    }

    public int getTotal_answer_score() {
        return total_answer_score;
    }

    public void setTotal_answer_score(int total_answer_score) {
        this.total_answer_score = total_answer_score;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getQuestion_correct_rate() {
        return question_correct_rate;
    }

    public void setQuestion_correct_rate(String question_correct_rate) {
        this.question_correct_rate = question_correct_rate;
    }

    public long getLearn_time() {
        return learn_time;
    }

    public void setLearn_time(long learn_time) {
        this.learn_time = learn_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }
}
