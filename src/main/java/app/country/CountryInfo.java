/*
 * A plain holder pairing a country name with its code, as listed and filtered by CountryAdapter.
 */
package app.country;

public class CountryInfo {

    public String countryName;
    public String countryCode;

    public CountryInfo() {
    }

    public CountryInfo(String countryName, String countryCode) {
        this.countryName = countryName;
        this.countryCode = countryCode;
    }


}
