/*
 * Filters typing in a decimal rate field. It rewrites a "." typed into empty text and a "0" typed
 * after a lone "0", and refuses input once five digits follow the point. An edit is accepted only
 * if the whole resulting text parses into the range; otherwise it is dropped and a toast shows
 * maxRate. Returning null keeps the input, and returning "" drops it.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.talmeza.wangshangcheshi.utils.MyToast;

public class InputFilterMinMax implements InputFilter {

    private float minRate, maxRate;

    public InputFilterMinMax(float minRate, float maxRate) {
        this.minRate = minRate;
        this.maxRate = maxRate;
    }

    public InputFilterMinMax(String minRate, String maxRate) {
        this.minRate = Float.valueOf(minRate);
        this.maxRate = Float.valueOf(maxRate);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            if(source.equals(".") && dest.toString().length() == 0
            ) {
                return "0.";
            }
            // A "0" typed after a lone "0" becomes ".", so "0" then "0" gives "0.", not "00".
            if(source.equals("0") && dest.toString().equals("0")) {
                return ".";
            }
            // strLen counts the point and the digits after it, so 6 means five decimals; the check
            // applies wherever the cursor is.
            if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int strLen = dest.toString().substring(index).length();
                    if (strLen == 6) {
                        return "";
                    }
            }
            //拼凑出最新的字符串
            if (start == end) {
                return null;
            }
            String newVal = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();

            // Text that does not parse, such as "1.2.", throws, lands in the catch and is dropped
            // without a toast.
            float input = Float.valueOf(newVal);
            if (inRange(minRate, maxRate, input))
                return null;
            MyToast.showToastMessage("贷款利率上限为" + maxRate + "%");
        } catch (Exception nfe) {
        }
        return "";
    }

    /**
     * Inclusive at both ends, and works with the bounds in either order.
     */
    private boolean inRange(float a, float b, float c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
