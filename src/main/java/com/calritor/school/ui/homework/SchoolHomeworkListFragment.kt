/*
 * Shows one page-by-page list of homework for a given status, in either a main layout with
 * pull-to-refresh or a search layout without it. The arguments set by newInstance are read in
 * initData, and searchMode then picks the layout, the binding and the views used everywhere else.
 * doBusiness builds the recycler, adapter and Paging2, and wires the LiveData observers. Paging2
 * asks for pages through the listener, which calls request. request gathers filters from the
 * parent fragment or host activity and calls the view model, whose results and errors flow back
 * into Paging2.
 */
package com.calritor.school.ui.homework

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valrelia.core.base.common.BaseFragment
import com.valrelia.core.ext.dpToPx
import com.valrelia.core.ext.gone
import com.valrelia.core.ext.observeNonNull
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.calritor.school.R
import com.calritor.school.compoent.DefaultPaging2Listener
import com.calritor.school.compoent.Paging2
import com.calritor.school.databinding.FragmentSchoolHomeworkListBinding
import com.calritor.school.databinding.FragmentSchoolMainHomeworkListBinding
import com.calritor.school.ui.homework.answer.HomeworkDetailActivity
import com.calritor.school.ui.homework.bean.HomeworkResponse
import com.calritor.school.ui.homework.search.HomeworkSearchActivity
import com.calritor.school.util.getEmptyView
import com.calritor.school.weiget.LinearIrregularSpacingDecoration

/**
 * 首页作业列表分组
 */
class SchoolHomeworkListFragment : BaseFragment() {

  /**
   * newInstance writes both keys into the arguments bundle, and initData reads them back under the
   * same keys.
   */
  companion object {
    // 作业状态key
    private const val ARGUMENTS_STATUS = "status"
    private const val ARGUMENTS_SEARCH_MODE = "search_mode"

    /**
     * 创建Fragment
     */
    @JvmStatic
    fun newInstance(status: Int, searchMode: Boolean = false) =
      SchoolHomeworkListFragment().apply {
        arguments = bundleOf(ARGUMENTS_STATUS to status, ARGUMENTS_SEARCH_MODE to searchMode)
      }

  }

  /**
   * Scoped to this fragment, so each status tab has its own view model and LiveData.
   */
  private val mViewModel by viewModels<HomeworkViewModel>()

  // 参数
  private var status = -1
  /**
   * Only one of the two bindings below is ever set, chosen by this flag, so reading the other
   * throws UninitializedPropertyAccessException.
   */
  private var searchMode = false

  private lateinit var mainBinding: FragmentSchoolMainHomeworkListBinding
  private lateinit var searchBinding: FragmentSchoolHomeworkListBinding

  private lateinit var mAdapter: HomeworkAdapter
  private lateinit var mPaging: Paging2<HomeworkResponse>
  /**
   * Paging2 reports each page it wants through onAction, which forwards the page and size to
   * request.
   */
  private val defaultPaging2Listener = object : DefaultPaging2Listener() {
    override fun onAction(page: Int, pageSize: Int) {
      this@SchoolHomeworkListFragment.request(page, pageSize)
    }
  }

  /**
   * With a null bundle, status stays -1 and searchMode stays false, so the main layout is used.
   */
  override fun initData(bundle: Bundle?) {
    if (bundle != null) {
      status = bundle.getInt(ARGUMENTS_STATUS)
      searchMode = bundle.getBoolean(ARGUMENTS_SEARCH_MODE)
    }
  }

  override fun onBindLayout(): Int {
    return if (searchMode) R.layout.fragment_school_homework_list else R.layout.fragment_school_main_homework_list
  }

  override fun initView(savedInstanceState: Bundle?, contentView: View?) {
    if (contentView != null) {
      if (searchMode) {
        searchBinding = FragmentSchoolHomeworkListBinding.bind(contentView)
      } else {
        mainBinding = FragmentSchoolMainHomeworkListBinding.bind(contentView)
      }
    }
  }

