/*
 * Builds an Android dimens resource of 1920 entries, base1dp through base1920dp, each holding i
 * divided by a scale factor in dp, and writes it pretty-printed into DOWNLOAD_DIR; main runs it
 * once with scale 1.04.
 */
package com.talmeza.wangshangcheshi.utils;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;

import org.dom4j.Branch;
import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

public class DimenConverter {

    /*  dimens.xml 输出路径 */
    private static final String DOWNLOAD_DIR = "/Users/user/Downloads";
    private static final String DIMENS_FILE_NAME = "dimens.xml";

    /**
     * @param fileName dp File 文件名称
     * @param scale    dp 值按 scale 换算
     */
    public static void generateDimens(String fileName, double scale) {
        // Two decimal places with at least one integer digit, so 1 / 1.04 = 0.9615… prints as
        // 0.96.
        DecimalFormat format = new DecimalFormat("#0.00");
        Document document = DocumentHelper.createDocument();
        document.setXMLEncoding("utf-8");

        /* 生成dimens.xml文件 */
        Branch rootElement = document.addElement("resources");
        for (int i = 1; i <= 1920; i++) {
            Element elementItem = rootElement.addElement("dimen");
            elementItem.addAttribute("name", "base" + i + "dp");
            // With scale 1.04, i = 104 yields the name base104dp and the text 100.00dp.
            elementItem.setText(format.format(i / scale) + "dp");
        }

        XMLWriter writer = null;
        try {
            OutputFormat outputFormat = OutputFormat.createPrettyPrint();
            outputFormat.setEncoding("UTF-8");
            writer = new XMLWriter(new FileWriter(new File(DOWNLOAD_DIR, fileName)), outputFormat);
            writer.write(document);
            // Any exception while opening or writing the file is printed and swallowed, so callers
            // see no failure.
            writer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        generateDimens(DIMENS_FILE_NAME, 1.04);
        System.out.println("生产完毕");
    }

}
