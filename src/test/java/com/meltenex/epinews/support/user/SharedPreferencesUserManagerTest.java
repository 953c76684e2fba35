/*
 * Registers a premium Piano user through a UserManager from one AppModule. A new AppModule on the
 * same application then stands for a restart and must read the user back from device storage, with
 * birth date and Piano tokens intact. unregister clears the user for later restarts too.
 */
package com.meltenex.epinews.support.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.meltenex.epinews.api.domain.user.PianoCredentials;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.di.AppModule;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The logged user is kept on the device: a restart (a new AppModule) finds it again until logout. */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUserManagerTest {

    @Test
    public void theStoredUserSurvivesARestartUntilUnregistered() {
        Bootstrap app = (Bootstrap) RuntimeEnvironment.getApplication();
        UserManager manager = new AppModule(app).userManager();
        // Robolectric gives each test fresh app data, so no user is stored yet.
        assertFalse(manager.getCurrentStatus().getValue().isLogged());

        Calendar birth = Calendar.getInstance();
        // clear() drops today's time of day, so the later equality holds only if the date itself
        // round-trips.
        birth.clear();
        birth.set(1990, Calendar.MAY, 17);
        manager.register(new User.Builder().setLoginId("ana@example.com").setName("Ana").setBirthDate(birth)
                .setPremium(true).setLoginType("piano")
                .setPianoCredentials(new PianoCredentials("access-jwt", "refresh-jwt", "epinews-aid", "api-token"))
                .build());

        // A fresh module's manager has nothing in memory, so this status can only come from
        // storage.
        UserStatus restarted = new AppModule(app).userManager().getCurrentStatus().getValue();
        assertTrue(restarted.isLogged());
        User user = restarted.getCurrentUser();
        assertEquals("ana@example.com", user.getLoginId());
        assertEquals("Ana", user.getName());
        assertEquals(birth, user.getBirthDate());
        assertEquals("access-jwt", user.getPianoCredentials().getToken());
        assertEquals("refresh-jwt", user.getPianoCredentials().getRefreshToken());
        // A premium user of a TYPE_A site sees no ads.
        assertTrue(restarted.canAccessPremiumNews());
        assertFalse(restarted.mustShowAds());

        manager.unregister();
        // Checked through a new module too, so logout must also remove the stored user, not just
        // the in-memory one.
        UserStatus afterLogout = new AppModule(app).userManager().getCurrentStatus().getValue();
        assertFalse(afterLogout.isLogged());
        assertNull(afterLogout.getCurrentUser());
    }
}
