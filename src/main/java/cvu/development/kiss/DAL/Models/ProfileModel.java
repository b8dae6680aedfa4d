package cvu.development.kiss.DAL.Models;

/**
 * Profile details of a user, as given during registration.
 */
public class ProfileModel {

    /**
     * Null until set; a missing "country" extra leaves it null.
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
