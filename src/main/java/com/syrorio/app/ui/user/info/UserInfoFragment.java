/*
 * Shows and edits the user's profile: user data is fetched on every resume and whenever UI message
 * 9 arrives, setUserInfo fills the views, and changes go out through updateUserInfo using one
 * shared UpdateInfoParams object. Name, contact, phone and email editors are sent as new fragments
 * with UI message 2, while grade, course and interest open UpdateInitActivity. A new avatar goes
 * from camera or gallery into onActivityResult, then to cropImage, back through onActivityResult
 * to uploadFile, and finally into updateUserInfo with the uploaded URL. Sex and the SMS switch
 * call updateUserInfo directly after clearing the other fields.
 */
package com.syrorio.app.ui.user.info;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.view.View;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UiMessageUtils;
import com.valrelia.core.base.fragment.ToolbarFragment;
import com.valrelia.core.compoent.matisse.MatisseHelper;
import com.valrelia.core.compoent.permission.PermissionHelper;
import com.valrelia.core.compoent.picture.ImageLoader;
import com.valrelia.core.network.RxCallback;
import com.valrelia.core.network.transformer.NetworkTransformer;
import com.valrelia.core.util.AppLanguageUtils;
import com.mirkowu.basetoolbar.BaseToolbar;
import com.syrorio.app.R;
import com.syrorio.app.component.MaterialDialogManager;
import com.syrorio.app.data.DataManager;
import com.syrorio.app.data.network.FileEntity;
import com.syrorio.app.data.network.MultipartBuilder;
import com.syrorio.app.databinding.UserFragmentInfoBinding;
import com.syrorio.app.ui.init.UpdateInitActivity;
import com.syrorio.app.ui.user.UserInfoEntity;
import com.calritor.data.response.BaseCallback;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.utils.MediaStoreCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class UserInfoFragment extends ToolbarFragment {
    /**
     * Request codes let onActivityResult tell apart the gallery pick, the camera capture and the
     * crop step.
     */
    private static final int REQUEST_CODE_CHOOSE = 0;
    private static final int REQUEST_CODE_CAPTURE = 1;
    private static final int REQUEST_CODE_CROP = 2;

    private UserFragmentInfoBinding mBinding;
    /**
     * Absolute paths of the files uploadFile sends, set only after a successful crop; its being
     * non-empty is also what lets updateUserInfo's onSuccess treat head_url as a new avatar.
     */
    private List<String> headList;
    private DataManager mDataManager;
    /**
     * Output file of the last crop; deleted after a successful upload, when the crop is cancelled
     * and when the view is destroyed.
     */
    private File cropPictureFile;
    /**
     * Created on the first camera choice and then reused, so onActivityResult can read the path
     * and Uri of the most recent capture.
     */
    private MediaStoreCompat mediaStoreCompat;
    /**
     * Null until the first fetch completes; every editor click handler returns early while it is
     * null.
     */
    private UserInfoEntity mUserInfo;
    /**
     * Shared by every update path; each path clears the fields it is not changing before calling
     * updateUserInfo, because onSuccess picks the view to refresh from whichever field is still
     * set.
     */
    private final UpdateInfoParams infoParams = new UpdateInfoParams();
    /**
     * Indexed by sex code minus one in updateUserInfo, so code 1 maps to the first entry and 2 to
     * the second.
     */
    private final String[] sexArray = StringUtils.getStringArray(R.array.sex);
    /**
     * Kept in a field so the same instance registered for message 9 in doBusiness can be removed
     * in onDestroyView.
     */
    private final UiMessageUtils.UiMessageCallback callback = value -> fetchUserInfo();

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }

    @Override
    protected BaseToolbar.Builder setToolbar(BaseToolbar.Builder toolbar) {
        return toolbar.setTitle(R.string.user_info);
    }

    @Override
    protected void initView() {
        mDataManager = new DataManager();
    }

    @Override
    protected void doBusiness() {
        handleClickEvent();
        UiMessageUtils.getInstance().addListener(9, callback);
    }

    @Override
    protected View onBindView() {
        mBinding = UserFragmentInfoBinding.inflate(mInflater, mContainer, false);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume makes changes saved in UpdateInitActivity or the edit
        // fragments appear on return.
        fetchUserInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        UiMessageUtils.getInstance().removeListener(9, callback);
        // Removes crop output left over when the view goes away before an upload finishes.
        FileUtils.delete(cropPictureFile);
    }

    private void handleClickEvent() {
        mBinding.ivInfoHead.setOnClickListener(v -> {
            // Index 0 of the image source list takes a photo and any other index picks from the
            // gallery; each path first requests the permissions it needs.
            MaterialDialogManager.Companion.showListMaterialDialog(mContext, R.array.imageSource, index -> {
                if (index == 0) {
                    PermissionHelper.requestStorageAndCamera(() -> {
                        if (mediaStoreCompat == null) {
                            mediaStoreCompat = new MediaStoreCompat(mActivity, UserInfoFragment.this);
                            mediaStoreCompat.setCaptureStrategy(new CaptureStrategy(true,
                                    "com.syrorio.app.fileProvider"));
                        }
                        // The captured photo's path and Uri stay inside mediaStoreCompat until
                        // onActivityResult sees REQUEST_CODE_CAPTURE.
                        mediaStoreCompat.dispatchCaptureIntent(mContext, REQUEST_CODE_CAPTURE);
                    });
                } else {
                    PermissionHelper.requestStorage(() -> {
                        // onActivityResult crops only the first Uri the picker returns.
                        MatisseHelper.startAndCapture(this, 1, REQUEST_CODE_CHOOSE);
                    });
                }
                return null;
            });
        });

        mBinding.infoSex.setOnClickListener(v -> MaterialDialogManager.Companion.showListMaterialDialog(mContext,
                R.array.sex, index -> {
                    // Dialog index 0 becomes sex code 1 and any other index becomes 2, the same
                    // codes setUserInfo reads back.
                    infoParams.sex = index == 0 ? 1 : 2;
                    mBinding.tvInfoSex.setText(StringUtils.getStringArray(R.array.sex)[index]);
                    // Clearing the other fields leaves only the sex change set and keeps onSuccess
                    // on its sex branch.
                    infoParams.head_url = null;
                    infoParams.contact_name = null;
                    infoParams.nick_name = null;
                    infoParams.sms_flag = null;

                    updateUserInfo();
                    return null;
                }));
        mBinding.nickNameLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            // Message 2 carries the editor fragment to show; the same editor is sent with 0 and
            // the nick name here, and with 1 and the contact name below.
            UiMessageUtils.getInstance().send(2, UpdateNickNameFragment.newInstance(0, mUserInfo.getNick_name()));
        });

        mBinding.parentNameLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            UiMessageUtils.getInstance().send(2, UpdateNickNameFragment.newInstance(1, mUserInfo.getContact_name()));
        });
        mBinding.phoneLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            // The phone editor gets 0 with the user's own phone and zone here, and 1 with the
            // contact phone and zone below.
            UiMessageUtils.getInstance().send(2, UpdatePhoneFragment.newInstance(0,
                    mUserInfo.getPhone(), mUserInfo.getZone()));
        });
        mBinding.parentPhoneLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            UiMessageUtils.getInstance().send(2, UpdatePhoneFragment.newInstance(1,
                    mUserInfo.getContact_phone(), mUserInfo.getContact_zone()));
        });
        mBinding.emailLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            UiMessageUtils.getInstance().send(2, UpdateEmailFragment.newInstance(mUserInfo.getEmail()));
        });
        mBinding.gradeLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            List<String> list = new ArrayList<>();
            // Passes the ids of all grades, in list order.
            CollectionUtils.forAllDo(mUserInfo.getGrade_infos(), (index, object) -> list.add(object.getId()));
            UpdateInitActivity.startGrade(mContext, list);
        });

        mBinding.courseLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            // The course screen opens only when a grade exists, and only the first grade's id is
            // passed.
            if (CollectionUtils.isEmpty(mUserInfo.getGrade_infos())) return;
            UpdateInitActivity.startCourse(mContext,
                    mUserInfo.getGrade_infos().get(0).getId(),
                    mUserInfo.getSubject_infos());
        });

        mBinding.interestLayout.setOnClickListener(v -> {
            if (mUserInfo == null) return;
            UpdateInitActivity.startInterest(mContext, mUserInfo.getInterests());
        });

        mBinding.smInfoReceiveSms.setOnClickListener(v -> {
            // The switch's checked state is read 200 ms after the click rather than inside the
            // click callback.
            mBinding.smInfoReceiveSms.postDelayed(() -> {
                if (mUserInfo == null) return;
                // With no contact phone the switch is turned back off and no request is sent.
                if (StringUtils.isEmpty(mUserInfo.getContact_phone())) {
                    ToastUtils.showShort(R.string.user_bind_parent_phone_hint);
                    mBinding.smInfoReceiveSms.setChecked(false);
                    return;
                }
                infoParams.sex = null;
                infoParams.head_url = null;
                infoParams.contact_name = null;
                infoParams.nick_name = null;

                // Checked maps to flag 1 and unchecked to 0, matching the sms_flag == 1 test in
                // setUserInfo.
                infoParams.sms_flag = mBinding.smInfoReceiveSms.isChecked() ? 1 : 0;

                updateUserInfo();
            }, 200);

        });
    }

    private void fetchUserInfo() {
        // The fetched entity is handed to setUserInfo by the callback.
        mDataManager.fetchUserData().enqueue(new BaseCallback<>(this::setUserInfo));
    }

    private void updateUserInfo() {
        // On success one view is refreshed, chosen in the order sex, nick name, head URL; an
        // SMS-only update has all three cleared, so no view changes and the switch keeps the state
        // the user set.
        mDataManager.updateUserInfo(infoParams.create()).compose(new NetworkTransformer<>(this))
                .subscribe(new RxCallback<Void>() {
                    @Override
                    public void onSuccess(Void body) {
                        if (infoParams.sex != null && infoParams.sex > 0) {
                            // For sex code 2 this shows sexArray[1].
                            mBinding.tvInfoSex.setText(sexArray[infoParams.sex - 1]);
                        } else if (!StringUtils.isEmpty(infoParams.nick_name)) {
                            mBinding.tvInfoName.setText(infoParams.nick_name);
                        } else if (CollectionUtils.isNotEmpty(headList) && !StringUtils.isEmpty(infoParams.head_url)) {
                            ImageLoader.getInstance().load(infoParams.head_url)
                                    .skipNetCache(true)
                                    .error(R.drawable.ic_default_head)
                                    .placeholder(R.drawable.ic_default_head)
                                    .into(mBinding.ivInfoHead);
                            // Keeps the new avatar URL under "headUrl" in shared preferences.
                            SPUtils.getInstance().put("headUrl", infoParams.head_url);
                        }

                    }
                });
    }

    private void setUserInfo(UserInfoEntity userInfo) {
        mUserInfo = userInfo;
        mBinding.tvInfoName.setText(userInfo.getNick_name());
        mBinding.tvInfoStudentsId.setText(userInfo.getNumber());
        mBinding.tvInfoPhone.setText(userInfo.getPhone());
        mBinding.tvInfoEmail.setText(userInfo.getEmail());
        mBinding.tvInfoParentName.setText(userInfo.getContact_name());
        mBinding.tvInfoParentPhone.setText(userInfo.getContact_phone());
        mBinding.smInfoReceiveSms.setChecked(userInfo.getSms_flag() == 1);
        // Only codes 1 and 2 change the sex text; any other value leaves it as it was.
        if (userInfo.getSex() == 1) {
            mBinding.tvInfoSex.setText(R.string.man);
        }
        if (userInfo.getSex() == 2) {
            mBinding.tvInfoSex.setText(R.string.girl);
        }
        // An empty head URL leaves the current image in place.
        if (!StringUtils.isEmpty(userInfo.getHead_url())) {
            ImageLoader.getInstance().load(userInfo.getHead_url())
                    .error(R.drawable.ic_default_head)
                    .placeholder(R.drawable.ic_default_head)
                    .skipNetCache(true)
                    .into(mBinding.ivInfoHead);
        }
        if (!CollectionUtils.isEmpty(userInfo.getGrade_infos())) {
            List<UserInfoEntity.GradeInfoBean> list = userInfo.getGrade_infos();
            String string;
            StringBuilder sb = new StringBuilder();

            //英文:只显示两个, 中文:只显示三个
            int count = AppLanguageUtils.Companion.isEnglish(null) ? 1 : 2;

            // With count 1 and grades A, B, C: i=0 appends "A、", i=1 appends "B" with no separator
            // because i >= count, i=2 exceeds count so "..." is appended and the loop stops,
            // giving "A、B...".
            for (int i = 0; i < list.size(); i++) {
                if (i > count) {
                    sb.append("...");
                    break;
                }
                UserInfoEntity.GradeInfoBean infoBean = list.get(i);
                string = AppLanguageUtils.Companion.getLanguageString(infoBean.getName(),
                        infoBean.getTraditional_name(), infoBean.getEn_name());
                sb.append(string);
                // No separator follows the last grade or the last grade shown.
                if (i == list.size() - 1 || i >= count) {

                } else {
                    sb.append("、");
                }

            }
            mBinding.tvInfoGrade.setText(sb.toString());
        }
        if (!CollectionUtils.isEmpty(userInfo.getInterests())) {
            // Only the first interest is displayed.
            UserInfoEntity.InterestBean interestBean = userInfo.getInterests().get(0);
            String string = AppLanguageUtils.Companion.getLanguageString(interestBean.getTag_name(),
                    interestBean.getTag_traditional_name(), interestBean.getTag_en_name());
            mBinding.tvInfoInterest.setText(string);
        }
        if (!CollectionUtils.isEmpty(userInfo.getSubject_infos())) {
            // Only the first subject is displayed.
            UserInfoEntity.SubjectInfosBean subjectInfosBean = userInfo.getSubject_infos().get(0);
            String string = AppLanguageUtils.Companion.getLanguageString(subjectInfosBean.getName(),
                    subjectInfosBean.getTraditional_name(), subjectInfosBean.getEn_name());
            mBinding.tvInfoCourse.setText(string);
        }
        Integer loginType = userInfo.getLogin_type();
        if (loginType != null) {
            mBinding.socialChannelsLayout.setVisibility(View.VISIBLE);
            // Login types 1 and 2 have their own icons; any other non-null value gets the third
            // drawable.
            int resource = loginType == 1 ? R.drawable.ic_channe_google :
                    loginType == 2 ? R.drawable.ic_channe_facebook : R.drawable.ic_channe_wechat;

            // The icon is set as an image span forming the whole text of tvInfoChannels.
            SpanUtils.with(mBinding.tvInfoChannels)
                    .appendImage(resource)
                    .setHorizontalAlign(Layout.Alignment.ALIGN_CENTER)
                    .create();
        } else {
            // Without a login type the channel row is hidden.
            mBinding.socialChannelsLayout.setVisibility(View.GONE);
        }


    }


    private void uploadFile() {
        // Does nothing when headList is empty; otherwise each path becomes a File in one multipart
        // body.
        if (CollectionUtils.isNotEmpty(headList)) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < headList.size(); i++) {
                fileList.add(new File(headList.get(i)));
            }
            mDataManager.uploadFile(MultipartBuilder.filesToMultipartBody(fileList))
                    .compose(new NetworkTransformer<>(this))
                    .subscribe(new RxCallback<FileEntity>() {

                        @Override
                        public void onSuccess(FileEntity file) {
                            // The uploaded URL becomes head_url and the other fields are cleared,
                            // so onSuccess takes the avatar branch.
                            infoParams.head_url = file.file_url;
                            infoParams.contact_name = null;
                            infoParams.nick_name = null;
                            infoParams.sex = null;
                            infoParams.sms_flag = null;
                            updateUserInfo();
                            // The crop output is no longer needed once the server has the file.
                            FileUtils.delete(cropPictureFile);
                        }
                    });
        }

    }


    private void cropImage(Uri uri) {

        //使用调用系统裁剪功能来裁剪图片
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //针对7.0及以上系统进行的特殊处理
            cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        cropIntent.setDataAndType(uri, "image/*");
        //是否可裁剪
        cropIntent.putExtra("crop", "true");
        //裁剪的宽高比例
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);
        //裁剪的大小
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);
        //是否支持缩放
        cropIntent.putExtra("scale", true);
        //若为false则表示不返回数据
        cropIntent.putExtra("return-data", false);

        // The output goes in the public Pictures directory under a name built from the current
        // time to the second, so each crop gets its own file.
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        cropPictureFile = new File(path, String.format("JPEG_%s.jpg",
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                        .format(new Date())));
        Uri cropPictureUri;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On N and above the crop app receives a content Uri from the FileProvider authority,
            // package name plus ".fileProvider"; older versions get a plain file Uri.
            String packageName = mActivity.getPackageName() + ".fileProvider";
            cropPictureUri = FileProvider.getUriForFile(mActivity, packageName, cropPictureFile);

        } else {
            cropPictureUri = Uri.fromFile(cropPictureFile);
        }
        LogUtils.e(cropPictureUri);
        //授权应用读取 Uri，这一步要有，不然裁剪程序会发现不能读取原始照片，导致失败。
        List<ResolveInfo> resInfoList = mContext.getPackageManager().queryIntentActivities(cropIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Grants read and write on the output Uri to each activity that can handle the crop
        // intent, since that app writes its result there.
        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            mContext.grantUriPermission(packageName, cropPictureUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // onActivityResult reads the cropped image from cropPictureFile, not from the result
        // Intent.
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, cropPictureUri);
        //设置输出的格式
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        startActivityForResult(cropIntent, REQUEST_CODE_CROP);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture deletes the photo just taken; a cancelled crop deletes both the crop
        // output and any captured photo.
        if (resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == REQUEST_CODE_CAPTURE) {
                if (mediaStoreCompat == null || mediaStoreCompat.getCurrentPhotoPath() == null) {
                    return;
                }
                FileUtils.delete(mediaStoreCompat.getCurrentPhotoPath());
            } else if (requestCode == REQUEST_CODE_CROP) {
                FileUtils.delete(cropPictureFile);
                if (mediaStoreCompat != null && mediaStoreCompat.getCurrentPhotoPath() != null) {
                    FileUtils.delete(mediaStoreCompat.getCurrentPhotoPath());
                }

            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<Uri> uris = Matisse.obtainResult(data);
                // Only the first selected Uri is cropped.
                cropImage(uris.get(0));
            } else if (requestCode == REQUEST_CODE_CAPTURE && mediaStoreCompat != null) {
                cropImage(mediaStoreCompat.getCurrentPhotoUri());
            } else if (requestCode == REQUEST_CODE_CROP) {
                // The progress dialog is shown before the upload starts, and headList becomes the
                // single crop path.
                showProgressDialog();
                headList = CollectionUtils.newArrayList(cropPictureFile.getAbsolutePath());
                uploadFile();
            }

        }
    }


}
