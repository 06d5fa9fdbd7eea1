package com.tool.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {

    Pattern numberPattern;                          //数字正则表达式

    private static final int maxDecimals = 2;       //小数位数
    private static final int maxValue = Integer.MAX_VALUE;      //最大值限制
    private static final String decimalPoint = ".";
    private static final String zeroString = "0";

    public DecimalInputFilter() {
        // Matches any run of digits and dots, including several dots, and the empty string. It is
        // used only as a whole-string match.
        numberPattern = Pattern.compile("([0-9]|\\.)*");
    }

    /**
     *
     * @param source The new CharSequence to be inserted: 从软键盘输入或从剪切板输入，其他不受限制
     * @param start The  start of the range of characters from the new CharSequence that will be inserted.
     * @param end   The end of the range (exclusive) of characters from the new CharSequence that will be inserted.
     * @param dest  The current CharSequence content of the field
     * @param dstart The  start of the range of characters in the current CharSequence that will be replaced by the characters from the new CharSequence.
     * @param dend  The end of the range (exclusive) of characters in the current CharSequence that will be replaced by the characters from the new CharSequence.
     * @return
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // Returning "" drops the inserted text. Returning dest.subSequence(dstart, dend) keeps the
        // replaced range as it was.
        String sourceText = source.toString();
        String destText = dest.toString();

        /**
         * 根据正则表达式, 首先限制用户只能输入(数字,点号).
         */
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source is a deletion; returning "" lets it proceed.
            return "";
        }
        Matcher matcher = numberPattern.matcher(source);

        if (destText.contains(decimalPoint)) {/* 1. 原有子类包含点号 */
            if (!matcher.matches()) {           //如果新加入的字符串不全是(数字,点号), 则屏蔽
                return "";
            } else {
                /* 如果新加入的是点号则不处理 */
                if (decimalPoint.equals(sourceText)) {      //在输入框, 加入小数点
                    return "";
                }

                //--未来的 输入框中的数字长度
                int dotIndex = destText.indexOf(decimalPoint);    //获取小数点的位置
                // Counts chars from the dot to the start of the replaced range. With "3.14", the
                // cursor at the end and the dot at 1, len is 3 > 2, so the digit is dropped. Before
                // the dot, or when the replaced range holds the dot, len is zero or less, so the
                // edit is allowed.
                int len = dstart - dotIndex;                          //获取小数部分的长度, 保留原来的小数点?

                if(len > maxDecimals){
                    return dest.subSequence(dstart, dend);  //不进行处理(丢弃新加入的数字)
                }
            }
        } else { /* 2. 原有子类不包含点号 */
            if (!matcher.matches()) {           //如果新加入的字符串不全是(数字,点号), 则屏蔽
                return "";
            } else {
                /* 如果新加入的是点号, 且源没有东西, 则不处理 */
                if ((decimalPoint.equals(sourceText) || zeroString.equals(sourceText))
                        && TextUtils.isEmpty(destText)) {
                    return "";
                }
            }
        }

        //增加点号后, 未来的 输入框中的数字大小(最终结果 需要)
        String newText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
        Double result;
        try {
            result = Double.parseDouble(newText);
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }
        //判断数字大小
        if (result > maxValue) {            //超过最大值
            return dest.subSequence(dstart, dend);
        }

        // The source text replaces dest[dstart, dend).
        return sourceText;
    }
}
