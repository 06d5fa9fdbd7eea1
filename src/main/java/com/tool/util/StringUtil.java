/*
 * Static helpers, many of them one-line aliases that forward to a single implementation such as
 * getCurrentTime, formatSalary, md5, getLength, isMobileNumber, isEmail, extractImageUrls,
 * stripTags, rgbToHex or formatCardNum. The validation methods match precompiled patterns held in
 * static fields, and readStream is the byte reader SensitiveWordFilter uses for its asset. The
 * only shared state is the application context stored by init.
 */
package com.tool.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、格式化、校验、摘要。
 */
public class StringUtil {

    /**
     * Captures the quoted src value of an img tag, in single or double quotes, allowing spaces
     * around "=" and ignoring the tag name's case.
     */
    private static final Pattern IMG_SRC = Pattern.compile("<img[^>]*?src\\s*=\\s*['\"]([^'\"]*)['\"]", Pattern.CASE_INSENSITIVE);
    /**
     * 11 digits beginning with 1, with no separators or country code.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /**
     * Kept for callers that hand in a context before formatting.
     */
    private static Context appContext;

    private StringUtil() {
    }

    public static void init(Context context) {
        // Storing the application context keeps no activity alive through this static field.
        appContext = context.getApplicationContext();
    }

    // <editor-fold desc="判空">
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
    // </editor-fold>

    // <editor-fold desc="时间">
    /**
     * 列表刷新时间，如 "2024-03-07 09:05"
     */
    @SuppressLint("SimpleDateFormat")
    public static String getCurrentTime() {
        // A new formatter per call, since a SimpleDateFormat instance must not be shared between
        // threads; the time is in the device's default zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public static String currentTime() {
        return getCurrentTime();
    }

    public static String getNowTime() {
        return getCurrentTime();
    }

    public static String getRefreshTime() {
        return getCurrentTime();
    }

    /**
     * "2015-01-01" and "2017-01-01" give "2015/01-2017/01", the form the date pickers show.
     */
    public static String formatDateRange(String begin, String end) {
        return toYearMonth(begin) + "-" + toYearMonth(end);
    }

    private static String toYearMonth(String date) {
        if (isEmpty(date)) {
            return "";
        }
        // Keeps the first seven characters, the year and month of "yyyy-MM-dd"; a shorter value
        // such as "2015" is kept whole and gives "2015".
        String ym = date.length() > 7 ? date.substring(0, 7) : date;
        return ym.replace("-", "/");
    }
    // </editor-fold>

    // <editor-fold desc="薪资">
    /**
     * Pay is in yuan. 1 to 1 (and 0 to 0) is "面议"; 3000 to 5000 gives "3K-5K".
     */
    public static String formatSalary(int start, int end) {
        // Both bounds must be at most 1 for the negotiable text; 0 to 5000 still formats as
        // "0K-5K".
        if (start <= 1 && end <= 1) {
            return "面议";
        }
        return toK(start) + "-" + toK(end);
    }

    private static String toK(int yuan) {
        // Whole thousands print without a decimal; 3500 gives "3.5K" and 500 gives "0.5K" through
        // double division.
        if (yuan % 1000 == 0) {
            return yuan / 1000 + "K";
        }
        return yuan / 1000.0 + "K";
    }

    public static String formatPayRange(int start, int end) {
        return formatSalary(start, end);
    }

    public static String formatSalaryRange(int start, int end) {
        return formatSalary(start, end);
    }

    public static String rangeText(int start, int end) {
        return formatSalary(start, end);
    }

    public static String formatPay(int start, int end) {
        return formatSalary(start, end);
    }
    // </editor-fold>

