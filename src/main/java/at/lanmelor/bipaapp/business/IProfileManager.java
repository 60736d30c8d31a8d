/*
 * Declares access to the current UserProfile, login, logout, password reset and bonus points, plus
 * ProfileListener registration for user profile changes.
 */
package at.lanmelor.bipaapp.business;

import at.lanmelor.bipaapp.data.database.persistenceentities.UserProfile;

public interface IProfileManager
{
    UserProfile getCurrentUser();

    UserProfile login(String email, String password);

    void logout();

    void resetPassword(String email);

    void addProfileListener(ProfileListener listener);

    void removeProfileListener(ProfileListener listener);

    long getBonusPoints();

    interface ProfileListener
    {
        void onUserProfileChanged();
    }
}
