/*
 * Holds the user's profile, created once and edited in place through getProfile.
 */
package cvu.development.kiss.DAL.Models;

/**
 * The user being registered.
 */
public class UserModel {

    private final ProfileModel profile = new ProfileModel();

    public ProfileModel getProfile() {
        return profile;
    }
}
