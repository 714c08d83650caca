package com.syvaria.until;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>
 * 关键字高亮处理
 * 高亮处理字符串的时候自动进行html标签过滤
 * 可多关键字，空格","或";"分割
 */
public class HighLightUtil {

    /**
     * Each entry is passed to replaceAll as a regex. "\\\\" matches one backslash, and new entries
     * with regex metacharacters need escaping.
     */
    private static final String KW_SPLIT_SYMBOLS[] = {" ", ",", ";", "/", "／", "、", "，", "；", "\\\\",
            "&", "&"};

    private static final String HL_LEFT = "<font color=\"#ff0000\">";

    private static final String HL_RIGHT = "</font>";

    private static Pattern htmlTagPattern = Pattern.compile("<([^>]*)>", Pattern.CASE_INSENSITIVE);

    /**
     * Exists only to create MatcherInfo, an inner class that needs an enclosing instance.
     */
    private static HighLightUtil instance = new HighLightUtil();

    private class MatcherInfo {

        private int start;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public String getMatcher() {
            return matcher;
        }

        public void setMatcher(String matcher) {
            this.matcher = matcher;
        }

        private int end;
        private String matcher;

    }

    /**
     * <p>
     * 根据给定的关键字(多)对字符串做高亮处理
     * 例:keyword="中国 职位",srcStr="中国的行业和职位",返回字符串为:&lt;font
     * color="#ff0000"&gt;中国&lt;/font&gt;的行业和&lt;font
     * color="#ff0000"&gt;职位&lt;/font&gt;
     *
     * @param kw      关键字
     * @param srcStr  原字符串
     * @return 高亮处理后的结果字符串
     */
    public static String highLight(String kw, String srcStr) {
        // A null keyword returns srcStr unchanged.
        if (kw != null) {
            // First pass splits srcStr into tag and text pieces without highlighting. The second
            // pass highlights only the text pieces.
            Pattern pattern = Pattern.compile(formatKw(kw), Pattern.CASE_INSENSITIVE);

            // 处理前先过滤html标签
            String valsArr[] = hlkw(htmlTagPattern.matcher(srcStr), srcStr, false).toArray(new String[]{});

            // 对符合条件的字符串加上高亮标记
            List<String> retList = hlkw(pattern, valsArr, true);
            return StringUtil.join(retList, "");
        } else {
            return srcStr;
        }
    }

    private static List<String> hlkw(Pattern p, String[] vals, boolean hl) {
        List<String> retList = new ArrayList<String>();

        // 处理过程,先过滤html标签，遍历已保留的文本实行过滤
        for (String val : vals) {
            // 标签的情况直接返回,不做过滤处理
            if (htmlTagPattern.matcher(val).find()) {
                // Tag pieces are copied as-is so markup is never highlighted.
                retList.add(val);
            } else {
                retList.add(StringUtil.join(hlkw(p.matcher(val), val, hl), ""));
            }
        }

        return retList;
    }

    /**
     * Splits val into unmatched and matched pieces, e.g. "ab中国cd" with keyword "中国" gives "ab",
     * the wrapped "中国", then "cd". Text after a match is added only after the last match; earlier
     * iterations add "".
     */
    private static List<String> hlkw(Matcher m, String val, boolean hl) {
        List<MatcherInfo> matchedList = new ArrayList<MatcherInfo>();
        while (m.find()) {
            MatcherInfo mi = instance.new MatcherInfo();
            mi.setStart(m.start());
            mi.setEnd(m.end());
            mi.setMatcher(m.group());
            matchedList.add(mi);
        }

        // 满足关键字条件的文本处理
        // 先将不匹配内容先收集起来，然后匹配的内容前/后加上替换标签
        List<String> retList = new ArrayList<String>();
        if (matchedList.size() > 0) {
            int start = 0;
            int len = matchedList.size();
            for (int i = 0; i < len; i++) {
                MatcherInfo mch = matchedList.get(i);
                String ub = val.substring(start, mch.getStart());
                String ub2 = "";
                if (i == len - 1) {
                    ub2 = val.substring(mch.getEnd());
                }
                retList.add(ub);
                retList.add((hl ? HL_LEFT : "") + mch.getMatcher() + (hl ? HL_RIGHT : ""));
                retList.add(ub2);
                start = mch.getEnd();
            }
        } else {
            // 没有满足条件的
            retList.add(val);
        }
       return retList;
    }

    /**
     * <p>
     * 关键字的格式化
     * 1.关键字中多个分割符的合并统一到分号分割
     * 2.包含关系的关键字长的排在前面
     * 3.分割符分隔的关键字用"|"拼成正则表达式
     * 例:"中国 职位" ==&gt; 中国|职位
     *
     * @param kw 关键字
     * @return 格式化后的正则表达式
     */
    private static String formatKw(String kw) {
        for (String symbol : KW_SPLIT_SYMBOLS) {
            kw = kw.replaceAll(symbol, ";");
        }
        String[] kwArrTmp = kw.split(";");
        List<String> kwArrList = new ArrayList<String>();
        for (String s : kwArrTmp) {
            if (s != null && !"".equals(s.trim())) {
                kwArrList.add(s);
            }
        }
        // 关键字按从长到短排序
        Collections.sort(kwArrList, new Comparator<String>() {
            public int compare(String o1, String o2) {
                return o1.indexOf(o2) > -1 ? (o1.length() > o2.length() ? -1 : 0)
                        : (o2.indexOf(o1) > -1 ? (o2.length() > o1.length() ? 1 : 0) : 0);
            }
        });
        String retStr = StringUtil.join(kwArrList, "|");
        // Escapes ?, ., + and * so they match literally.
        retStr = retStr.replaceAll("[?]", "\\\\?");
        retStr = retStr.replaceAll("[.]", "\\\\.");
        retStr = retStr.replaceAll("[+]", "\\\\+");
        retStr = retStr.replaceAll("[*]", "\\\\*");
        return retStr;
    }
}
