package com.talmeza.wangshangcheshi.ui.eventbus;

/**
 * The province picked in the address list: its name and its id (a number as text).
 */
public class ProvinceEvent {

    private String provinceName;
    private String provinceId;

    public ProvinceEvent(String provinceName, String provinceId) {
        this.provinceName = provinceName;
        this.provinceId = provinceId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }
}
