/*
 * Holds a seller's profile as 23 public fields with one getter and one setter each, and no checks
 * or derived values. Five constructors fill different subsets of the fields: none, only full_name,
 * eight shop fields, only the two shop names, or all of them. Any field a constructor skips keeps
 * the Java default, which is 0 for seller_id and shop_type_id and null for every string. So code
 * reading a profile built by a short constructor must expect nulls in the fields it did not pass.
 */
package com.brarenix.smartpos.common.model;

public class SellerProfileModel {
    public int seller_id;
    public String full_name;
    public String shop_name_en;
    public String shop_name_bn;
    public int shop_type_id;
    public String shop_address;
    public String email;
    public String trade_no;
    public String nid_no;
    public String bank_name;
    public String bank_ac_type;
    public String bank_ac_no;
    public String branch_name;
    public String doc1;
    public String doc2;
    public String doc3;
    public String pp;
    public String cp;
    /**
     * geoLocation, lati and longi are three separate strings; nothing here checks or keeps them in
     * line with each other.
     */
    public String geoLocation;
    public String lati;
    public String longi;
    public String seller_mob_nb;
    /**
     * A String, unlike seller_id, which is an int.
     */
    public String reference_id;


    /**
     * Every field keeps its default, so callers fill the profile through the setters or the public
     * fields.
     */
    public SellerProfileModel() {

    }

    /**
     * Only full_name is set; seller_id and shop_type_id are 0 and every other string is null.
     */
    public SellerProfileModel(String full_name) {
        this.full_name = full_name;
    }

    /**
     * Sets the id, full_name, both shop names, shop type, address, trade_no and nid_no. Email, the
     * bank fields, doc1 to doc3, pp, cp, the location fields, seller_mob_nb and reference_id stay
     * null.
     */
    public SellerProfileModel(int seller_id, String full_name, String shop_name_en, String shop_name_bn, int shop_type_id, String shop_address, String trade_no, String nid_no) {
        this.seller_id = seller_id;
        this.full_name = full_name;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.shop_type_id = shop_type_id;
        this.shop_address = shop_address;
        this.trade_no = trade_no;
        this.nid_no = nid_no;
    }

    /**
     * Only the two shop names are set, so seller_id and shop_type_id stay 0.
     */
    public SellerProfileModel(String shop_name_en, String shop_name_bn) {
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
    }

    /**
     * Parameters follow the field declaration order one for one. Most of them are Strings next to
     * each other, so swapping two of them, such as bank_ac_type and bank_ac_no, still compiles and
     * silently stores each value in the wrong field.
     */
    public SellerProfileModel(int seller_id, String full_name, String shop_name_en, String shop_name_bn, int shop_type_id, String shop_address, String email, String trade_no, String nid_no, String bank_name, String bank_ac_type, String bank_ac_no, String branch_name, String doc1, String doc2, String doc3, String pp, String cp, String geoLocation, String lati, String longi, String seller_mob_nb, String reference_id) {
        this.seller_id = seller_id;
        this.full_name = full_name;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.shop_type_id = shop_type_id;
        this.shop_address = shop_address;
        this.email = email;
        this.trade_no = trade_no;
        this.nid_no = nid_no;
        this.bank_name = bank_name;
        this.bank_ac_type = bank_ac_type;
        this.bank_ac_no = bank_ac_no;
        this.branch_name = branch_name;
        this.doc1 = doc1;
        this.doc2 = doc2;
        this.doc3 = doc3;
        this.pp = pp;
        this.cp = cp;
        this.geoLocation = geoLocation;
        this.lati = lati;
        this.longi = longi;
        this.seller_mob_nb = seller_mob_nb;
        this.reference_id = reference_id;
    }

    public String getBank_ac_no() {
        return bank_ac_no;
    }

    public String getBank_ac_type() {
        return bank_ac_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBranch_name() {
        return branch_name;
    }

    public String getCp() {
        return cp;
    }

    public String getDoc1() {
        return doc1;
    }

    public String getDoc2() {
        return doc2;
    }

    public String getDoc3() {
        return doc3;
    }

    public String getEmail() {
        return email;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getGeoLocation() {
        return geoLocation;
    }

    public String getLati() {
        return lati;
    }

    public String getLongi() {
        return longi;
    }

    public String getNid_no() {
        return nid_no;
    }

    public String getPp() {
        return pp;
    }

    public String getReference_id() {
        return reference_id;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public String getSeller_mob_nb() {
        return seller_mob_nb;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_name_bn() {
        return shop_name_bn;
    }

    public String getShop_name_en() {
        return shop_name_en;
    }

    public int getShop_type_id() {
        return shop_type_id;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setBank_ac_no(String bank_ac_no) {
        this.bank_ac_no = bank_ac_no;
    }

    public void setBank_ac_type(String bank_ac_type) {
        this.bank_ac_type = bank_ac_type;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch_name(String branch_name) {
        this.branch_name = branch_name;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setDoc1(String doc1) {
        this.doc1 = doc1;
    }

    public void setDoc2(String doc2) {
        this.doc2 = doc2;
    }

    public void setDoc3(String doc3) {
        this.doc3 = doc3;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public void setGeoLocation(String geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setLati(String lati) {
        this.lati = lati;
    }

    public void setLongi(String longi) {
        this.longi = longi;
    }

    public void setNid_no(String nid_no) {
        this.nid_no = nid_no;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_mob_nb(String seller_mob_nb) {
        this.seller_mob_nb = seller_mob_nb;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_name_bn(String shop_name_bn) {
        this.shop_name_bn = shop_name_bn;
    }

    public void setShop_name_en(String shop_name_en) {
        this.shop_name_en = shop_name_en;
    }

    /**
     * The parameter is named shop_type, but the value goes into shop_type_id, which
     * getShop_type_id returns.
     */
    public void setShop_type_id(int shop_type) {
        this.shop_type_id = shop_type;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
