/*
 * Screen that lists the contents of one courseware item and, when a file address was passed in,
 * offers a download action in the toolbar. The start method packs the course name, file address
 * and two ids into the intent. setToolbar reads the name and address, doBusiness reads the ids,
 * sets up the list and requests the contents, and the reply replaces the adapter's data. The
 * download manager made in initView is paused, resumed and cancelled with the screen's lifecycle,
 * so initView must run before onResume and before the download button can be tapped.
 */
package com.syrorio.app.ui.course.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.valrelia.core.base.activity.ToolbarActivity;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.StatusBarUtils;
import com.valrelia.core.widget.decoration.LinearSpacingItemDecoration;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.databinding.CommonRvBinding;
import com.syrorio.app.ui.course.details.CourseWareDownloadManager;
import com.calritor.live.classroom.adapter.CourseWareContentAdapter;
import com.calritor.live.classroom.service.bean.response.CourseWareDetailsRes;

import java.util.List;

public class CourseWareDetailsActivity extends ToolbarActivity {

  public static final String EXTRA_COURSE_NAME = "course_name";
  public static final String EXTRA_COURSE_WARE_URL = "course_ware_url";
  public static final String EXTRA_COURSE_WARE_STORE_ID = "course_ware_store_id";
  public static final String EXTRA_COURSE_WARE_ID = "course_ware_id";

  /**
   * Any of the strings may be null; an empty or null address only means no download button
   * appears.
   */
  public static void start(
      Context context,
      String courseName,
      String courseWareUrl,
      String courseWareId,
      String courseWareStoreId) {
    Intent starter = new Intent(context, CourseWareDetailsActivity.class);
    starter.putExtra(EXTRA_COURSE_NAME, courseName);
    starter.putExtra(EXTRA_COURSE_WARE_URL, courseWareUrl);
    starter.putExtra(EXTRA_COURSE_WARE_ID, courseWareId);
    starter.putExtra(EXTRA_COURSE_WARE_STORE_ID, courseWareStoreId);
    context.startActivity(starter);
  }

  /**
   * Created once in initView; onResume, onPause, onDestroy and the toolbar button all use it
   * without a null check.
   */
  private CourseWareDownloadManager mCourseWareDownloadManager;
  private CommonRvBinding mBinding;
  private CourseWareContentAdapter mAdapter;
  private String courseName;
  private String courseWareUrl;
  private String courseWareId;
  private String courseWareStoreId;
  private DataManager mDataManager;

  /**
   * Fetches the contents for the two ids and passes them through NetworkTransformer with this
   * screen. Only the success callback is overridden here.
   */
  private void loadData() {
    mDataManager
        .fetchCourseWareData(courseWareId, courseWareStoreId)
        .compose(new NetworkTransformer<>(this))
        .subscribe(
            new RxCallback<List<CourseWareDetailsRes>>() {
              @Override
              public void onSuccess(List<CourseWareDetailsRes> courseWareDetailsRes) {
                // Replaces whatever the adapter held, so calling loadData again refreshes the list
                // rather than appending to it.
                mAdapter.setNewData(courseWareDetailsRes);
              }
            });
  }

  @Override
  protected void initView() {
    StatusBarUtils.setLightMode(this);
    // The guard keeps the download manager created earlier, if there is one, so its state is not
    // lost when initView runs again.
    if (mCourseWareDownloadManager == null) {
      mCourseWareDownloadManager = new CourseWareDownloadManager(this);
    }
  }

  @Override
  protected void doBusiness() {
    // Both ids may be null when the screen is opened without start; they are passed unchanged to
    // the request.
    courseWareId = getIntent().getStringExtra(EXTRA_COURSE_WARE_ID);
    courseWareStoreId = getIntent().getStringExtra(EXTRA_COURSE_WARE_STORE_ID);
    mDataManager = new DataManager();
    // mBinding must already be set by onBindView at this point.
    mBinding.recycler.setLayoutManager(new LinearLayoutManager(mContext));
    // Spacing between rows is 8 dp, converted to pixels for the current screen density.
    int space = ConvertUtils.dp2px(8);
    mBinding.recycler.addItemDecoration(new LinearSpacingItemDecoration(space));
    mAdapter = new CourseWareContentAdapter();
    mBinding.recycler.setAdapter(mAdapter);
    loadData();
  }

  @Override
  protected View onBindView() {
    mBinding = CommonRvBinding.inflate(getLayoutInflater());
    return mBinding.getRoot();
  }

  @Override
  protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder builder) {
    // Name and address are read here rather than in doBusiness because the toolbar title and
    // button need them when the toolbar is built.
    courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
    courseWareUrl = getIntent().getStringExtra(EXTRA_COURSE_WARE_URL);
    // The file's address comes only when the courseware may be downloaded.
    if (!StringUtils.isEmpty(courseWareUrl)) {
      // Right-side text action in 14-size gray text; tapping it downloads the file under the
      // course name, passing an empty string as the last argument.
      builder.addRightText(R.string.course_download, ColorUtils.getColor(R.color.gray_33), 14,
          v -> mCourseWareDownloadManager.download(courseWareUrl, courseName, ""));
    }
    // A null name gives the toolbar no title text.
    return builder.setTitle(courseName);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Runs after super.onResume, and relies on initView having created the manager.
    mCourseWareDownloadManager.resume();
  }

  @Override
  public void onPause() {
    super.onPause();
    mCourseWareDownloadManager.pause();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Cancelling in onDestroy stops any download still running once the screen is gone.
    mCourseWareDownloadManager.cancel();
  }
}
