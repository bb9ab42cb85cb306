/*
 * Parcelable holder for the study report values that the fragment passes to the share dialog in a
 * Bundle. The parcel constructor reads the fields in the same order writeToParcel writes them:
 * name, study_days, rank, execution, study_time, url. Any new field must go in at the same
 * position in both methods, or the values read back shift into the wrong fields.
 */
package com.syrorio.app.ui.user.report;

import android.os.Parcel;
import android.os.Parcelable;

public class StudyReportShareEntity implements Parcelable {

    private String name;
    private int study_days;
    private int rank;
    private int execution;
    /**
     * Used as minutes: the fragment splits it by 60, and the dialog prints it with a minute unit.
     */
    private int study_time;
    private String url;

    /**
     * The only declared constructor; CREATOR uses it to rebuild an instance from a parcel.
     */
    protected StudyReportShareEntity(Parcel in) {
        name = in.readString();
        study_days = in.readInt();
        rank = in.readInt();
        execution = in.readInt();
        study_time = in.readInt();
        url = in.readString();
    }

    public static final Creator<StudyReportShareEntity> CREATOR = new Creator<StudyReportShareEntity>() {
        @Override
        public StudyReportShareEntity createFromParcel(Parcel in) {
            return new StudyReportShareEntity(in);
        }

        @Override
        public StudyReportShareEntity[] newArray(int size) {
            return new StudyReportShareEntity[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStudy_days() {
        return study_days;
    }

    public void setStudy_days(int study_days) {
        this.study_days = study_days;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getExecution() {
        return execution;
    }

    public void setExecution(int execution) {
        this.execution = execution;
    }

    public int getStudy_time() {
        return study_time;
    }

    public void setStudy_time(int study_time) {
        this.study_time = study_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeInt(study_days);
        parcel.writeInt(rank);
        parcel.writeInt(execution);
        parcel.writeInt(study_time);
        parcel.writeString(url);
    }
}
