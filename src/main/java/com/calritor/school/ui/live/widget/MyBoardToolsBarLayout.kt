/*
 * A draggable whiteboard toolbar that connects its child image buttons to a menu listener.
 * initView must run after the child views exist and after onMyBoardMenuSelectedListener is
 * assigned. It restores the saved color, builds the shape and image lists, and installs click
 * handlers. Each tool handler clears every button's selection, marks the clicked button and sends
 * a tool type, shape style, color or element to the listener. Two popup windows show the shape and
 * image lists, and addLocalCustomImage can add to the image list. Touches on the right-edge strip,
 * as wide as the position button, are intercepted and drag the whole bar; the final offset is
 * written into its FrameLayout margins.
 */
package com.calritor.school.ui.live.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageButton

import com.blankj.utilcode.util.StringUtils
import com.calritor.school.R
import com.calritor.school.ui.live.bean.MyBoardCustomImageModel
import com.calritor.school.ui.live.bean.MyBoardPenModel
import com.calritor.school.ui.live.dialog.TICMenuDialog

import java.util.Random

import top.defaults.colorpicker.ColorPickerPopup

/**
 * 自定义互动白板控制条
 */
class MyBoardToolsBarLayout : LinearLayout {
    /**
     * Shape entries shown by the pen popup. Each holds an icon, a tool type and a shape style, and
     * the last two are passed to the listener when the entry is picked.
     */
    private val penModelList: MutableList<MyBoardPenModel> = mutableListOf()
    /**
     * Image entries for the image popup. The add-image entry created last in initView stays at the
     * end, because addLocalCustomImage inserts before the last slot.
     */
    private val customImageModelList: MutableList<MyBoardCustomImageModel> = mutableListOf()
    /**
     * Drag handle. Its measured width sets how wide the touch strip on the right edge is in
     * onInterceptTouchEvent.
     */
    private lateinit var positionImageButton: AppCompatImageButton

