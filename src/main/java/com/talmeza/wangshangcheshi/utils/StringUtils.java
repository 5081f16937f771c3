/*
 * Provides stateless string helpers for emptiness checks, regex validation, joining, stream
 * conversion, decimal formatting, file naming and splitting addresses into province, city and
 * district. Masking runs through maskSensitiveInfo, which builds candidate matchers with
 * matchOrNull, picks the first that matches the whole input, and passes it to maskMatchedGroups to
 * star out the middle group. Link ID extraction starts in extractIdFromLink, which sends links
 * containing "cheshihao" to extractIdFromUrl and otherwise URL-decodes the link and pulls digit
 * runs from it. extractSecondId repeats that decoding and segment search but returns the second
 * digit run. The only shared state is the constant regex strings.
 */
package com.talmeza.wangshangcheshi.utils;

import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Goes through toString, so any object whose toString is empty counts as empty, while a string
     * of spaces does not.
     */
    public static boolean isEmptyObject(Object value){
        return value==null||value.toString().length()==0;
    }
    /**
     * Unlike isBlank, a whitespace-only string such as "  " is not empty here.
     */
    public static boolean isEmpty(String value){
        return value==null||value.length()==0;
}

    /**
     * 判断任一字符串是否为空
     */
    public static boolean isAnyEmpty(String... values) {
        // A null array or a call with no arguments counts as empty, so isAnyEmpty() returns true.
        if (values == null || values.length == 0) {
            return true;
        }
        for (String value : values) {
            if (value == null || value.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 验证小数格式
     */
    private static final String DECIMAL_REGEX = "\\d*\\.{0,1}\\d*";

    /**
     * The pattern is compiled on every call, and every part of DECIMAL_REGEX is optional, so "",
     * ".", "12.", ".5" and "12" all match while "-1" and "1.2.3" do not; str must not be null.
     */
    public static boolean isDecimal(String str) {
        return Pattern.compile(DECIMAL_REGEX).matcher(str).matches();
    }

    /**
     * 去除空值和重复值。
     * 如：str:{"ssss", "asss", "", "ssss"}，返回：{"ssss", "asss"}
     */
    public static ArrayList<String> toDistinctNonEmptyList(String[] str) {
        // Keeps the first occurrence of each value in input order, and a null element is kept once
        // because "".equals(null) is false; contains scans the list, so the cost grows with the
        // square of the input length.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < str.length; i++) {
            if (!list.contains(str[i]) && !"".equals(str[i])) {
                list.add(str[i]);
            }
        }
        return list;
    }

    /*** 验证正则 ***/
    private static final String ALPHANUMERIC_REGEX = "[A-Za-z0-9]*";

    /**
     * matches requires the whole string to fit the regex, not just a substring, and the regex is
     * recompiled on every call.
     */
    public static boolean matchesRegex(String regex, String str) {
        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(str).matches();
    }

    /*** 屏蔽敏感信息：将第二组替换为星号 ***/
    private static String maskMatchedGroups(String info, Matcher matcher) {
        // Because the matcher has matched the entire input, each replaceAll returns only the text
        // of one group, e.g. tel on "13812345678" gives "138", "1234" and "5678", which becomes
        // "138****5678"; a blank middle group returns the input unchanged.
        if (isNotBlank(info) && matcher != null && matcher.matches() && matcher.matches()) {
            String result = matcher.replaceAll("$1");
            String toMask = matcher.replaceAll("$2");
            String toAppend = matcher.replaceAll("$3");
            if (isNotBlank(toMask)) {
                String masked = "";
                // One star per masked character, so the result keeps the input's length.
                for (int j = 0; j < toMask.length(); j++) {
                    masked += "*";
                }
                result += masked + toAppend;
                return result;
            } else {
                return info;
            }
        } else {
            return info;
        }
    }

    /*** 将ArrayList的中所有字符串使用逗号拼起来 ***/
    public static String joinWithComma(ArrayList<String> list) {
        // Appends a comma after each element and then drops the final one, e.g. ["a", "b"] gives
        // "a,b,", which becomes "a,b"; a null or empty list gives "".
        String output = "";
        if (list != null && list.size() > 0) {
            for (String s : list) {
                output += s + ",";
            }
            output = output.substring(0, output.length() - 1);
        }
        return output;
    }

    /*** 将ArrayList的中所有字符串使用指定的分隔符拼起来 ***/
    public static String joinWithSeparator(ArrayList<String> list, String separator) {
        // Appends the separator after each element and then removes the final character, e.g.
        // ["a", "b"] with ";" gives "a;b".
        String output = "";
        if (list != null && list.size() > 0) {
            for (String s : list) {
                output += s + separator;
            }
            output = output.substring(0, output.length() - 1);
        }
        return output;
    }

    /*** 将流数据转成String ***/
    public static String readStreamToString(InputStream is) {
        // Reads 1 KB chunks until read returns -1 and decodes the bytes with the platform default
        // charset; on an IOException the result stays "", and the stream is left open for the
        // caller.
        String result = "";
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baous = new ByteArrayOutputStream();
        try {
            int len = 0;
            while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                baous.write(buffer, 0, len);
            }
            byte[] data = baous.toByteArray();
            result = new String(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*** 将String转成流数据 ***/
    public static InputStream stringToInputStream(String str) {
        // Encodes with the platform default charset, the same one readStreamToString decodes with.
        return new ByteArrayInputStream(str.getBytes());
    }

    /*** 将浮点数按照指定格式转成字串 ***/
    public static String formatWithPattern(String pattern, double d) {
        // DecimalFormat uses the default locale's symbols and HALF_EVEN rounding, e.g. "#####0.00"
        // turns 3.14159 into "3.14" and 5 into "5.00".
        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(d);
    }

    public static String formatMoney(String money){
        // Double.valueOf throws NumberFormatException for non-numeric text, so money must be a
        // number string, e.g. "12.5" gives "12.50".
        return formatWithPattern("#####0.00",Double.valueOf(money));
    }

    /**
     * 个人隐私保护：隐藏手机号、邮箱等的中间部分
     */
    public static String maskSensitiveInfo(String origin) {
        Matcher tel = matchOrNull(origin, "(1\\d{2})(\\d{4})(\\d{4})");
        boolean isTel = tel != null && tel.matches();
        Matcher common = matchOrNull(origin, "(\\w{3})(\\w*)(\\w{4})");
        boolean isCommon = common != null && common.matches();
        Matcher email = matchOrNull(origin, "([a-z0-9A-Z_-]{4})([a-z0-9A-Z_-]*)(@[a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.+[a-zA-Z\\.]{2,})");
        boolean isEmail = email != null && email.matches();

        if (isTel) {
            return maskMatchedGroups(origin, tel);
        }
        if (isEmail) {
            return maskMatchedGroups(origin, email);
        }
        if (isCommon) {
            return maskMatchedGroups(origin, common);
        }
        return origin;
    }

    /**
     * A null a is treated as "", so (null, "") is true, while a null b always gives false, even
     * for (null, null).
     */
    public static boolean equalsNullSafe(String a, String b) {
        if (a == null) {
            a = "";
        }
        return a.equals(b);
    }


    /**
     * 从新闻、视频url链接里提出ID
     */
    private static String extractIdFromUrl(String link) {
        // The presence of "/news/" picks which pattern to use, e.g. "/news/123.html" gives "123".
        // When that pattern fails, the first digit run anywhere in the link is used, and "" is
        // returned when the link has no digits at all.
        Pattern pattern = null;
        Matcher matcher = null;
        String digit;
        String regEx = link.contains("/news/") ? "/news/(\\d+)\\.html" : "/video/(\\d+)\\.html";
        pattern = Pattern.compile(regEx);
        matcher = pattern.matcher(link);
        if (matcher.find()) {
            digit = matcher.group(1);
        }
        else {
            pattern = Pattern.compile("\\d+");
            matcher = pattern.matcher(link);
            if (matcher.find()) {
                digit = matcher.group(0);
            }
            else {
                digit = "";
            }
        }
        return digit;
    }


    /**
     * 去除末尾的0
     */

    public static String trimTrailingZeros(String origin) {
        // Only runs when a dot appears after index 0. The anchored pattern strips every trailing
        // zero, then a trailing dot goes too: "12.500" becomes "12.5", and "3.000" becomes "3."
        // and then "3". "100" has no dot and ".50" has its dot at index 0, so both are returned
        // unchanged.
        if (origin.indexOf(".") > 0) {
            origin = origin.replaceAll("0+?$", "");//去掉多余的0
            origin = origin.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        return origin;
    }


    /**
     * This is a plain substring test on the first string; a null or empty first string gives
     * false, and value must not be null.
     */
    public static boolean containsNullSafe(String collection, String value) {
        if (isEmpty(collection)) {
            return false;
        } else {
            return collection.indexOf(value) > -1;
        }
    }

    public static boolean containsIgnoreCase(String collection, String value) {
        if (isEmpty(collection)) {
            return false;
        } else {
            // Both sides are lowercased with the default locale before the substring test.
            return collection.toLowerCase().indexOf(value.toLowerCase()) > -1;
        }
    }

    public static boolean isBlank(String str) {
        // trim removes only characters at or below U+0020, so a string of other whitespace, such
        // as a full-width space, is not blank.
        if(str==null) return true;
        if(str.length()==0) return true;
        return str.trim().length()==0;
    }
    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }
    /**
     * 拆分省市区
     */
    public static String[] splitProvinceCityDistrict(String address) {
        // Always returns three elements, with "" for any part not found, and a null or empty
        // address gives ["", "", ""]. The branches are tried in order: 省, then 市, then 自治区, so any
        // address containing 市 never reaches the 自治区 branch. For example, "河北省正定县南关" gives "河北省",
        // "正定县" and "南关", while "北京市朝阳区建国路" gives "北京市", "朝阳区" and "建国路".
        String province = "";
        String city = "";
        String district = "";
        if (address != null && !"".equals(address)) {
            if (address.contains("省")) {
                int index = address.lastIndexOf("省") + 1;
                province = address.substring(0, index);
                // The max keeps the city end from falling before the province end when there is no
                // 县. In that case the city is "" and everything after 省 goes to the district.
                int cityindex = Math.max(address.lastIndexOf("县") + 1, index);
                city = address.substring(index, cityindex);
                district = address.substring(cityindex, address.length());
            } else if (address.contains("市")) {
                int cityindex = address.lastIndexOf("市") + 1;
                province = address.substring(0, cityindex);
                int districtindex = address.lastIndexOf("区") + 1;
                city = address.substring(cityindex, districtindex);
                district = address.substring(districtindex, address.length());
            } else if (address.contains("自治区")) {
                int cityindex = address.lastIndexOf("自治区") + "自治区".length();
                province = address.substring(0, cityindex);
                int districtindex = Math.max(address.lastIndexOf("市") + 1, cityindex);
                city = address.substring(cityindex, districtindex);
                district = address.substring(districtindex, address.length());
            }
        }
        return new String[]{province, city, district};
    }

    /**
     * 根据时间戳创建文件名称
     */
    public static String generateTimestampedName(String prefix, String ext) {
        // The date and the millisecond suffix come from the same instant, and the date uses the
        // default time zone, giving names shaped like yyyy_MM_dd_thread_<prefix><millis><ext>.
        long currentTimeMillis = System.currentTimeMillis();
        Date date = new Date(currentTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
        String dateStamp = sdf.format(date);
        return dateStamp + "_thread_" + prefix + currentTimeMillis + ext;
    }

    /**
     * 生成图片的名称
     */
    public static String buildTempPngPath() {
        // Points at the external storage root, and two calls in the same millisecond return the
        // same path.
        long currentTimeMillis = System.currentTimeMillis();
        String fileName ="_thread_"+ currentTimeMillis + ".png";
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        return filePath+"/"+fileName;
    }

    /**
     * 生成一个唯一文件名
     */
    public static String generateUniqueFileName(String prefix, String fileName) {
        // Only the extension of fileName is kept, e.g. "photo.jpg" gives "<uuid>.jpg". A name
        // without an extension leaves the result ending in ".".
        return UUID.randomUUID() + "." + StringUtils.getFileExtension(fileName);
    }

    // 获取文件的后缀
    public static String getFileExtension(String filename) {
        if ((filename != null) && (filename.length() > 0)) {
            // Takes the text after the last dot, e.g. "a.tar.gz" gives "gz" and ".bashrc" gives
            // "bashrc". A name ending in a dot, or one with no dot, gives "".
            int i = filename.lastIndexOf('.');
            if ((i > -1) && (i < (filename.length() - 1))) {
                return filename.substring(i + 1);
            }
        }
        return "";
    }

    public static String formatPrice(Double price) {
        // Matches formatMoney's output, because the extra # digits are optional, e.g. 7.0 gives
        // "7.00".
        return new DecimalFormat("######0.00").format(price);
    }

    /**
     * 从汽车的链接里提取出ID
     */
    public static String extractIdFromLink(String link) {
        // Links containing "cheshihao" skip URL decoding and go straight to the news/video path
        // match.
        if (link.contains("cheshihao")) {
            return extractIdFromUrl(link);
        }
        String stringurl = "";
        try {
            // URL decoding turns %xx escapes into characters and '+' into a space before digits
            // are searched.
            stringurl = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        //把所有数字从这一段里找出来
        String r = "\\d+";
        Pattern pattern = Pattern.compile(r);
        Matcher matcher = null;
        // When a marker such as "model_" appears, only the path segments containing a marker are
        // searched, e.g. "/car/model_456/detail" gives "456". If no such segment has digits, the
        // result is "" with no fallback to the rest of the link.
        if (stringurl.contains("app_video_") || stringurl.contains("bseries_") || stringurl.contains("model_")
                || stringurl.contains("app_svideo_")) {
            String arr[] = stringurl.split("/");
            for (String str : arr) {
                if (str.contains("app_video_") || str.contains("bseries_") || str.contains("model_")
                        || str.contains("app_svideo_")) {
                    matcher = pattern.matcher(str);
                    if (matcher.find()) {
                        return matcher.group(0);
                    }
                }
            }
            return "";
        }
        matcher = pattern.matcher(stringurl);
        // Returns on the first find, so this yields the first digit run anywhere in the decoded
        // link.
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /*** 提取出最后一个数字 ***/
    public static String getLastNumber(String str) {
        // Each find overwrites the result, so the last digit run wins, e.g. "a12b34" gives "34";
        // with no digits the result is "".
        String number = "";
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(str);
        while (matcher.find()) {
            number = matcher.group();
        }
        return number;
    }

    /*** 解析第一个&之后的键值对参数 ***/
    public static Map<String, String> parseQueryParams(String url) {
        // Everything up to the first '&' is dropped, including any '?' parameter, so
        // "p?x=1&a=2&b=" gives {a=2, b=""}. Without any '&', begin is -1 and the whole string is
        // parsed.
        int begin = url.indexOf("&");
        String params = url.substring(begin + 1);
        String[] kv = params.split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String p : kv) {
            // The limit of -1 keeps a trailing empty value, so "b=" still yields two elements. A
            // later duplicate key overwrites an earlier one, and in "c=x=y" only "x" is stored.
            String[] s = p.split("=", -1);
            map.put(s[0], s[1]);
        }
        return map;
    }

    /*** 参数检查 ***/
    private static Matcher matchOrNull(String origin, String regex) {
        Matcher matcher = null;
        // Returns null for blank input, so callers must check for null before calling matches, as
        // maskSensitiveInfo does.
        if (isNotBlank(origin)) {
            Pattern pattern = Pattern.compile(regex);
            matcher = pattern.matcher(origin);
            return matcher;
        }
        return matcher;
    }

    /**
     * 提取第二个num
     */
    public static String extractSecondId(String link) {
        // Uses the same decoding and marker-segment rules as extractIdFromLink, with no
        // "cheshihao" shortcut. The counter carries across segments, so "/model_12_34/" gives "34"
        // and "/bseries_5/model_6" gives "6"; fewer than two digit runs gives "".
        String stringurl = "";
        try {
            stringurl = URLDecoder.decode(link, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //把所有数字从这一段里找出来
        String r = "\\d+";
        int i = 0;
        Pattern pattern = Pattern.compile(r);
        Matcher matcher = null;
        if (stringurl.contains("app_video_") || stringurl.contains("bseries_") || stringurl.contains("model_")
                || stringurl.contains("app_svideo_")) {
            String arr[] = stringurl.split("/");
            for (String str : arr) {
                if (str.contains("app_video_") || str.contains("bseries_") || str.contains("model_")
                        || str.contains("app_svideo_")) {
                    matcher = pattern.matcher(str);
                    while (matcher.find()) {
                        i++;
                        if (i == 2) {
                            return matcher.group(0);
                        }
                    }
                }
            }
        } else {
            matcher = pattern.matcher(stringurl);
            while (matcher.find()) {
                i++;
                if (i == 2) {
                    return matcher.group(0);
                }
            }
        }
        return "";
    }

    public static boolean isAlphanumeric(String str) {
        // The pattern is a star over ASCII letters and digits, so "" also matches.
        Pattern pattern = Pattern.compile(ALPHANUMERIC_REGEX);
        return pattern.matcher(str).matches();
    }
}
