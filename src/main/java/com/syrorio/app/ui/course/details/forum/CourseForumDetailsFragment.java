/*
 * Shows one forum question as a header above a paged list of its answers, each answer followed by
 * its replies, and lets the user like the question, like answers or replies, report the question
 * and post an answer or reply. doBusiness reads the question and goods ids, builds the adapter,
 * header and paging, then requests the question details and the first page of answers
 * independently. Posting goes through the shared answerParams: the comment dialog fills it, any
 * images are uploaded first, then the comment is released and page one is reloaded. A successful
 * post sets isRefresh, so that when the view is destroyed UI message 8 tells the listing fragment
 * to reload.
 */
package com.syrorio.app.ui.course.details.forum;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valrelia.core.base.fragment.SimpleFragment;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AndroidXFragmentUtils;
import com.valrelia.core.widget.nine.ImageInfo;
import com.valrelia.core.widget.preview.NineGridViewClickAdapter;
import com.syrorio.app.R;
import com.syrorio.app.component.Paging;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.data.network.FileEntity;
import com.syrorio.app.data.network.MultipartBuilder;
import com.syrorio.app.databinding.CourseFragmentForumDetailsBinding;
import com.syrorio.app.databinding.CourseHeadCommentDetailsBinding;
import com.syrorio.app.ui.course.details.DateTimeUtils;
import com.syrorio.app.ui.course.details.forum.request.AnswerParams;
import com.syrorio.app.ui.course.details.forum.request.InformParams;
import com.syrorio.app.ui.course.details.forum.response.CourseForumEntity;
import com.syrorio.app.ui.course.details.forum.response.LikedRes;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CourseForumDetailsFragment extends SimpleFragment implements BaseQuickAdapter.OnItemChildClickListener {
    private static final String BUNDLE_ID = "id";
    private String id;
    /**
     * Built once and reused by every submission, so a field set by an earlier post keeps its value
     * unless it is overwritten; goods_id is filled once from the arguments.
     */
    private final AnswerParams answerParams = new AnswerParams();
    private CourseFragmentForumDetailsBinding mBinding;
    private CourseHeadCommentDetailsBinding mDetailsBinding;
    private CourseForumDetailsAdapter mAdapter;
    private Paging mPaging;
    private DataManager mDataManager;
    private CourseForumEntity mEntity;
    private CommentBoxDialog commentBoxDialog;
    /**
     * Answer count shown on the header, seeded from the loaded question and raised locally on each
     * post.
     */
    private int answerNum;
    private InformParams informParams;
    /**
     * Set after a comment is released and read in onDestroyView to decide whether to notify the
     * listing.
     */
    private boolean isRefresh = false;
    private Drawable notLikedDrawable;
    private Drawable likedDrawable;

    /**
     * The question id is stored under BUNDLE_ID and read back into id in doBusiness; the goods id
     * comes first in the parameter list.
     */
    public static CourseForumDetailsFragment newInstance(String goodsId, String questionId) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_ID, questionId);
        bundle.putString("goods_id", goodsId);
        CourseForumDetailsFragment fragment = new CourseForumDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mDataManager = new DataManager();
    }

    @Override
    protected void initView() {
        notLikedDrawable = ResourceUtils.getDrawable(R.drawable.ic_course_forum_give_like);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each drawable is
        // sized to its minimum width and height here before setLikedStatus uses it.
        notLikedDrawable.setBounds(0, 0, notLikedDrawable.getMinimumWidth(), notLikedDrawable.getMinimumHeight());
        likedDrawable = ResourceUtils.getDrawable(R.drawable.ic_liked);
        likedDrawable.setBounds(0, 0, likedDrawable.getMinimumWidth(), likedDrawable.getMinimumHeight());
    }

    @Override
    protected void doBusiness() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            id = arguments.getString(BUNDLE_ID);
            // Copied into answerParams once, so every answer or reply sent from this page carries
            // it.
            answerParams.goods_id = arguments.getString("goods_id");
        }

        mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CourseForumDetailsAdapter();
        mBinding.recycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        // Adding the header shifts every adapter index by getHeaderLayoutCount, which
        // onItemChildClick and likeAnswer account for.
        addHeadLayout();
        initPaging();
        // The header is filled whenever the details arrive; actions that need mEntity either check
        // for it or are wired only after it is set.
        fetchCourseForumDetailsData();
        loadData(mPaging.getPage(), mPaging.getPageSize());
    }

    @Override
    protected View onBindView() {
        mBinding = CourseFragmentForumDetailsBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_give_like_num) {
            // The callback's position counts data items only, while getItemViewType expects an
            // adapter position that includes the header, so the header count is added; e.g. with
            // one header, data item 3 is looked up at 4. Type 0 is a top-level answer and type 1
            // is a reply.
            int itemViewType = mAdapter.getItemViewType(position + mAdapter.getHeaderLayoutCount());
            if (itemViewType == 0) {
                CourseForumEntity courseForumEntity = (CourseForumEntity) mAdapter.getItem(position);
                if (courseForumEntity == null) {
                    return;
                }
                // Passing the answer with a null reply tells likeAnswer which object to update.
                likeAnswer(courseForumEntity.getId(), position, courseForumEntity, null);
            } else if (itemViewType == 1) {
                CourseForumEntity.DiscussionAnswerReplyListBean bean =
                        (CourseForumEntity.DiscussionAnswerReplyListBean) mAdapter.getItem(position);
                if (bean == null) {
                    return;
                }
                likeAnswer(bean.getId(), position, null, bean);
            }
        } else if (view.getId() == R.id.tv_comment_num) {
            // Tapping an answer's comment count opens the box in reply mode (type 2), aimed at
            // that answer's id.
            CourseForumEntity courseForumEntity = (CourseForumEntity) mAdapter.getItem(position);
            if (courseForumEntity == null) {
                return;
            }
            showInputPopup(2, courseForumEntity.getId());
        }
    }

    private void addHeadLayout() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.course_head_comment_details, mBinding.recycler, false);
        mDetailsBinding = CourseHeadCommentDetailsBinding.bind(view);
        // The header comment button opens the box in answer mode (type 1) with no reply target.
        mDetailsBinding.tvCommentNum.setOnClickListener(v -> showInputPopup(1, ""));
        mDetailsBinding.tvInform.setOnClickListener(v -> informComment());
        // Closes this page by popping the parent manager's back stack, where the listing added it.
        mDetailsBinding.ivClose.setOnClickListener(v -> AndroidXFragmentUtils.pop(getParentFragmentManager()));
        mAdapter.addHeaderView(view);
    }

    private void initPaging() {
        mPaging = new Paging(mContext, null, mBinding.recycler, mAdapter,
                new Paging.CommonCallback() {
                    @Override
                    public void onRefresh(int page, int pageSize) {
                        loadData(page, pageSize);
                    }

                    @Override
                    public void onLoadMore(int page, int pageSize) {
                        loadData(page, pageSize);
                    }
                });
        mPaging.attach();
    }

    private void setHeadViewData() {
        if (mEntity == null) {
            return;
        }

        if (mEntity.getUser_vo() != null) {
            // The avatar is loaded only for a non-empty url, and name and avatar only when user_vo
            // is present; otherwise these views keep their layout defaults.
            if (!StringUtils.isEmpty(mEntity.getUser_vo().getHead_url())) {
                ImageLoader.getInstance().load(mEntity.getUser_vo().getHead_url())
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .crossFade()
                        .skipLocalCache(true)
                        .into(mDetailsBinding.ivHead);
            }

            mDetailsBinding.tvName.setText(mEntity.getUser_vo().getNick_name());
        }

        answerNum = mEntity.getAnswer_num();
        mDetailsBinding.tvLessonName.setText(mEntity.getLesson_name());
        mDetailsBinding.tvContent.setText(mEntity.getTopic());
        mDetailsBinding.tvGiveLikeNum.setText(String.valueOf(mEntity.getAppreciate_num()));
        mDetailsBinding.tvCommentNum.setText(String.valueOf(mEntity.getAnswer_num()));
        mDetailsBinding.tvDateTime.setText(DateTimeUtils.getTimeAgo(mEntity.getCreate_time()));
        setLikedStatus(mEntity.getAppreciate_flag());

        // The like listener is attached only once the details exist, because likeQuestion reads
        // mEntity's id.
        mDetailsBinding.tvGiveLikeNum.setOnClickListener(v -> likeQuestion());

        List<String> urls = mEntity.getUrls();

        // With no images the grid is hidden; otherwise each url serves as both thumbnail and full
        // image, e.g. two urls give two cells.
        if (CollectionUtils.isEmpty(urls)) {
            mDetailsBinding.nine.setVisibility(View.GONE);
        } else {
            ArrayList<ImageInfo> imageInfos = new ArrayList<>();
            for (int i = 0; i < urls.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setThumbnailUrl(urls.get(i));
                imageInfo.setBigImageUrl(urls.get(i));
                imageInfos.add(imageInfo);
            }
            mDetailsBinding.nine.setAdapter(new NineGridViewClickAdapter(mContext, imageInfos));
        }
    }

    private void informComment() {
        // Created lazily on the first report and reused; only the question id is set before each
        // request.
        if (informParams == null) {
            informParams = new InformParams();
        }

        informParams.discussion_question_id = id;
        mDataManager.informComment(informParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        ToastUtils.showShort(R.string.success);
                    }
                });
    }

    private void showInputPopup(int type, String id) {
        commentBoxDialog = CommentBoxDialog.newInstance();
        // The listener captures type and id, so the same code posts either an answer or a reply.
        commentBoxDialog.setOnCommentListener((paths, content) -> {
            ThreadUtils.runOnUiThreadDelayed(() -> {
                // Without the loaded question there is no discussion_question_id to send, so the
                // submission is dropped.
                if (mEntity == null) {
                    return;
                }
                answerParams.discussion_question_id = mEntity.getId();
                answerParams.answer = content;
                answerParams.type = type;
                if (type == 2) {
                    // Only replies set be_reply_id, to the answer whose comment count was tapped.
                    answerParams.be_reply_id = id;
                }
                // With images, uploadFile sends them first and then releases the comment with
                // their urls; without images, urls is cleared so an earlier post's images are not
                // sent again.
                if (CollectionUtils.isNotEmpty(paths)) {
                    uploadFile(paths);
                } else {
                    answerParams.urls.clear();
                    releaseQuestionComment();
                }
                // The header count rises as soon as the submission starts, without waiting for the
                // server; e.g. 4 becomes 5.
                mDetailsBinding.tvCommentNum.setText(String.valueOf(answerNum += 1));
            }, 200);
        });
        commentBoxDialog.show(getChildFragmentManager(), "CourseForumFragment");
    }

    private void loadData(int page, int pageSize) {
        mDataManager.fetchCourseDetailsForumData(id, page, pageSize)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<List<CourseForumEntity>>() {
                    @Override
                    public void onSuccess(List<CourseForumEntity> data) {
                        // Each answer with replies gets them as sub-items before the list reaches
                        // paging, so expandAll can show them under their answer.
                        CollectionUtils.forAllDo(data, (index, bean) -> {
                            if (CollectionUtils.isNotEmpty(bean.getDiscussion_answer_reply_list())) {
                                bean.setSubItems(bean.getDiscussion_answer_reply_list());
                            }
                        });
                        // The second argument is true only when the page holds more than 10 items;
                        // e.g. 11 gives true and 10 gives false.
                        mPaging.toggle(data, data.size() > 10);
                        // Expands every answer so its replies are visible without a tap.
                        mAdapter.expandAll();
                    }

                    @Override
                    public void onFail(Throwable t) {
                        mPaging.error();
                    }
                });
    }

    private void fetchCourseForumDetailsData() {
        mDataManager.fetchCourseForumDetailsData(id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<CourseForumEntity>() {
                    @Override
                    public void onSuccess(CourseForumEntity data) {
                        mEntity = data;
                        setHeadViewData();
                    }
                });
    }

    private void likeQuestion() {
        // Reached only from the header listener set in setHeadViewData, so mEntity is already
        // loaded.
        mDataManager.likeQuestion(mEntity.getId())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LikedRes>() {
                    @Override
                    public void onSuccess(LikedRes data) {
                        ToastUtils.showShort(R.string.success);
                        // The server's count replaces the local one, and the icon and colour
                        // follow the returned flag.
                        mEntity.setAppreciate_num(data.getAppreciate_num());
                        mDetailsBinding.tvGiveLikeNum.setText(String.valueOf(data.getAppreciate_num()));
                        setLikedStatus(data.getAppreciate_flag());
                    }
                });
    }

    private void likeAnswer(String id, int position, CourseForumEntity questionBean, CourseForumEntity.DiscussionAnswerReplyListBean replyBean) {
        mDataManager.likeAnswer(id)
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<LikedRes>() {
                    @Override
                    public void onSuccess(LikedRes data) {
                        ToastUtils.showShort(R.string.success);
                        // Exactly one of the two beans is non-null, chosen by the view type in
                        // onItemChildClick.
                        if (questionBean != null) {
                            questionBean.setAppreciate_num(data.getAppreciate_num());
                            questionBean.setAppreciate_flag(data.getAppreciate_flag());
                        } else {
                            replyBean.setAppreciate_num(data.getAppreciate_num());
                            replyBean.setAppreciate_flag(data.getAppreciate_flag());
                        }
                        // notifyItemChanged takes an adapter position, so the header count is
                        // added back to the data position.
                        mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                    }
                });
    }

    private void uploadFile(List<String> paths) {
        List<File> files = new ArrayList<>();
        // Each local path becomes a File, and all of them go out in one multipart request.
        for (int i = 0; i < paths.size(); i++) {
            files.add(new File(paths.get(i)));
        }
        mDataManager.uploadFile(MultipartBuilder.filesToMultipartBody(files))
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<FileEntity>() {
                    @Override
                    public void onSuccess(FileEntity data) {
                        // The server returns uploaded file urls joined by commas, e.g. "a,b" gives
                        // two entries, and these replace the contents of urls.
                        answerParams.urls.clear();
                        answerParams.urls.addAll(Arrays.asList(data.file_url.split(",")));
                        // The comment is released only after the upload succeeds, so it carries
                        // the new urls; a failed upload sends no comment.
                        releaseQuestionComment();
                    }
                });
    }

    private void releaseQuestionComment() {
        mDataManager.releaseQuestionComment(answerParams.create())
                .compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // The dialog is dismissed and the keyboard hidden only if the dialog is
                        // still showing.
                        if (commentBoxDialog != null &&
                                commentBoxDialog.getDialog() != null &&
                                commentBoxDialog.getDialog().isShowing()
                        ) {
                            commentBoxDialog.dismiss();
                            KeyboardUtils.hideSoftInputByToggle(mActivity);
                        }
                        ToastUtils.showShort(R.string.success);
                        // Returning to page 1 and reloading makes the new comment appear in the
                        // list.
                        mPaging.setPage(1);
                        loadData(mPaging.getPage(), mPaging.getPageSize());
                        // Marks that the listing fragment must refresh when this page closes.
                        isRefresh = true;
                    }
                });
    }

    private void setLikedStatus(int status) {
        // Status 0 means not liked and shows the grey icon; any other value shows the liked icon
        // in orange.
        mDetailsBinding.tvGiveLikeNum.setCompoundDrawables(status == 0 ? notLikedDrawable : likedDrawable, null, null, null);
        mDetailsBinding.tvGiveLikeNum.setTextColor(ColorUtils.getColor(status == 0 ? R.color.gray_99 : R.color.orange_ff8d40));
    }

    @Override
    public void onDestroyView() {
        if (isRefresh) {
            // Message 8 is the one CourseForumFragment listens for; its handler reloads that list
            // and shows its release button again. It is sent before super.onDestroyView runs.
            UiMessageUtils.getInstance().send(8);
        }
        super.onDestroyView();
        if (mPaging != null) {
            // Guarded because mPaging is only set in doBusiness.
            mPaging.detach();
        }
    }
}