  override fun doBusiness() {
    init()
    handleObserver()
  }

  override fun onLazyInitView() {
    request(1, 10)
  }

  /**
   * 初始化
   */
  private fun init() {
    // 初始化recycler的滑动规则
    getRecyclerView().layoutManager = LinearLayoutManager(mContext)
    // Both dp values are converted with the system display metrics, so at density 2.0 they become
    // 32 px and 16 px.
    getRecyclerView().addItemDecoration(
      LinearIrregularSpacingDecoration(
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 16F,
          Resources.getSystem().displayMetrics
        ).toInt(),
        TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 8F,
          Resources.getSystem().displayMetrics
        ).toInt()
      )
    )

    mAdapter = HomeworkAdapter()
    getRecyclerView().adapter = mAdapter

    // getItem can return null, in which case the click opens nothing.
    mAdapter.setOnItemClickListener { _, _, position ->
      mAdapter.getItem(position)?.let {
        HomeworkDetailActivity.start(mContext, it.id, it.name)
      }
    }

    // The blank footer is 30 dp tall and adds space after the last item.
    mAdapter.addFooterView(View(mContext).apply { layoutParams = ViewGroup.LayoutParams(0, 30.dpToPx()) })

    // 初始化分页框架
    mPaging = Paging2(
      lifecycle,
      getRecyclerView(),
      mAdapter,
      if (searchMode) null else getRefreshLayoutView(),
      true
    ).apply {
      setEmptyLayout(getEmptyView(mContext, R.string.homework_empty_text, R.drawable.ic_homework_list_empty))
      // Without this listener, Paging2 would have no way to reach request for refresh or further
      // pages.
      setPaging2Listener(defaultPaging2Listener)
    }
  }

  private fun getRecyclerView(): RecyclerView {
    // Only the binding that matches searchMode is initialized, so this and getCenterLoadingView
    // depend on that flag.
    return if (searchMode) searchBinding.recycler else mainBinding.recycler
  }

  private fun getCenterLoadingView(): View {
    return (if (searchMode) searchBinding.loading.loadingView else mainBinding.loading.loadingView)
  }

  /**
   * Valid only in main mode, which is why init passes null instead of calling this in search mode.
   */
  private fun getRefreshLayoutView(): SmartRefreshLayout {
    return mainBinding.refresh
  }

  /**
   * 处理观察者
   */
  private fun handleObserver() {
    // The loading view is hidden only while the fragment is attached, but the result always
    // reaches Paging2, with the pair's elements passed in swapped order.
    observeNonNull(mViewModel.homeworkResult, this) {
      if (isAdded) {
        getCenterLoadingView().gone()
      }
      mPaging.setResult(it.second, it.first)
    }
    // Any error just marks the current load as failed, and the error value is ignored.
    observeNonNull(mViewModel.errorLiveData, this) {
      mPaging.failed()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * 请求数据
   */
  fun request(page: Int, pageSize: Int) {
    // The page is recorded on Paging2 before fetching, because calls may come from onLazyInitView
    // as well as from the listener.
    mPaging.page = page
    var queryKey: Map<String, String?> = mapOf()
    var keywords: String? = null
    val parent = parentFragment
    val act = activity
    // The parent fragment is checked first. Only the search activity supplies Keyword, and with
    // neither host all filters stay null.
    when {
      parent is SchoolHomeworkFragment -> {
        queryKey = parent.getCurrentParamsKeys()
      }
      act is HomeworkSearchActivity -> {
        queryKey = act.getCurrentParamsKeys()
        keywords = queryKey["Keyword"]
      }
    }
    // A key missing from the map yields null, so that filter is sent as null.
    val time = queryKey["Time"]
    val order = queryKey["Order"]
    val tagId = queryKey["TagId"]

    mViewModel.fetchHomeworkList(status, page, pageSize, keywords, time, order, tagId)
  }
}
