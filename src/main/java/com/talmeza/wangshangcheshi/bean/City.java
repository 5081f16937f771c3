/*
 * Holds a list of entries, each a city id and name kept as Strings; the list is null when unset
 * and is returned without copying.
 */
package com.talmeza.wangshangcheshi.bean;

import java.util.List;

public class City extends RBResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String cityID;
        private String cityNameC;

        public String getCityID() {
            return cityID;
        }

        public String getCityNameC() {
            return cityNameC;
        }
    }
}
