/*
 * Shared base for the onboarding pages that pick a grade, subjects or interests. Subclasses supply
 * a layout, inflated into a stub, and a page type; this class then sets the title, description,
 * step flag and next-button text for that type. A StatusHelper holds the current selection, and
 * its listener greys the next button when nothing is chosen, except on the interest page. Pressing
 * next calls updateUserConfig, which either pushes the change to the server and saves it locally
 * (update mode) or, on first run, saves only the grade. UI message 4 is broadcast once saving
 * completes or is skipped.
 */
package com.syrorio.app.ui.init;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.syrorio.app.R;
import com.syrorio.app.component.UserConfigManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.InitFragmentBaseBinding;
import com.syrorio.app.ui.init.entity.InitContentEntity;
import com.syrorio.app.ui.init.helper.StatusHelper;
import com.syrorio.app.ui.login.manager.SyncClassLoginManager;

import java.util.List;

public class BaseInitFragment extends SimpleFragment {
    /**
     * True when the fragment was created with the UPDATE argument; it hides the step flag, changes
     * the button text and selects the save path.
     */
    protected boolean update = false;
    /**
     * Login state captured once in initView; the update path uses this snapshot, while the
     * first-run path re-checks login when saving.
     */
    private boolean signIn;

    protected StatusHelper mStatusHelper;
    protected DataManager mDataManager;
    protected InitFragmentBaseBinding mBinding;
    public static final String UPDATE = "update";
    public static final int TYPE_GRADE = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int TYPE_INTEREST = 3;
    public static final String BUNDLE_GRADE_ID = "grade_id";

    @Override
    protected void initView() {
        // Without arguments the page behaves as first-run.
        if (getArguments() != null) {
            update = getArguments().getBoolean(UPDATE);
        }
        signIn = SyncClassLoginManager.INSTANCE.isLogin();
        mDataManager = new DataManager();
        // The stub's layout must be set here, before subclasses inflate it in doBusiness.
        mBinding.stub.setLayoutResource(onBindLayout());
        mStatusHelper = new StatusHelper();
        // On the interest page an empty selection still leaves the button active, matching
        // nextClickEvent, which lets that page proceed with nothing chosen.
        mStatusHelper.setOnSelectListener(ids -> {
            if (ids.isEmpty() && pageType() != TYPE_INTEREST) {
                unSelected();
            } else {
                selected();
            }
        });

        commonSet();
        mBinding.tvLastStep.setOnClickListener(it -> mActivity.finish());
    }

    private void commonSet() {
        switch (pageType()) {
            case TYPE_GRADE:
                // Passing -1 makes setData leave the step-flag background unchanged in update
                // mode.
                setData(getString(R.string.init_sel_grade_text), getString(R.string.init_sel_grade_now_text),
                        !update ? R.drawable.ic_init_page_flag_1 : -1, getString(R.string.confirm));
                nextClickEvent(TYPE_GRADE, R.string.init_sel_grade_now_text);
                break;
            case TYPE_SUBJECT:
                setData(getString(R.string.init_sel_course_text), getString(R.string.init_sel_course_now_text),
                        !update ? R.drawable.ic_init_page_flag_2 : -1, getString(!update ? R.string.init_next : R.string.init_complete));
                nextClickEvent(TYPE_SUBJECT, R.string.init_sel_course_now_text);
                break;
            case TYPE_INTEREST:
                // Starts active because the interest page accepts an empty selection.
                selected();
                setData(getString(R.string.init_sel_interest_text), getString(R.string.init_sel_interest_now_text),
                        !update ? R.drawable.ic_init_page_flag_3 : -1, getString(R.string.init_complete));
                nextClickEvent(TYPE_INTEREST, R.string.init_sel_interest_now_text);
                break;
        }
    }

    private void setData(String title, String des, int flagResId, String btnText) {
        mBinding.tvTitle.setText(title);
        if (flagResId != -1) {
            mBinding.tvPage.setBackgroundResource(flagResId);
        }
        mBinding.tvDes.setText(des);
        mBinding.tvNext.setText(btnText);
    }


    private void nextClickEvent(int type, int des) {
        // Clicks do nothing while the selection is empty, except on the interest page.
        mBinding.tvNext.setOnClickListener(it -> {
            if (!mStatusHelper.isEmpty() || type == TYPE_INTEREST) {
                updateUserConfig(type);
            }
        });
    }


    protected void selected() {
        mBinding.tvNext.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
        mBinding.tvNext.setCompoundDrawables(null, null, createImage(R.drawable.btn_right_arrows_orange), null);
    }

