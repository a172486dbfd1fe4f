/*
 * Static string helpers: blank checks, reading an asset as text, formatting counts and durations
 * for display, width-weighted truncation and length, MD5 and SHA-1 hex digests, input validation
 * by regular expressions, and URL query building. No method keeps state; the only field is the
 * logger. Bad input generally gives a fallback value such as "0", "", "00:00" or false instead of
 * an exception, with errors logged.
 */
package com.tortemex.video.core.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 字符串操作工具包.
 */
public class StringUtils {

    private static final Logger logger = LoggerFactory.getLogger(StringUtils.class);

    /**
     * Null, empty and whitespace-only strings count as blank. Whitespace is judged by
     * Character.isWhitespace, so a non-breaking space counts as content.
     */
    public static boolean isBlank(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取assert 下的文件内容,返回string.
     */
    public static String getStringFromAssert(Context ctx, String assertFileName)
            throws IOException {
        InputStream in = null;
        try {
            in = ctx.getResources().getAssets().open(assertFileName);
            // The buffer is sized by available() on the opened asset stream. The loop reads until
            // that many bytes have arrived or read reports end of stream, and the bytes are
            // decoded with the platform default charset.
            int size = in.available();
            byte[] buffer = new byte[size];
            int len = 0;
            int n;
            while (len < size && (n = in.read(buffer, len, size - len)) > 0) {
                len += n;
            }
            return new String(buffer, 0, len);
        } finally {
            // Runs in finally, so the stream is closed even when opening succeeded but a read
            // threw.
            if (in != null)
                in.close();
        }

    }

    public static String changeNumberMoreThen10000(String num) {

        if (isBlank(num)) {
            return "0";
        }
        try {
            // Thousands separators are removed first, so "12,345" parses as 12345.
            num = num.replaceAll("\\,", "");
            double input = Double.parseDouble(num);
            // Zero or negative gives "0". Values below 10000 return the comma-free text unchanged,
            // so "9,999" becomes "9999".
            if (input <= 0) {
                return "0";
            } else if (input < 10000) {
                return num;
            }
            // Scales to units of ten thousand, rounded half up to one decimal: 12345 gives 1.2345,
            // then 1.2, output "1.2萬"; 10000 gives "1.0萬". Anything that rounds to 999.9 or more
            // is capped, so 9999999 (999.9999, rounded to 1000.0) gives "999.9萬".
            BigDecimal decimal = new BigDecimal(input / 10000);
            double temp = decimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (temp >= 999.9) {
                return "999.9" + "萬";
            }
            return temp + "萬";
        } catch (NumberFormatException e) {
            // Text that is not a number is logged and shown as "0".
            logger.error("changePlayTimes error! {}", e.toString());
            return "0";
        }
    }

    public static String changePlayTimes(String playTimes) {
        // Adds the play-count suffix to the formatted count, so "25000" becomes "2.5萬次播放" and
        // blank input "0次播放".
        return changeNumberMoreThen10000(playTimes) + "次播放";
    }

    /**
     * 将 Duration 转换成 时分钟秒
     *
     * @param duration second or millisecond
     * @return
     */
    public static String changeDuration(long duration) {
        // Values under 1000 are taken as seconds and turned into milliseconds; 1000 and above are
        // taken as milliseconds. So 125 and 125000 both give "02:05".
        if (duration < 1000) {
            duration *= 1000;
        }
        int second = (int) (duration / 1000);
        int sec = second % 60;
        int min = second / 60 % 60;
        // The hour field appears only when it is non-zero: 3725 seconds gives "01:02:05".
        int hor = second / 3600;
        return hor > 0 ? String.format("%02d:%02d:%02d", hor, min, sec) : String.format("%02d:%02d",
                min, sec);
    }

    /**
     * 将 Duration 转换成 时分钟秒
     *
     * @param duration second
     * @return
     */
    public static String changeDuration(int duration) {
        String durationStr = "";
        int totalInSence = duration; // 秒
        // Zero or negative seconds give "00:00".
        if (totalInSence <= 0) {
            return "00:00";
        }
        int totalInMinutes = totalInSence / 60;
        // Under an hour only minutes and seconds are shown: 125 gives "02:05".
        if (totalInMinutes < 60) {
            int second = totalInSence % 60;
            durationStr += intXToXX(totalInMinutes) + ":" + intXToXX(second);
        } else {
            int totalInHours = totalInMinutes / 60;
            if (totalInHours > 99) {
                // 如果时常大于99小时，则播放时间定为99小时59分钟59秒
                durationStr = "99:59:59";
            } else {
                int minutes = totalInMinutes % 60;
                // Seconds are what remains after whole hours and minutes: 3725 gives 62 total
                // minutes, so 1 hour and 2 minutes, and 3725 − 3600 − 120 = 5 seconds, output
                // "01:02:05".
                int second = totalInSence - totalInHours * 60 * 60 - minutes * 60;
                durationStr = String.format("%02d", totalInHours) + ":" + intXToXX(minutes) + ":"
                        + intXToXX(second);
            }
        }
        return durationStr;
    }

    /**
     * Pads 0–9 with a leading zero and prints 10–60 as they are; anything outside 0–60 becomes
     * "00". Callers pass minute and second remainders in 0–59.
     */
    private static String intXToXX(int intX) {
        String twoX = "00";
        if (intX >= 0 && intX < 10) {
            twoX = "0" + Integer.toString(intX);
        } else if (intX >= 10 && intX <= 60) {
            twoX = "" + intX;
        }
        return twoX;
    }

    /**
     * 字符串截取
     *
     * @param str 需要截取的字符串
     * @param length 需要截取的长度
     * @return
     */
    public static String subCharacter(String str, int length) {
        if (str == null) {
            return "";
        }
        // ASCII characters 1–126 count as half a unit and all others, such as CJK characters, as
        // one. Characters are kept while the running total stays within length: with length 1,
        // "abc" keeps "ab" (0.5, 1.0) and stops at 1.5, and "中文" keeps "中".
        double sum = 0;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {

            char indexChar = str.charAt(i);
            if (indexChar > 0 && indexChar < 127) {
                sum += 0.5;
            } else {
                sum++;
            }
            if (sum <= length) {
                sb.append(indexChar);
            } else {
                break;
            }
        }
        return sb.toString();
    }

    /**
     * Uses the same weighting as subCharacter and rounds the total half up: "abc" is 1.5 and
     * returns 2, and "中a" is also 1.5 and returns 2.
     */
    public static int calculateLength(CharSequence c) {
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = (int) c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return (int) Math.round(len);
    }

    public static String md5s(String strkey) {
        if (strkey == null) {
            return null;
        }

        String md5se;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes the bytes in the platform default charset, so for non-ASCII text the digest
            // depends on that charset.
            md.update(strkey.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuilder buf = new StringBuilder("");
            for (int offset = 0; offset < b.length; offset++) {
                // Each signed byte is shifted into 0–255 and written as lowercase hex, with a zero
                // added below 16, giving 32 characters.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            md5se = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            logger.error("md5s error ! {}", e.toString());
            // If MD5 is unavailable, the input itself is returned unhashed.
            md5se = strkey;
        }

        return md5se;
    }

    /**
     * 移动电话应符合的规则： 共 11 位数，且第 1 位为数字 1，并属于下列号段之一。
     *
     * @param phoneNum
     * @return 是否匹配
     */
    public static boolean isMobileNumber(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            return false;
        }
        // 移动的号段:
        // 134(0-8)、135、136、137、138、139、147、150、151、152、157、158、159、178、182、183、184、187、188
        String YD = "^1(34[0-8]|(3[5-9]|5[0127-9]|8[23478]|47|78)\\d)\\d{7}$";
        Pattern p1 = Pattern.compile(YD);
        Matcher m1 = p1.matcher(phoneNum);
        // 联通的号段:
        // 130、131、132、152、155、156、185、186
        String LT = "^1(3[0-2]|5[256]|8[56])\\d{8}$";
        Pattern p2 = Pattern.compile(LT);
        Matcher m2 = p2.matcher(phoneNum);
        // 电信的号段:
        // 133、153、180、189、1349
        String DX = "^1((33|53|8[09])[0-9]|349)\\d{7}$";
        Pattern p3 = Pattern.compile(DX);
        Matcher m3 = p3.matcher(phoneNum);

        if (m1.matches() || m2.matches() || m3.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isMobileNumberAll(String phoneNum) {
        if (TextUtils.isEmpty(phoneNum) || phoneNum.contains("@") || phoneNum.contains(".")) {
            return false;
        }
        // Accepts only digit strings with at least one non-zero digit, of any length: "0010"
        // passes, while "000" and "12a" fail.
        return (phoneNum.matches("^[0-9]*[1-9][0-9]*$"));
    }

    /**
     * 验证密码:
     *
     * @return 以数字和字母混合，最少6位，最长20位，必须有数字、字母
     */
    public static boolean isPassWord(String passWord) {
        if (TextUtils.isEmpty(passWord))
            return false;
        // The two lookaheads reject all-digit and all-letter strings, so "abc123" passes while
        // "123456" and "abcdef" fail. Only 6 to 20 ASCII letters and digits are allowed.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
        Matcher m = p.matcher(passWord);
        return m.matches();
    }

    /**
     * 验证邮箱
     *
     * @param email
     * @return
     */
    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email) || !(email.contains("@") && email.contains(".")))
            return false;
        return email.matches("^([a-z0-9A-Z]+[-|_|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
    }

    public static String getParamsString(Map<String, String> map) {
        StringBuilder buffer = new StringBuilder();
        if (map != null) {
            // Builds key=value pairs joined by & in the map's iteration order. Values are
            // URL-encoded but keys are not, and a null value becomes empty, so {q: "a b"} gives
            // "q=a+b".
            for (Map.Entry<String, String> param : map.entrySet()) {
                buffer.append("&");
                buffer.append(param.getKey());
                buffer.append("=");
                buffer.append(encodeUrl(param.getValue()));
            }
        }
        // Drops the & written before the first pair; a null or empty map gives "".
        if (buffer.length() > 1) {
            buffer.delete(0, 1);
        }
        return buffer.toString();
    }

    public static String encodeUrl(String url) {
        String encodeUrl = "";
        try {
            // Null is treated as empty text. URLEncoder writes a space as + and other reserved
            // characters as %XX in UTF-8.
            if (TextUtils.isEmpty(url)) {
                url = "";
            }
            encodeUrl = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            logger.warn("encodeUrl error! {}", e.toString());
            encodeUrl = url;
        }
        return encodeUrl;
    }

    /**
     * 判断QQ号码是否正确
     */
    public static boolean isQQNum(String str) {
        try {
            // Accepts 5 to 12 digits only. A null input makes matcher throw, which is caught and
            // gives false.
            String RegexStr = "^\\d{5,12}$";
            Pattern r = Pattern.compile(RegexStr);
            Matcher m = r.matcher(str);
            return m.matches();
        } catch (Exception e) {
            logger.error("isQQNum error! {}", e.toString());
            return false;
        }
    }

    public static String SHA1(String decript) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("SHA-1");
            digest.update(decript.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            // 字节数组转换为 十六进制 数
            for (byte aMessageDigest : messageDigest) {
                // Masking with 0xFF turns the signed byte into 0–255 before formatting, and
                // single-digit results get a leading 0, giving 40 lowercase hex characters.
                String shaHex = Integer.toHexString(aMessageDigest & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm is caught here, and then "" is returned.
            logger.error("SHA1 error !! {}", e.getMessage());
        }
        return "";
    }

    public static String getLastOneString(String string) {
        if (TextUtils.isEmpty(string))
            return "";
        // Returns the final char as a one-character string; null or empty input gives "".
        return string.substring(string.length() - 1);
    }

    public static String getFirstOneString(String string) {
        if (TextUtils.isEmpty(string))
            return "";
        return string.substring(0, 1);
    }

    /**
     * 转换视频时长 如果时间小于一小时显示五位即 00:00, 如果事件大于等于一小时显示 00:00:00
     *
     * @param duration 时长
     * @return
     */
    public static String formatDuration(long duration) {
        // Takes milliseconds only, unlike changeDuration(long): 125000 gives "02:05" and 3725000
        // gives "01:02:05", while anything under 1000 ms shows "00:00".
        int second = (int) (duration / 1000);
        int sec = second % 60;
        int min = second / 60 % 60;
        int hor = second / 3600;
        return hor > 0 ? String.format("%02d:%02d:%02d", hor, min, sec) : String.format("%02d:%02d",
                min, sec);
    }

    /**
     * 去除字符串中的 回车 换行 制表符 空格
     *
     * @param source
     * @return
     */
    public static String replaceBlank(String source) {
        String dest = "";
        if (source != null) {
            // \s* matches every run of whitespace, and also the empty string between characters,
            // so replaceAll removes all whitespace and leaves other text as it is. Null gives "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(source);
            dest = m.replaceAll("");
        }
        return dest;
    }

}
