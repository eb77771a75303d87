/*
 * Plain holder for one CITY_SELECTED row, read and written column by column by CitySelectedDao;
 * every field is a boxed type so that null can stand for a NULL column.
 */
package com.beltano.linan.function.goodsSource.adapter;

/** 
 * Entity mapped to table "CITY_SELECTED".
 */
public class CitySelected {

    private Integer selectPostion;
    private Integer areaPostion;
    private Boolean isSelect;
    private String code;
    /**
     * Row key; it stays null until an insert, and then the DAO fills it with the new row id.
     */
    private Long id;

    public CitySelected() {
    }

    public CitySelected(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the same column order that the DAO reads from a cursor.
     */
    public CitySelected(Integer selectPostion, Integer areaPostion, Boolean isSelect, String code, Long id) {
        this.selectPostion = selectPostion;
        this.areaPostion = areaPostion;
        this.isSelect = isSelect;
        this.code = code;
        this.id = id;
    }

    public Integer getSelectPostion() {
        return selectPostion;
    }

    public void setSelectPostion(Integer selectPostion) {
        this.selectPostion = selectPostion;
    }

    public Integer getAreaPostion() {
        return areaPostion;
    }

    public void setAreaPostion(Integer areaPostion) {
        this.areaPostion = areaPostion;
    }

    public Boolean getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