    protected void unSelected() {
        mBinding.tvNext.setTextColor(ContextCompat.getColor(mContext, R.color.gray_99));
        mBinding.tvNext.setCompoundDrawables(null, null, createImage(R.drawable.btn_right_arrows_gray), null);
    }

    /**
     * setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
     * intrinsic minimum size here.
     */
    private Drawable createImage(int resId) {
        Drawable drawable = ResourceUtils.getDrawable(resId);
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        return drawable;
    }

    @Override
    protected View onBindView() {
        mBinding = InitFragmentBaseBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    protected void doBusiness() {

    }

    /**
     * Default returns 0; subclasses override it with their page layout.
     */
    protected int onBindLayout() {
        return 0;
    }

    /**
     * -1 matches no case in commonSet, so a subclass that does not override this gets no titles or
     * click handling.
     */
    protected int pageType() {
        return -1;
    }

    /*
     * Filter different data.
     */
    protected CollectionUtils.Predicate<InitContentEntity> createPredicate(final int type) {
        return t -> t.getType() == type;
    }


    /**
     * Created lazily and kept, so fields set by an earlier save on this fragment are sent again
     * with later requests.
     */
    private UpdateConstParams params;

    private void updateUserConfig(int type) {
        if (update) {
            // Without a signed-in user, only the grade is stored locally, message 4 is sent and
            // the page closes with no network call.
            if (!signIn) {
                setGradeData();
                UiMessageUtils.getInstance().send(4);
                mActivity.finish();
                return;
            }
            if (this.params == null) {
                this.params = new UpdateConstParams();
            }
            // An empty interest list closes the page without sending a request.
            if (type == TYPE_INTEREST && CollectionUtils.isEmpty(mStatusHelper.getInterestList())) {
                mActivity.finish();
                return;
            }
            // Only the field for this page's type is filled before the upload.
            if (type == TYPE_GRADE) {
                this.params.grade = mStatusHelper.getGradeId();
            } else if (type == TYPE_SUBJECT) {
                this.params.subjects = mStatusHelper.getGradeIdList();
            } else if (type == TYPE_INTEREST) {
                this.params.interests = mStatusHelper.getInterestList();
            }

            mDataManager.updateUserConfig(this.params.create())
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<Void>() {
                        @Override
                        public void onSuccess(Void unused) {
                            // Local storage is updated only after the server accepts the change;
                            // every type finishes the activity and then broadcasts message 4.
                            if (type == TYPE_GRADE) {
                                setGradeData();
                                mActivity.finish();
                            } else if (type == TYPE_SUBJECT) {
                                UserConfigManager.saveSubjectIdList(mStatusHelper.getGradeIdList());
                                UserConfigManager.saveSubjectNameList(mStatusHelper.getCourseName());
                            } else if (type == TYPE_INTEREST) {
                                UserConfigManager.saveInterestValueList(mStatusHelper.getInterestList());
                            }
                            if (type != TYPE_GRADE) {
                                mActivity.finish();
                            }
                            UiMessageUtils.getInstance().send(4);
                        }
                    });
        } else {
            // On first run only the grade page saves anything; for other types the click just
            // broadcasts message 4.
            if (type == TYPE_GRADE) {
                setGradeData();
                // Login is read live here rather than from the signIn snapshot.
                if (SyncClassLoginManager.INSTANCE.isLogin()) {
                    if (this.params == null) {
                        this.params = new UpdateConstParams();
                    }
                    // Uploads the whole stored configuration, including the grade just written by
                    // setGradeData.
                    this.params.grade = UserConfigManager.fetchGradeId();
                    this.params.subjects = UserConfigManager.fetchSubjectIdList();
                    this.params.interests = UserConfigManager.fetchInterestValueList();

                    mDataManager.updateUserConfig(this.params.create())
                            .compose(new NetworkTransformer<>(this))
                            .subscribe(new RxCallback<Void>() {
                                @Override
                                public void onSuccess(Void unused) {
                                    mActivity.finish();
                                }
                            });

                } else {
                    mActivity.finish();
                }
            }
            // Sent right away, before any request started above has finished.
            UiMessageUtils.getInstance().send(4);
        }
    }

    /**
     * Stores the selected grade ids and the first selected grade's name in three languages; the
     * name list must be non-empty, or get(0) throws.
     */
    private void setGradeData(){
        UserConfigManager.saveGradeId(mStatusHelper.getGradeId());
        List<UserConfigManager.GradeNameEntity> gradeNameList = mStatusHelper.getGradeNameList();
        UserConfigManager.saveGradeName(gradeNameList.get(0).name, gradeNameList.get(0).en_name, gradeNameList.get(0).traditional_name);
    }
}
