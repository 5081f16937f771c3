/*
 * Reads a dimens.xml from a fixed path line by line and divides each dimen value by 0.32. It then
 * prints the rebuilt text and writes it to a values-xxhdpi file through writeTextFile. Lines
 * without a closing dimen tag are copied unchanged, and main just runs the conversion.
 */
package com.talmeza.wangshangcheshi.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DecimalFormat;

public class DimensTool {
    public static void main(String[] args) {
        convertDimensToXxhdpi();
    }

    /**
     * 通过1x的分辨率的dimens文件转化成xxhdpi分辨率的dimens
     */
     public static void convertDimensToXxhdpi() {
        File file = new File("/Users/user/Downloads/dimens.xml");
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        try {
            System.out.println("生成不同分辨率：");
            reader = new BufferedReader(new FileReader(file));
            String tempString = null;
            // 一次读入一行，直到读入null为文件结束
            while ((tempString = reader.readLine()) != null) {
                // Each matching line must hold one whole element with a two-character unit. For
                // example, <dimen name="base104dp">100.00dp</dimen> splits into a header up to the
                // first '>', an end starting two characters before the last '<' (dp</dimen>), and
                // numStr 100.00.
                if (tempString.contains("</dimen>")) {
                    String header = tempString.substring(0,
                            tempString.indexOf(">") + 1);
                    String end = tempString.substring(tempString.lastIndexOf("<") - 2);
                    String numStr = tempString.substring(
                            tempString.indexOf(">") + 1,
                            tempString.indexOf("</dimen>") - 2);
                    // A value that is not a number throws NumberFormatException, which the
                    // IOException handler below does not catch.
                    Float num = Float.valueOf(numStr);

                    // With this pattern, 100.00 / 0.32 = 312.5 is written as 312.50.
                    DecimalFormat df = new DecimalFormat("##0.00");
                    // 数值除以 0.32 换算为 xxhdpi 下的值
                    float y = 1 * num * 1.0f / 0.32f;
                    sb.append(header + df.format(y) + end);

                    sb.append("\n");
                } else {
                    sb.append(tempString);
                    sb.append("\n");
                }
            }



            reader.close();
            System.out.println("<!--  xxhdpi -->");
            System.out.println(sb);
            writeTextFile("D:/dimens/values-xxhdpi/dimens.xml", sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Overwrites path with content plus a trailing line separator. Closing the PrintWriter in
     * finally flushes the buffer, and an IOException on opening is only printed.
     */
    public static void writeTextFile(String path, String content) {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new BufferedWriter(new FileWriter(path)));
            pw.println(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (pw != null) {
                pw.close();
            }
        }
    }
}
