/*
 * Holds one party as an int id, a name and a mobile number string, through public fields plus
 * getter/setter pairs. The empty constructor leaves the id 0 and both strings null.
 */
package com.brarenix.smartpos.common.model;

public class PartyModel {
    public int party_id;
    public String party_name;
    /**
     * Kept as a String so leading zeros and a plus sign survive.
     */
    public String party_mob_nb;

    public PartyModel() {
    }

    public PartyModel(int party_id, String party_name, String party_mob_nb) {
        this.party_id = party_id;
        this.party_name = party_name;
        this.party_mob_nb = party_mob_nb;
    }

    public int getParty_id() {
        return party_id;
    }

    public String getParty_mob_nb() {
        return party_mob_nb;
    }

    public String getParty_name() {
        return party_name;
    }

    public void setParty_id(int party_id) {
        this.party_id = party_id;
    }

    public void setParty_mob_nb(String party_mob_nb) {
        this.party_mob_nb = party_mob_nb;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }
}
