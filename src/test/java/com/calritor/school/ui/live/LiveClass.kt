package com.calritor.school.ui.live

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calritor.school.R
import backend.Backend
import com.calritor.school.SchoolSession
import com.calritor.school.ui.live.bean.JoinRequest
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.entity.LocalMedia
import com.syrorio.app.Wait
import com.tencent.imsdk.v2.IMTestPeer
import com.tencent.live2.impl.V2TXLiveTestPeer
import com.tencent.teduboard.TEduBoardTestPeer
import com.tencent.trtc.TRTCTestPeer
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Base64

/**
 * A school live class of the seed data: the student Li Hua signed in, the teacher t30001 in the
 * live's IM group (the group id is the live's channel, which is its id).
 */
object LiveClass {

    const val TEACHER = "t30001"

    /** The default group info of a live on air: the teacher speaks, the whiteboard is shown. */
    const val ON_AIR = """{"mode":1,"openRtc":"1","speakerId":"t30001","status":1,"switchScreen":"2","displayMode":"1","rewardStatus":0,"bs":1}"""

    @JvmStatic
    fun signIn() {
        SchoolSession.signIn("S2024001", "Abc12345")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /**
     * Joins the live through the app's repository and opens the class with the answer, as the
     * screens that join do; the server adds the student to the live's IM group (POST
     * /live/group/member), whose info the teacher set before. An ended live (null group info) has
     * no IM group.
     */
    @JvmStatic
    fun open(liveId: Long, groupInfo: String?): SchoolLargeClassActivity {
        val channel = liveId.toString()
        // The picture picker's double-tap guard keeps its last tap in a static on the uptime
        // clock, which each test starts anew: forget an earlier test's tap.
        com.luck.picture.lib.utils.DoubleUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(null, 0L)
        if (groupInfo != null) {
            IMTestPeer.createGroup(channel, TEACHER, "Zhao Min")
            IMTestPeer.setGroupCustomInfo(channel, "extParams", groupInfo)
        }
        val join = runBlocking { LiveRepository().join(JoinRequest(liveId, 3)).getOrThrow() }
        val intent = Intent(RuntimeEnvironment.getApplication(), SchoolLargeClassActivity::class.java)
            .putExtra(BaseSchoolClassActivity.BUNDLE_BEAN, join)
        // The class's first frame (its pages) comes before the server's answers, as on a device.
        Backend.get().hold(true)
        val activity = Robolectric.buildActivity(SchoolLargeClassActivity::class.java, intent).setup().get()
        Wait.forMillis(100)
        Backend.get().hold(false)
        if (groupInfo == null) return activity.also { Wait.forMillis(1000) }
        slowly { inGroup(join.userId) }
        slowly { IMTestPeer.loginUser() == join.userId }
        Wait.forMillis(1000)
        return activity
    }

    /** The teacher's console acts on the server, which then sends the REST message to the group. */
    @JvmStatic
    fun teacher(liveId: Long, action: String, data: String?) {
        IMTestPeer.sendRESTCustomData(liveId.toString(), action, Backend.get().schoolLiveTeacher(liveId.toString(), action, data))
        Wait.forMillis(600)
    }

    /** The teacher's console acts on the server only (MUTE, KICK, TIME_PASSES). */
    @JvmStatic
    fun console(liveId: Long, action: String, data: String?) {
        Backend.get().schoolLiveTeacher(liveId.toString(), action, data)
    }

    /** The dialog fragment shown under the tag (its class name unless said otherwise), or null. */
    @JvmStatic
    fun dialog(activity: SchoolLargeClassActivity, tag: String): View? =
        (activity.supportFragmentManager.findFragmentByTag(tag) as? androidx.fragment.app.DialogFragment)?.view

    /** Lays the list out tall enough for every item and taps the item at the position. */
    @JvmStatic
    fun clickItem(list: androidx.recyclerview.widget.RecyclerView, position: Int) {
        layOut(list)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Wait.forMillis(100)
    }

    /** The texts of the chat's lines, oldest first. */
    @JvmStatic
    fun chat(activity: SchoolLargeClassActivity): List<String> {
        val list = activity.supportFragmentManager.fragments.filterIsInstance<com.calritor.school.ui.live.chat.SchoolChatRoomFragment>()[0].requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        layOut(list)
        return texts(list).filter { it.isNotBlank() }
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 8000)
    }

    /** One list of the server's state, e.g. "school_live_custom_msgs". */
    @JvmStatic
    fun state(list: String): JSONArray = JSONArray(Backend.get().state(list))

    /** Forgets the school lives' server state and the IM, RTC, player and board stand-ins' state, as the next test's app starts anew. */
    @JvmStatic
    fun reset() {
        Backend.get().resetSchoolLives()
        // androidx.startup keeps its initialized components for the JVM: the next test's app runs
        // its initializers again (TUIChatService registers its IM listeners there).
        androidx.startup.AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        IMTestPeer.reset()
        TRTCTestPeer.reset()
        V2TXLiveTestPeer.reset()
        TEduBoardTestPeer.reset()
    }

    /** Every text shown under the view, depth first. */
    @JvmStatic
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The stream each place shows, "main" (the main screen) and "anchor" (the small window), e.g. "7002_main". */
    @JvmStatic
    fun streams(activity: SchoolLargeClassActivity): Map<String, String> {
        val main = activity.findViewById<View>(R.id.fl_main)
        return V2TXLiveTestPeer.players().filter { V2TXLiveTestPeer.playingUrl(it) != null }.associate {
            var view: View? = V2TXLiveTestPeer.renderView(it)
            while (view != null && view != main) view = view.parent as? View
            (if (view == main) "main" else "anchor") to V2TXLiveTestPeer.playingUrl(it).substringAfterLast('/').substringBefore(".flv")
        }
    }

    /**
     * The picture picker the screen started last: a small picture written to the app's files is
     * ticked in its list and confirmed, as a user does.
     */
    @JvmStatic
    fun pick(screen: Activity, name: String): PictureSelectorSupporterActivity {
        val picture = File(screen.filesDir, name)
        picture.writeBytes(Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="))
        shadowOf(screen.application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO")
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java,
            shadowOf(screen).nextStartedActivity).setup().get()
        Wait.forMillis(300)
        (picker.supportFragmentManager.findFragmentByTag(PictureSelectorFragment.TAG) as PictureSelectorFragment)
            .confirmSelect(LocalMedia.generateLocalMedia(screen, picture.absolutePath), false)
        picker.findViewById<View>(com.luck.picture.lib.R.id.ps_complete_select).performClick()
        Wait.forMillis(300)
        return picker
    }

    /** Wait.until with more patience: entering a class takes several calls one after another. */
    private fun slowly(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        while (!condition() && System.currentTimeMillis() < end) Wait.forMillis(50)
        Wait.until(condition)
    }

    private fun inGroup(userId: String): Boolean {
        val users = JSONArray(Backend.get().state("school_live_users"))
        return (0 until users.length()).any { users.getJSONObject(it).let { u -> u.getString("user_id") == userId && u.getBoolean("in_group") } }
    }
}
