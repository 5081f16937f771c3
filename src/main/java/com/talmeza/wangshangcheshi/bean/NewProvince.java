/*
 * Models a response of letter groups, each DataDTO holding a letter and the Province.DataEntity
 * list filed under it.
 */
package com.talmeza.wangshangcheshi.bean;

import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexPinyinBean;
import java.util.List;

public class NewProvince extends RBResponse {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Extends BaseIndexPinyinBean and answers both getTarget and getSuspensionTag with the same
     * letter field, so the two always match. A null letter yields null from both.
     */
    public static class DataDTO extends BaseIndexPinyinBean {
        private String letter;
        private List<Province.DataEntity> list;

        public String getLetter() {
            return letter;
        }

        public List<Province.DataEntity> getList() {
            return list;
        }

        @Override
        public String getTarget() {
            return letter;
        }

        @Override
        public String getSuspensionTag() {
            return letter;
        }
    }
}
