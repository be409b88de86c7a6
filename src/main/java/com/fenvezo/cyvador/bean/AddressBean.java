/*
 * Holds one delivery address as plain public fields with a getter and setter for each: the
 * contact's name and mobile, the address split into province, city and district plus the street
 * line, its rid, and whether it is the default.
 */
package com.fenvezo.cyvador.bean;

/**
 * A delivery address. isDefault is a JSON boolean, read by the list and edit screens as one.
 */
public class AddressBean {

    /**
     * Kept as text, unlike the int rid of some other beans.
     */
    public String rid;
    public String name;
    public String mobile;
    public String province;
    public String city;
    public String district;
    public String address;
    /**
     * A primitive boolean, so it reads false until set; there is no "unknown" state.
     */
    public boolean isDefault;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }
}
