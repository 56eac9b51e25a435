/*
 * Static, stateless helpers for blank-text checks, number and price formatting, random colors,
 * text spans, pulling image sources out of HTML, downloading a bitmap and finding the app's
 * external files folder. The methods share no state. The varargs isEmpty and isValidMusic both
 * build on the single-value isEmpty check. The Double formatters catch every exception and fall
 * back to fixed strings such as "0" or "0.00", while getBitmap does blocking network I/O on the
 * calling thread and returns null on any failure.
 */
package com.bridenia.wishes.ruyiku.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.bridenia.wishes.ruyiku.base.RuYiApplication;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * 如果CharSequence为null或者""都返回true
     */
    public static boolean isEmpty(CharSequence text) {
        // Also treats the literal text "null" (case-sensitive) as empty. Text made only of spaces,
        // tabs, CR and LF counts as empty as well, so " \t" gives true and " a" gives false.
        if (text == null || "".equals(text) || text.length() == 0 || "null".contentEquals(text)) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != ' '
                    && c != '\t'
                    && c != '\r'
                    && c != '\n') {
                return false;
            }
        }
        return true;
    }

    /**
     * 如果CharSequence有一个为null或者""都返回true
     */
    public static boolean isEmpty(CharSequence... text) {
        // Called with no arguments, the loop never runs and the result is false.
        for (CharSequence charSequence : text) {
            if (isEmpty(charSequence)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 转换数字大于一万以上
     */
    public static String toNumber(int number) {
        // Zero and all negative numbers display as "0"; values from 1 to 9999 are returned
        // unchanged.
        if (number <= 0) {
            return "0";
        }
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Rounds half up to one decimal. 12345 gives "1.2", and 10000 gives
        // "1.0", each followed by the fixed suffix.
        return (new BigDecimal((double) number / 10000.0).setScale(1, RoundingMode.HALF_UP))
                .doubleValue() + "\u0f41\u0fb2\u0f72\u0f0d";
    }

    public static boolean isValidMusic(String songId) {
        return !isEmpty(songId);
    }

    public static String getRandColor() {
        //生成十六进制颜色值
        Random random = new Random();
        String r, g, b;
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();
        // Pads each channel to two digits, so 10 becomes "0A" and the result is always seven
        // characters, for example "#0AFF3C".
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return "#" + r + g + b;
    }

    public static String isStringNull(String str) {
        // Unlike isEmpty, whitespace-only text passes through unchanged, and only the exact
        // spellings "null" and "NULL" are replaced.
        if (str == null || "".equals(str) || str.length() == 0||str.equals("null")||str.equals("NULL")) {
            return "------";
        }
        return str;
    }

    public static Bitmap getBitmap(String imgUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            HttpURLConnection httpcon = (HttpURLConnection) conn;
            // getContentLength returns -1 when the server sends no length, which is why the buffer
            // size below is chosen conditionally. A URL that is not HTTP fails the cast above, and
            // that failure is caught and returns null.
            int contentLength = httpcon.getContentLength();
            conn.connect();
            // 获取Bitmap
            InputStream is = conn.getInputStream();
            // 长度未知时使用默认缓冲区大小
            BufferedInputStream bis = contentLength > 0
                    ? new BufferedInputStream(is, contentLength)
                    : new BufferedInputStream(is);
            // decodeStream returns null when the bytes are not a decodable image, so a null result
            // can come from either this or the catch.
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    public static String formatPrice(Double sum) {
        try {

            DecimalFormat df = new DecimalFormat("####0.00");
            // FLOOR rounds toward negative infinity, so 12.349 gives "12.34" and -1.001 gives
            // "-1.01". A null sum makes format throw, which is caught and gives "0.00".
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(sum);

        } catch (Exception e) {
        }
        return "0.00";
    }

    public static String conversion(Double value) {
        try {
            // A null value fails on unboxing here; the catch turns that into "0".
            if (value == 0) {
                return "0.00";
            }
            // Values below 10000, including negatives, come back through String.valueOf with no
            // fixed decimals, so 123.0 gives "123.0". Larger values are divided by 10000 and
            // floored to two places, so 12345.0 gives "1.23w".
            if (value < 10000) {
                return String.valueOf(value);
            }
            Double wan = value / 10000;

            DecimalFormat df = new DecimalFormat("####0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            String strSum = df.format(wan);
            return strSum + "w";
        } catch (Exception e) {
        }
        return "0";
    }

    public static String formatStr(Double sum) {
        try {
            // Optional digits drop trailing zeros, so 3.10 gives "3.1" and 5.0 gives "5". Rounding
            // is DecimalFormat's default HALF_EVEN.
            DecimalFormat df = new DecimalFormat("######.##");
            return df.format(sum);
        } catch (Exception e) {
        }
        return "0";
    }

    public static String formatTwoPlaceStr(Double sum) {
        try {

            // Same pattern as formatPrice but with the default HALF_EVEN rounding instead of
            // FLOOR, so 0.129 gives "0.13" here and "0.12" there.
            DecimalFormat df = new DecimalFormat("####0.00");
            return df.format(sum);

        } catch (Exception e) {
        }
        return "0.00";
    }

    public static String formatOneDoubleStr(Double sum) {
        try {

            // Keeps exactly one decimal place; the catch below falls back to "0.00".
            DecimalFormat df = new DecimalFormat("####0.0");
            return df.format(sum);

        } catch (Exception e) {
        }
        return "0.00";
    }

    public static SpannableString changTVsize(String price) {

        SpannableString spannableString = new SpannableString(price);
        if (price.contains(".")) {
            RelativeSizeSpan smallFrontColorSpan = new RelativeSizeSpan(0.6f);
            // The span runs from the first '.' to the end, so in "12.50" the ".50" is drawn at 60%
            // size. Text without a dot is returned with no span.
            spannableString.setSpan(smallFrontColorSpan, price.indexOf("."), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }

    public static Set<String> getImgStr(String htmlStr) {
        Set<String> pics = new HashSet<String>();
        String img;
        Pattern p_image;
        Matcher m_image;
        // The greedy ".*" can stretch one match across several img tags on the same line. The
        // inner loop still finds every src= inside that span, so no source is lost.
        String regExImg = "<img.*src\\s*=\\s*(.*?)[^>]*?>";
        try {
            p_image = Pattern.compile(regExImg, Pattern.CASE_INSENSITIVE);
            m_image = p_image.matcher(htmlStr);
            while (m_image.find()) {
                // 得到<img />数据
                img = m_image.group();
                // 匹配<img>中的src数据
                Matcher m = Pattern.compile("src\\s*=\\s*\"?(.*?)(\"|>|\\s+)").matcher(img);
                // A value ends at a double quote, '>' or whitespace. A single-quoted value keeps
                // its quote characters, for example "'a.png'". The HashSet drops duplicates and
                // keeps no order.
                while (m.find()) {
                    pics.add(m.group(1));
                }
            }
        } catch (Exception e) {
            // A null htmlStr throws inside the try, so it is only logged and the result is an
            // empty set.
            Log.e("TAG", "e===" + e.toString());
        }
        return pics;
    }


    /**
     * 获取Android/data/包名/ 目录
     */
    public static String getExternalAppFilesPath() {
        // getExternalFilesDir may return null when shared storage is unavailable, in which case
        // this line throws NullPointerException.
        return RuYiApplication.getContext().getExternalFilesDir(null).getAbsolutePath();
    }
}