    private lateinit var penGridImageButton: AppCompatImageButton
    private lateinit var autoFixImageButton: AppCompatImageButton
    private lateinit var selectImageButton: AppCompatImageButton
    private lateinit var eraserImageButton: AppCompatImageButton
    private lateinit var formatImageButton: AppCompatImageButton
    private lateinit var paletteImageButton: AppCompatImageButton
    private lateinit var moveImageButton: AppCompatImageButton
    private lateinit var flareImageButton: AppCompatImageButton
    private lateinit var customImageButton: AppCompatImageButton
    /**
     * Kept as a field, unlike the pen popup, so addLocalCustomImage and hideCustomImagePopupWindow
     * can reach it. It stays null until initView runs, and the null-safe calls in those methods do
     * nothing before then.
     */
    private var customImagePopupWindow: MyBoardCustomImagePopupWindow? = null
    /**
     * Touch position from ACTION_DOWN, in this view's own coordinates; onTouchEvent measures drag
     * offsets against it.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Current text and brush color as an ARGB int. initView replaces this starting value with the
     * saved or a random color, and the palette picker updates it.
     */
    var currentColor = 255

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    /**
     * Must run after the child buttons are inflated and onMyBoardMenuSelectedListener is set,
     * because the listener is used straight away.
     */
    fun initView() {
        val defaultPrefs = context.getSharedPreferences("MyBoard", Context.MODE_PRIVATE)
        // 设置初始默认颜色
        val selectColor = defaultPrefs.getString("SelectColor", null)
        // With no saved color, a random one is chosen through getColorByRgb(null).
        if (selectColor == null)
            currentColor = getColorByRgb(null)
        else {
            // The saved value is the decimal text of an ARGB int, so it is turned back into hex.
            // Opaque red saved as "-65536" becomes "#ffff0000", which parseColor reads as
            // #AARRGGBB.
            currentColor = getColorByRgb("#" + Integer.toHexString(Integer.parseInt(selectColor)))
        }
        // Text and brush get the same color; the palette handler also sends both together.
        onMyBoardMenuSelectedListener.onSetTextColor(currentColor)
        onMyBoardMenuSelectedListener.onSetBrushColor(currentColor)
        // 设置默认图形样式（图标、工具类型、图形样式）
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_pencil_outline,
                1,
                0
            )
        )

        // Entries appear in the popup in this order. The second number, the shape style, varies
        // only among the line and arrow entries that share tool type 4.
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_vector_line,
                4,
                0
            )
        )

        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_single_arrow,
                4,
                1
            )
        )
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_double_arrow,
                4,
                3
            )
        )

        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_rectangle_outline,
                6,
                0
            )
        )
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_square_outline,
                13,
                0
            )
        )

        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_ellipse_outline,
                5,
                0
            )
        )
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_circle_outline,
                15,
                0
            )
        )

        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_rectangle,
                8,
                0
            )
        )
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_square,
                14,
                0
            )
        )

        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_ellipse,
                7,
                0
            )
        )
        penModelList.add(
            MyBoardPenModel(
                R.drawable.myboard_circle,
                16,
                0
            )
        )
        // 设置默认图片
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image7,
                "https://assets.example/images/myboard_custom_image7.svg",
                null
            )
        )
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image4,
                "https://assets.example/images/myboard_custom_image4.svg",
                null
            )
        )
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image6,
                "https://assets.example/images/myboard_custom_image6.svg",
                null
            )
        )
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image1,
                "https://assets.example/images/myboard_custom_image1.svg",
                null
            )
        )
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image8,
                "https://assets.example/images/myboard_custom_image8.svg",
                null
            )
        )

        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_image5,
                "https://assets.example/images/myboard_custom_image5.svg",
                null
            )
        )
        // This entry is recognised by its drawable id, not its URL. Picking it asks the listener
        // to select a local image instead of adding a URL to the board.
        customImageModelList.add(
            MyBoardCustomImageModel(
                R.drawable.myboard_custom_addimage,
                "https://assets.example/images/myboard_custom_image8.svg",
                null
            )
        )

        // 自定义弹出窗口
        var myBoardPenPopupWindow = MyBoardPenPopupWindow(context, penModelList)
        // The popup is created once and reused on every click; only its listener is replaced per
        // click.
        penGridImageButton = findViewById(R.id.myboard_pen_grid)
        penGridImageButton.setOnClickListener {
            // Set again on each click, replacing the previous lambda. Inside it, it is the clicked
            // pen button, because the inner parameter is named penModel, so that button is the one
            // marked selected.
            myBoardPenPopupWindow.setListener { penModel ->
                unSelectAllChild()
                it.isSelected = true
                onMyBoardMenuSelectedListener.onSetGraphStyle(penModel.graphStyleIndex)
                onMyBoardMenuSelectedListener.onSetToolType(penModel.toolType)
                // Picking a shape always sets the magic-pen flag back to 0, undoing the value the
                // auto-fix button sends.
                onMyBoardMenuSelectedListener.onSetMagicPen(0)
            }
            myBoardPenPopupWindow.setPopupGravity(Gravity.CENTER_VERTICAL or Gravity.RIGHT)
            myBoardPenPopupWindow.showPopupWindow(it)
        }
        // The pen button starts out highlighted; no tool type is sent to the listener here.
        penGridImageButton.isSelected = true

        autoFixImageButton = findViewById(R.id.myboard_autofix)
        autoFixImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            // Auto-fix sends the same tool type as the pencil entry (1) but sets the magic-pen
            // flag to 1.
            onMyBoardMenuSelectedListener.onSetToolType(1)
            onMyBoardMenuSelectedListener.onSetMagicPen(1)
        }

        selectImageButton = findViewById(R.id.myboard_select)
        selectImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            onMyBoardMenuSelectedListener.onSetToolType(9)
        }

        eraserImageButton = findViewById(R.id.myboard_eraser)
        eraserImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            onMyBoardMenuSelectedListener.onSetToolType(2)
        }

        formatImageButton = findViewById(R.id.myboard_format_text)
        formatImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            onMyBoardMenuSelectedListener.onSetToolType(11)
        }

        customImagePopupWindow =
            MyBoardCustomImagePopupWindow(context, customImageModelList)
        customImageButton = findViewById(R.id.myboard_custom)
        customImageButton.setOnClickListener {
            // As with the pen popup, the listener is replaced on each click, and it is the custom
            // button, which stays selected after an image is picked.
            customImagePopupWindow!!.setListener { imageModel ->

                unSelectAllChild()
                it.isSelected = true
                // Entries added by addLocalCustomImage carry drawable 0, so only the add-image
                // entry matches here.
                if (imageModel.drawable == R.drawable.myboard_custom_addimage)
                    onMyBoardMenuSelectedListener.onSelectSdcardImageClick()
                else {
                    // The image URL is sent with element kind 3, and the tool type is then
                    // switched to 17.
                    onMyBoardMenuSelectedListener.onAddElement(
                        3,
                        imageModel.remoteUrl
                    )
                    onMyBoardMenuSelectedListener.onSetToolType(17)
                }
            }
            customImagePopupWindow!!.setPopupGravity(Gravity.CENTER_VERTICAL or Gravity.LEFT)
            customImagePopupWindow!!.showPopupWindow(it)
        }

        flareImageButton = findViewById(R.id.myboard_flare)
        flareImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            onMyBoardMenuSelectedListener.onSetToolType(3)
        }

        paletteImageButton = findViewById(R.id.myboard_palette)
        paletteImageButton.setOnClickListener {
            // The picker is anchored on the activity content view found through the root view, not
            // on this bar.
            val rootView = getRootView().findViewById<View>(android.R.id.content)
            ColorPickerPopup.Builder(context).okTitle(StringUtils.getString(R.string.school_confirm))
                .cancelTitle(StringUtils.getString(R.string.school_cancel))
                .initialColor(currentColor)// 设置初始颜色
                .enableAlpha(false) // 禁用透明度滑块
                .showIndicator(true) // 显示顶部色块
                .showValue(false) // 不显示底部数值
                .build()
                .show(rootView, object : ColorPickerPopup.ColorPickerObserver() {
                    override fun onColorPicked(color: Int) {
                        // The picked color is stored as a decimal int string, the form initView
                        // reads back and converts to hex. The palette does not change which button
                        // is selected.
                        currentColor = color
                        val defaultPrefs =
                            context.getSharedPreferences("MyBoard", Context.MODE_PRIVATE)
                        val editor = defaultPrefs.edit()
                        editor.putString("SelectColor", currentColor.toString())
                        editor.apply()
                        onMyBoardMenuSelectedListener.onSetTextColor(color)
                        onMyBoardMenuSelectedListener.onSetBrushColor(color)
                    }
                })
        }

        moveImageButton = findViewById(R.id.myboard_cursor_move)
        moveImageButton.setOnClickListener {
            unSelectAllChild()
            it.isSelected = true
            onMyBoardMenuSelectedListener.onSetToolType(12)
        }

        // Bound only for its width; it gets no click listener, and unSelectAllChild does not touch
        // it.
        positionImageButton = findViewById(R.id.position_change)
    }


    /**
     * Clears the highlight on all nine tool buttons, including the palette, so a click handler can
     * then mark just one.
     */
    internal fun unSelectAllChild() {
        penGridImageButton.isSelected = false
        autoFixImageButton.isSelected = false
        selectImageButton.isSelected = false
        eraserImageButton.isSelected = false
        formatImageButton.isSelected = false
        paletteImageButton.isSelected = false
        moveImageButton.isSelected = false
        flareImageButton.isSelected = false
        customImageButton.isSelected = false
    }

    /**
     * Inserts at size - 1 so the new image lands just before the add-image entry, which stays
     * last. Before initView the list is empty, so the index is -1 and add throws.
     */
    fun addLocalCustomImage(selectedImageRemoteThumbUrl: String, selectedImageRemoteUrl: String) {
        customImageModelList.add(
            customImageModelList.size - 1,
            MyBoardCustomImageModel(0, selectedImageRemoteUrl, selectedImageRemoteThumbUrl)
        )
        // Passes the whole updated list to the popup; does nothing before initView because the
        // popup is still null.
        customImagePopupWindow?.resetAdapter(customImageModelList)
    }

    fun hideCustomImagePopupWindow() {
        customImagePopupWindow?.dismiss()
    }

    /**
     * Must be assigned before initView, which reads it immediately; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onMyBoardMenuSelectedListener: TICMenuDialog.MyBoardMenuSelectedListener

    /**
     * Takes the gesture from the children only when x lies in the right-edge strip as wide as the
     * position button. With a bar 120 px wide and a button 40 px wide, touches with x above 80 go
     * to onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.x > measuredWidth - positionImageButton.measuredWidth) {
            return true
        }
        return false
    }

    /**
     * Returns true for every event, so the bar keeps receiving the rest of a gesture whose
     * ACTION_DOWN it handled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = x
                lastY = y
            }
            // Event coordinates are relative to this view, which moves with the finger, so lastX
            // stays fixed. Down at x=100 and a move to x=110 shifts the bar right by 10, after
            // which the finger again reads about 100.
            MotionEvent.ACTION_MOVE -> {
                val deltaX = x - lastX
                val deltaY = y - lastY

                // 移动控制条
                layout(left + deltaX, top + deltaY, right + deltaX, bottom + deltaY)
            }

            MotionEvent.ACTION_UP -> {
                val offsetX = x - lastX
                val offsetY = y - lastY

                // 记录移动后的位置
                val layoutParams = layoutParams as FrameLayout.LayoutParams
                // layout() alone can be undone by the parent's next layout pass, so the new
                // position is stored as margins. The cast requires a FrameLayout parent; any other
                // parent throws ClassCastException.
                layoutParams.topMargin = top + offsetY
                layoutParams.leftMargin = left + offsetX
            }
        }
        return true
    }

    /**
     * function：通过rgb格式颜色字符串转换成color的int值
     *
     * @param rgb 颜色字符串，如 #ffcc00；为空时取随机色
     * @return 颜色值，解析失败时返回蓝色
     */
    fun getColorByRgb(rgb: String?): Int {
        // Any parse failure, such as text that is not #RRGGBB or #AARRGGBB, is caught and yields
        // Color.BLUE.
        return try {
            //Color.parseColor 支持 #RRGGBB 和 #AARRGGBB 格式
            //如果颜色值为空，按照随机色拾取颜色值
            if (rgb != null) {
                Color.parseColor(rgb)
            } else {
                // The random string always has six hex digits, so it parses as an opaque color.
                Color.parseColor(ranDomColor)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Color.BLUE
        }
    }

    /**
     * function：获取一种随机色
     */
    private val ranDomColor: String
        get() {
            // Builds "#" plus six independently drawn hex characters, e.g. "#3fa0c9".
            val buffer = StringBuffer()
            buffer.append("#")
            for (i in 0..5) {
                buffer.append(randomBeen)
            }
            return buffer.toString()
        }

    /**
     * function：获取0-15之间的随机数对应的十六进制字符
     *
     * @return eg: a
     */
    private val randomBeen: String
        get() {
            var str: String? = ""
            val result: Int = getRandom(16)
            // Maps 0–15 to one lower-case hex digit: 10–15 become a–f, and 0–9 keep their decimal
            // text.
            str = when (result) {
                10 -> "a"
                11 -> "b"
                12 -> "c"
                13 -> "d"
                14 -> "e"
                15 -> "f"
                else -> result.toString()
            }
            return str
        }

    /**
     * function：0-range 的随机数
     */
    private fun getRandom(range: Int): Int {
        // A fresh Random is created on each call. nextInt(range) returns 0 to range - 1, so
        // getRandom(16) covers every hex digit.
        val random = Random()
        return random.nextInt(range)
    }

}
