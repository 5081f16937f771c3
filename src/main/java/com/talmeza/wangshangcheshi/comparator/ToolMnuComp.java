/*
 * Orders tool-menu entries by where their title sits in a fixed list of ten titles, so a sort with
 * this comparator follows that list's order.
 */
package com.talmeza.wangshangcheshi.comparator;

import com.talmeza.wangshangcheshi.bean.NewsItem;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ToolMnuComp implements Comparator<NewsItem.DataEntity.ToolMenu> {

    private List<String> menuTitles = Arrays.asList("上市新车", "销量排行", "条件选车", "车型对比", "购车计算器", "新能源口碑",
            "底价查询", "经销商", "豪华二手车", "车主服务");

    @Override
    public int compare(NewsItem.DataEntity.ToolMenu toolMenu1, NewsItem.DataEntity.ToolMenu toolMenu2) {
        int toolMenu1Index = menuTitles.indexOf(toolMenu1.getTitle());
        int toolMenu2Index = menuTitles.indexOf(toolMenu2.getTitle());
        // indexOf gives -1 for a title not in the list, so an unlisted title (-1) against the
        // fourth listed title (3) compares negative and the unlisted one sorts first; two unlisted
        // titles compare equal.
        return Integer.compare(toolMenu1Index, toolMenu2Index);
    }
}
