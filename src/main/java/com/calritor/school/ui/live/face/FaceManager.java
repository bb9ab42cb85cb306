/*
 * Loads emoji images from the app's assets into a shared in-memory cache keyed by filter strings
 * from resources. It then turns bracketed tokens in text into those images, or into replacement
 * strings. loadFaceFiles must run first, because until its background task finishes the text
 * methods find no images and leave tokens as plain text. All state is static, so every caller
 * shares one cache and one list. The remaining helpers size bitmaps and convert units.
 */
package com.calritor.school.ui.live.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.valrelia.core.compoent.AppExecutors;
import com.calritor.school.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FaceManager {
    private static final int drawableWidth = ConvertUtils.px2dp(32.0F);
    private static final ArrayList<Emoji> emojiList = new ArrayList<>();

    /**
     * sizeOf is not overridden, so the cache counts entries rather than bytes and holds up to 1024
     * bitmaps. After that the least recently used is evicted, and an evicted key then reads as not
     * a face.
     */
    private static final LruCache<String, Bitmap> drawableCache = new LruCache<>(1024);

    /**
     * Keys and values are parallel arrays, and emojiJudge replaces the key at index i with the
     * value at index i.
     */
    private static final String[] emojiFilters = Utils.getApp().getResources().getStringArray(R.array.emoji_filter_key);
    private static final String[] emojiFilters_values = Utils.getApp().getResources().getStringArray(R.array.emoji_filter_value);


    public static ArrayList<Emoji> getEmojiList() {
        return emojiList;
    }

    public static String[] getEmojiFiltersValues() {
        return emojiFilters_values;
    }

    public static String[] getEmojiFilters() {
        return emojiFilters;
    }

    public FaceManager() {
    }

    public static void loadFaceFiles() {
        AppExecutors.INSTANCE.diskIO().execute(() -> {
            for (String key : emojiFilters) {
                loadAssetBitmap(key, "emoji/" + key + "@2x.png", true);
            }
        });
    }


    private static void loadAssetBitmap(String filter, String name, boolean addToList) {
        InputStream is = null;
        try {
            Emoji emoji = new Emoji();
            Context context = Utils.getApp();
            Resources res = context.getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();

            // 480只代表大分辨率适配标准
            options.inDensity = 480;
            // Decoding with inDensity 480 and the device density as the target scales the bitmap
            // by densityDpi/480. For example, a 96 px asset becomes 64 px on a 320 dpi screen.
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            context.getAssets().list("");
            is = context.getAssets().open(name);

            Bitmap bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0, drawableWidth, drawableWidth), options);
            // A failed decode gives null, and that emoji goes into neither the cache nor the list.
            // Exceptions such as a missing asset are printed and the key is skipped.
            if (bitmap != null) {
                drawableCache.put(filter, bitmap);
                emoji.setIcon(bitmap);
                emoji.setFilter(filter);
                if (addToList) {
                    emojiList.add(emoji);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the smaller of the rounded height and width ratios, or 1 when the image already
     * fits. For 400 wide by 300 high with a 100 by 100 request, the ratios are 3 and 4, giving 3.
     * The options must come from a bounds-only decode.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }

        return inSampleSize;
    }


    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight without allocating pixels.
        // inJustDecodeBounds must be reset before the second, sampled decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest before truncation, so 10 dp at density 2.75 gives 27.5 +
        // 0.5, which becomes 28 px.
        return (int) (dpValue * scale + 0.5F);
    }

    public static boolean isFaceChar(String key) {
        if (drawableCache.get(key) != null) {
            return true;
        }
        return false;
    }


    /**
     * Returns false for null text, or when containBitmap is set and no token has a cached image,
     * and in both cases the view is left untouched. Otherwise it sets the spanned text and returns
     * true.
     */
    public static boolean handlerEmojiText(TextView edit, String text, boolean containBitmap) {
        if (text == null) {
            return false;
        }
        boolean hasFacees = false;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        // Matches the shortest run of non-whitespace inside square brackets, so "[a][b]" gives two
        // tokens and "[a b]" gives none. The whole match, brackets included, is the cache key.
        String regex = "\\[(\\S+?)\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String tempText = m.group();
            Bitmap bitmap = drawableCache.get(tempText);
            if (bitmap != null) {
                // For "hi[ok]" the match starts at 2 and the span covers offsets 2 to 6, end
                // excluded, so the image draws in place of the four token characters.
                ImageSpan span = new ImageSpan(Utils.getApp(), bitmap);
                // 计算该图片名字的长度，也就是要替换的字符串的长度
                int end = m.start() + tempText.length();
                // 将该图片替换字符串中规定的位置中
                ssb.setSpan(span, m.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                hasFacees = true;
            }
        }
        if (!hasFacees && containBitmap) {
            return false;
        }
        // setText resets the cursor, so the selection is read first and put back on an EditText.
        int selectionStart = edit.getSelectionStart();
        edit.setText(ssb);
        if (edit instanceof EditText) {
            EditText editText = (EditText) edit;
            editText.setSelection(selectionStart);
        }
        return true;
    }


    /**
     * Uses the same token and span rules as the TextView variant but only returns the builder. It
     * returns null for null text, and tokens without a cached image stay as plain characters.
     */
    public static SpannableStringBuilder handlerEmojiText(String text) {
        if (text == null) {
            return null;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        String regex = "\\[(\\S+?)\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(text);
        while (m.find()) {
            String tempText = m.group();
            Bitmap bitmap = drawableCache.get(tempText);
            if (bitmap != null) {
                ImageSpan span = new ImageSpan(Utils.getApp(), bitmap);
                // 计算该图片名字的长度，也就是要替换的字符串的长度
                int end = m.start() + tempText.length();
                // 将该图片替换字符串中规定的位置中
                ssb.setSpan(span, m.start(), end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return ssb;
    }

    public static Bitmap getEmoji(String filter) {
        return drawableCache.get(filter);
    }

    /**
     * 表情转换
     */
    public static String emojiJudge(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }

        String[] emojiFilters = getEmojiFilters();
        if (emojiFilters == null || emojiFilters.length == 0) {
            return content;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        String regex = "\\[(\\S+?)\\]";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        int startIndex = -1;
        List<EmojiData> emojiDataArray = new ArrayList<>();

        while (m.find()) {
            String emith = m.group();
            int start = -1;
            // Searching from the end of the previous token keeps repeated tokens in order. In
            // "[a]x[a]" the second search starts at 3 and finds 4, not 0 again.
            if (startIndex != -1) {
                start = content.indexOf(emith, startIndex);
            } else {
                start = content.indexOf(emith);
            }

            startIndex = start + emith.length();
            int pos = findEmoji(emith);
            String[] emojiFilters_values = getEmojiFiltersValues();
            // A token that matches key i is replaced with value i. Unmatched tokens keep their own
            // text, so they are replaced with themselves.
            if (pos != -1 && emojiFilters_values != null && emojiFilters_values.length >= pos) {
                emith = emojiFilters_values[pos];
            }

            EmojiData data = new EmojiData();
            data.setStart(start);
            data.setEnd(startIndex);
            data.setEmojiText(emith);
            emojiDataArray.add(data);
        }

        if (emojiDataArray.isEmpty()) {
            return content;
        }


        // Replacing from the last token backwards keeps the stored offsets of earlier tokens
        // valid, even when a replacement changes the length of the text.
        for (int i = emojiDataArray.size() - 1; i >= 0; i--) {
            EmojiData data = emojiDataArray.get(i);
            String emojiText = data.getEmojiText();
            int s = data.getStart();
            int e = data.getEnd();
            if (!TextUtils.isEmpty(emojiText) && s != -1 && e != -1) {
                ssb.replace(s, e, emojiText);
            }
        }
        return ssb.toString();
    }

    /**
     * Returns the index of the first exact match among the keys, or -1 for empty input or no
     * match.
     */
    private static int findEmoji(String emij) {
        if (TextUtils.isEmpty(emij)) {
            return -1;
        }
        String[] emojiFilters = getEmojiFilters();
        if (emojiFilters == null || emojiFilters.length == 0) {
            return -1;
        }

        for (int i = 0; i < emojiFilters.length; i++) {
            if (emij.equals(emojiFilters[i])) {
                return i;
            }
        }
        return -1;
    }

    private static class EmojiData {
        private int start;
        private int end;
        private String emojiText;

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public String getEmojiText() {
            return emojiText;
        }

        public void setEmojiText(String emojiText) {
            this.emojiText = emojiText;
        }
    }
}
