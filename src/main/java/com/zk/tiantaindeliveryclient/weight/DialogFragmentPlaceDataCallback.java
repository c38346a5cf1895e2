package com.zk.tiantaindeliveryclient.weight;

/**
 * SelectPlaceDialogFragment 选完地区后回调宿主 Activity
 */
public interface DialogFragmentPlaceDataCallback {

    /**
     * @param areaCodeV3 第三级(区县)的 id
     * @param codeId     最后选中的一级地区的 id
     */
    void setPlaceText(String provinceName, String cityName, String countyName, String communityName, String areaCodeV3, String codeId);
}
