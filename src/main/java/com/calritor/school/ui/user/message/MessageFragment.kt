/*
 * Shows a paged, pull-to-refresh list of messages of one type and opens the screen each tapped
 * message points to. newInstance stores the type in the arguments, and initData reads it back.
 * setContentView wraps the layout in a LoadingStateView, and viewInit wires the adapter and
 * Paging2. onLazyInitView requests the first page, and the observers in doBusiness pass each
 * result or network failure to the paging helper. mPaging is lateinit, so viewInit must run before
 * any result reaches those observers.
 */
package com.calritor.school.ui.user.message

import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.GsonUtils
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.observeNonNull
import com.valrelia.core.network.ExceptionCode
import com.calritor.school.R
import com.calritor.school.compoent.DefaultPaging2Listener
import com.calritor.school.compoent.Paging2
import com.calritor.school.databinding.SchoolCommonRvRefreshBinding
import com.calritor.school.ui.course.details.CourseDetailsActivity
import com.calritor.school.ui.homework.answer.HomeworkDetailActivity
import com.calritor.school.ui.live.LiveViewModel
import com.calritor.school.ui.live.SchoolLargeClassActivity
import com.calritor.school.ui.user.UserViewModel
import com.calritor.school.ui.user.WebviewActivity
import com.calritor.school.ui.user.adapter.MessageAdapter
import com.calritor.school.ui.user.bean.Message
import com.calritor.school.ui.user.bean.MessageContent
import com.calritor.school.util.getEmptyView
import com.calritor.school.weiget.LinearIrregularSpacingDecoration
import com.calritor.school.weiget.loading.LoadingStateView

class MessageFragment : BaseFragment() {
    private val mViewModel: UserViewModel by viewModels()
    private val mLiveViewModel: LiveViewModel by viewModels()
    private lateinit var mBinding: SchoolCommonRvRefreshBinding
    private lateinit var mLoadingStateView: LoadingStateView

    private lateinit var mPaging: Paging2<Message>

    /**
     * Stays 1 only when no arguments bundle is given.
     */
    private var mType: Int = 1

    private lateinit var mMessageAdapter: MessageAdapter

    companion object {

        private const val ARGUMENT_MESSAGE_TYPE = "messageType"

        @JvmStatic
        fun newInstance(messageType: Int): MessageFragment {
            val args = Bundle()
            args.putInt(ARGUMENT_MESSAGE_TYPE, messageType)
            val fragment = MessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initData(bundle: Bundle?) {
        bundle?.let {
            // Bundle.getInt returns 0 if a bundle exists without this key, so a missing key gives
            // type 0 rather than 1.
            mType = it.getInt(ARGUMENT_MESSAGE_TYPE)
        }
    }

    override fun onBindLayout(): Int = R.layout.school_common_rv_refresh

    override fun setContentView() {
        // The root is not attached here because the loading wrapper's decor view becomes the
        // fragment's content view.
        mBinding = SchoolCommonRvRefreshBinding.inflate(mInflater, mContainer, false)
        mLoadingStateView = LoadingStateView(mBinding.root)
        mContentView = mLoadingStateView.getDecorView()
    }

    override fun initView(savedInstanceState: Bundle?, contentView: View?) {
        viewInit()
    }

    override fun doBusiness() {
        observeNonNull(
            mViewModel.messagesResult, this
        ) {
            // The result arrives as a pair, and setResult takes its second component before its
            // first.
            mPaging.setResult(it.second, it.first)
            mLoadingStateView.showContentView()
        }

        observeNonNull(
            mViewModel.errorLiveData, this
        ) {
            // Only network errors leave the loading state and mark the page as failed; any other
            // error code leaves the view unchanged.
            if (it.status == ExceptionCode.API_ERROR_NET) {
                mLoadingStateView.showContentView()
                mPaging.failed()
            }
        }
        observeNonNull(
            mLiveViewModel.joinLiveData, this
        ) {
            // Reached after join succeeds for a live-stream message tapped below.
            SchoolLargeClassActivity.start(mContext, it)
        }
    }

    override fun onLazyInitView() {
        super.onLazyInitView()
        // The first load asks for page 1 with 10 items; Paging2 requests later pages through
        // onAction.
        mViewModel.fetchMessages(mType, 1, 10)

        mLoadingStateView.showLoadingView()
    }

    private fun viewInit() {
        mMessageAdapter = MessageAdapter()
        mMessageAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.data[position] as Message
            // A tap on this child only flips the item's own state and redraws that single row.
            if (view.id == R.id.view) {
                item.not()
                mMessageAdapter.notifyItemChanged(position)
            } else if (view.id == R.id.iv_link || view.id == R.id.tv_content) {
                // The message text is JSON and is parsed on every tap of a link or content view.
                val content = GsonUtils.fromJson(item.message, MessageContent::class.java)
                if (item.type == 2) {
                    // Example: type 2 with content type 1 and a livestreamId starts a join, and
                    // the return skips the homework and course branches.
                    if (content.livestreamId != null && content.type != null && content.type == 1) {
                        mLiveViewModel.join(content.livestreamId!!)
                        return@setOnItemChildClickListener
                    }

                    // A content type of 4 opens homework; every other type opens course details.
                    // Null ids become empty strings.
                    if (content.type == 4) {
                        HomeworkDetailActivity.start(
                            mActivity, content.homeworkId ?: "", ""
                        )
                    } else {
                        CourseDetailsActivity.start(
                            mActivity, content.courseId ?: "", content.taskId
                        )
                    }
                } else {
                    // Messages of types other than 2 open a web page only when the link is
                    // non-empty.
                    if (!TextUtils.isEmpty(content.link)) {
                        WebviewActivity.start(mActivity, url = content.link ?: "")
                    }
                }

            }
        }
        val layoutManager = LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false)
        mBinding.recycler.adapter = mMessageAdapter
        mBinding.recycler.layoutManager = layoutManager
        // Spacing of 10dp and 5dp is converted with the system density; at density 2 that gives
        // 20px and 10px.
        mBinding.recycler.addItemDecoration(
            LinearIrregularSpacingDecoration(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 10f, Resources.getSystem().displayMetrics
                ).toInt(), TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics
                ).toInt()
            )
        )

        // Paging2 ties the recycler, adapter and refresh layout to this lifecycle.
        mPaging = Paging2(lifecycle, mBinding.recycler, mMessageAdapter, mBinding.refresh)

        mPaging.setEmptyLayout(
            getEmptyView(
                mContext, R.string.message_empty_hint, R.drawable.ic_messages_empty
            )
        )
        mPaging.setPaging2Listener(
            object : DefaultPaging2Listener() {
                // Called for refresh and load-more, always with this fragment's message type.
                override fun onAction(page: Int, pageSize: Int) {
                    mViewModel.fetchMessages(mType, page, pageSize)
                }
            }
        )
    }
}
