/*
 * Holds one shop's details for lists built on BaseItem, as public fields with getters and setters.
 * shop_id, shop_name_en, pp, shop_address, lati, longi, full_name and trade_no start as empty
 * strings and shop_type starts at 0; the other strings start as null. There are two ids. id is
 * what getId returns, and only the fourteen-argument constructor and setId assign it, while the
 * shorter constructors fill shop_id instead. getShop_name_en is the only getter that turns null
 * into an empty string.
 */
package com.brarenix.smartpos.common.model;

import lib.model.BaseItem;

/**
 * Extends BaseItem, so getId below overrides a method declared there and must keep its signature.
 */
public class ShopItem extends BaseItem {

    /**
     * Starts as an empty string, so it stays non-null unless a constructor or setShop_id is given
     * null.
     */
    public String shop_id = "";
    /**
     * Kept apart from shop_id. Only the fourteen-argument constructor and setId write it, and
     * getId returns it.
     */
    public String id;
    public String seller_mob_nb;
    public String shop_name_en = "";
    public String shop_name_bn;
    public String email;
    public String pp = "";
    public String cp;
    public String shop_address = "";
    public String lati = "";
    public String longi = "";
    public String full_name = "";
    public String nid_no;
    public String geoLocation;
    public int shop_type = 0;
    public String trade_no = "";

    public ShopItem() {
    }

    /**
     * The argument goes into shop_id, not id, so getId() still returns null on this object.
     */
    public ShopItem(String id) {
        this.shop_id = id;
    }

    /**
     * Fills shop_id, not id, and stores shop_name in shop_name_en; getId() returns null here as
     * well.
     */
    public ShopItem(String id, String shop_name, String pp) {
        this.shop_id = id;
        this.shop_name_en = shop_name;
        this.pp = pp;
    }

    /**
     * shop_id stays an empty string and id stays null, so this object carries no id at all.
     */
    public ShopItem(String shop_name_en, String pp, String shop_address, String lati, String longi) {
        this.shop_name_en = shop_name_en;
        this.pp = pp;
        this.shop_address = shop_address;
        this.lati = lati;
        this.longi = longi;
    }

    /**
     * The first argument sets id and the second sets shop_id. nid_no and geoLocation are not
     * parameters and stay null.
     */
    public ShopItem(String id, String shop_id, String shop_name_en, String shop_name_bn, String email, String pp, String cp, String shop_address, String lati, String longi, String full_name, int shop_type, String trade_no, String seller_mob_nb) {
        this.id = id;
        this.shop_id = shop_id;
        this.shop_name_en = shop_name_en;
        this.shop_name_bn = shop_name_bn;
        this.email = email;
        this.pp = pp;
        this.cp = cp;
        this.shop_address = shop_address;
        this.lati = lati;
        this.longi = longi;
        this.full_name = full_name;
        this.shop_type = shop_type;
        this.trade_no = trade_no;
        this.seller_mob_nb = seller_mob_nb;
    }

    public String getCp() {
        return cp;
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

    @Override
    public String getId() {
        // Returns id, never shop_id, so it is null unless the fourteen-argument constructor or
        // setId supplied a value.
        return id;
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

    public String getSeller_mob_nb() {
        return seller_mob_nb;
    }

    public String getShop_address() {
        return shop_address;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name_bn() {
        return shop_name_bn;
    }

    public String getShop_name_en() {
        // Returns an empty string in place of null, so after setShop_name_en(null) it returns ""
        // and callers can use string methods without a null check.
        return shop_name_en == null ? "" : shop_name_en;
    }

    public int getShop_type() {
        return shop_type;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setCp(String cp) {
        this.cp = cp;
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

    public void setId(String id) {
        this.id = id;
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

    public void setSeller_mob_nb(String seller_mob_nb) {
        this.seller_mob_nb = seller_mob_nb;
    }

    public void setShop_address(String shop_address) {
        this.shop_address = shop_address;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name_bn(String shop_name_bn) {
        this.shop_name_bn = shop_name_bn;
    }

    public void setShop_name_en(String shop_name_en) {
        this.shop_name_en = shop_name_en;
    }

    /**
     * Writes shop_type, which getShop_type reads; the setter's name ends in _id, but the field's
     * does not.
     */
    public void setShop_type_id(int shop_type) {
        this.shop_type = shop_type;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }
}