    // <editor-fold desc="摘要与编码">
    /**
     * Upper-case hex MD5 of the UTF-8 bytes.
     */
    public static String md5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // null is hashed as the empty string instead of throwing.
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff keeps negative bytes as two digits, so the 16-byte digest
                // prints as 32 hex characters.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String str) {
        return md5(str);
    }

    public static String digest(String str) {
        return md5(str);
    }

    /**
     * 密码、签名只以摘要发送
     */
    public static String encrypt(String str) {
        return md5(str);
    }

    public static String encryptPassword(String password) {
        return md5(password);
    }

    public static String encodePassword(String password) {
        return md5(password);
    }

    /**
     * URL-encodes the text (UTF-8), so it can go into a query string or a file name.
     */
    public static String encode(String str) {
        try {
            // A space becomes "+" and non-ASCII text becomes %-escaped UTF-8 bytes; null encodes
            // as "".
            return URLEncoder.encode(str == null ? "" : str, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
    // </editor-fold>

    // <editor-fold desc="长度与计数">
    /**
     * Each character counts 1, a Chinese one as well: the limits and their messages count 字数.
     */
    public static int getLength(String str) {
        // Counts code points, so an emoji stored as a surrogate pair counts as 1, not 2.
        return str == null ? 0 : str.codePointCount(0, str.length());
    }

    public static int getCharLength(String str) {
        return getLength(str);
    }

    public static int charLength(String str) {
        return getLength(str);
    }

    public static int getCharCount(String str) {
        return getLength(str);
    }

    public static int countChineseChars(String str) {
        if (str == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only the basic CJK range U+4E00 to U+9FA5 counts; Chinese punctuation and extension
            // characters do not.
            if (c >= '\u4e00' && c <= '\u9fa5') {
                count++;
            }
        }
        return count;
    }

    /**
     * Total occurrences of all the given substrings.
     */
    public static int countMatches(String str, String[] subs) {
        int count = 0;
        if (str == null) {
            return 0;
        }
        for (String sub : subs) {
            // An empty substring would match at every index without advancing, so it is skipped.
            if (isEmpty(sub)) {
                continue;
            }
            // Searching resumes after each match, so matches don't overlap: "aaaa" with "aa"
            // counts 2, not 3.
            for (int i = str.indexOf(sub); i >= 0; i = str.indexOf(sub, i + sub.length())) {
                count++;
            }
        }
        return count;
    }

    public static String join(Object[] items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            // Elements go through StringBuilder.append(Object), so a null element prints as
            // "null".
            sb.append(items[i]);
        }
        return sb.toString();
    }
    // </editor-fold>

    // <editor-fold desc="校验">
    public static boolean isNumeric(String str) {
        // \d matches only ASCII 0-9 here; signs, decimal points and spaces make it false.
        return isNotEmpty(str) && str.matches("\\d+");
    }

    public static boolean isMobileNumber(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isMobile(String str) {
        return isMobileNumber(str);
    }

    public static boolean isPhoneNumber(String str) {
        return isMobileNumber(str);
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    public static boolean isValidEmail(String str) {
        return isEmail(str);
    }

    /**
     * 15 digits, or 17 digits and a digit or X.
     */
    public static boolean isIdCard(String str) {
        return str != null && ID_CARD.matcher(str).matches();
    }
    // </editor-fold>

    // <editor-fold desc="HTML">
    /**
     * The src of every img tag, in document order.
     */
    public static List<String> extractImageUrls(String html) {
        List<String> urls = new ArrayList<>();
        if (html == null) {
            return urls;
        }
        Matcher matcher = IMG_SRC.matcher(html);
        while (matcher.find()) {
            urls.add(matcher.group(1));
        }
        return urls;
    }

    public static List<String> extractImageTags(String html) {
        return extractImageUrls(html);
    }

    public static String stripTags(String html) {
        // Removes anything between "<" and ">"; entities such as "&amp;" stay as they are.
        return html == null ? "" : html.replaceAll("<[^>]*>", "");
    }

    public static String removeHtmlTags(String html) {
        return stripTags(html);
    }

    /**
     * Wraps every occurrence of keyword in a coloured font tag, for Html.fromHtml.
     */
    public static String highlightKeyword(String text, String keyword) {
        if (text == null) {
            return "";
        }
        if (isEmpty(keyword)) {
            return text;
        }
        // String.replace is case-sensitive, so only exact-case occurrences are wrapped.
        return text.replace(keyword, "<font color=\"#FF6600\">" + keyword + "</font>");
    }

    /**
     * For Html.fromHtml: an img src is a drawable resource id, shown at its own size.
     */
    public static Html.ImageGetter getImageGetter(final Context context) {
        return source -> {
            try {
                // A non-numeric source throws NumberFormatException and an unknown id throws from
                // getDrawable; both are runtime exceptions and yield null.
                Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            } catch (RuntimeException e) {
                return null;
            }
        };
    }
    // </editor-fold>

    // <editor-fold desc="格式化">
    /**
     * "255", "0", "16" give "#FF0010".
     */
    public static String rgbToHex(String red, String green, String blue) {
        // Each part is trimmed and parsed as a decimal number; non-numeric text throws
        // NumberFormatException.
        return String.format("#%02X%02X%02X", Integer.parseInt(red.trim()),
                Integer.parseInt(green.trim()), Integer.parseInt(blue.trim()));
    }

    public static String toRgbString(String red, String green, String blue) {
        return rgbToHex(red, green, blue);
    }

    /**
     * Only the last four digits show: "6222020200112233" gives "**** **** **** 2233".
     */
    public static String formatCardNum(String cardNum) {
        if (isEmpty(cardNum)) {
            return "";
        }
        // A number of four or fewer characters is shown whole after the mask: "123" gives "****
        // **** **** 123".
        String tail = cardNum.length() > 4 ? cardNum.substring(cardNum.length() - 4) : cardNum;
        return "**** **** **** " + tail;
    }

    public static String formatCardNumber(String cardNum) {
        return formatCardNum(cardNum);
    }

    /**
     * The server gives kilometres as text: "1.5" gives "1.5km".
     */
    public static String formatDistance(String kilometre) {
        return isEmpty(kilometre) ? "" : kilometre + "km";
    }

    /**
     * 0 未上传, 1 审核中, 2 审核未通过, 3 已通过 (the review states of an uploaded video).
     */
    public static String getVideoStateText(TextView view, int state) {
        switch (state) {
            case 1:
                return "审核中";
            case 2:
                return "审核未通过";
            case 3:
                return "已通过";
            // Any other value, including negatives, falls back to 未上传.
            default:
                return "未上传";
        }
    }
    // </editor-fold>

    // <editor-fold desc="文件">
    /**
     * Lower-case text after the last ".", or "" when there is none.
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        // A trailing dot gives "", and "photo.JPG" gives "jpg".
        return dot < 0 || dot == path.length() - 1 ? "" : path.substring(dot + 1).toLowerCase();
    }

    public static byte[] readStream(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            // The stream is closed on success and on failure, so the caller hands it over and must
            // not reuse it.
            in.close();
        }
    }
    // </editor-fold>
}
