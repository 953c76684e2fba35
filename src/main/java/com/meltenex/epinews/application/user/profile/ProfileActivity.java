/*
 * Profile screen that fills a form from the current user and builds an edited User from it for
 * saving. onCreate injects, binds the views and sets up the toolbar, whose menu sends editedUser()
 * to the presenter. It then binds the presenter and gives it the user manager before asking for
 * the current user. With no logged status it shows a dialog, and dismissing that dialog closes the
 * screen. The ProfileScreen callbacks report results mostly as snackbars on rootView, with toasts
 * for a completed removal and for a logout error, and they show or hide the form and the save
 * item.
 */
package com.meltenex.epinews.application.user.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.meltenex.epinews.R;
import com.meltenex.epinews.api.domain.user.User;
import com.meltenex.epinews.support.Bootstrap;
import com.meltenex.epinews.support.user.UserManager;
import com.meltenex.epinews.support.user.UserStatus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Shows the logged user's profile as an editable form: the toolbar's save item sends the edits,
 * and the form's buttons log out or remove the account. Without a logged user it only says so.
 */
public class ProfileActivity extends AppCompatActivity implements ProfileScreen {

    /** How the birth date is shown and typed in the form. */
    private static final String BIRTH_DATE_FORMAT = "dd/MM/yyyy";

    LinearLayout profileFormContainer;
    ViewGroup rootView;
    EditText nameView;
    EditText lastNameView;
    EditText emailView;
    EditText dniView;
    EditText addressView;
    EditText phoneView;
    EditText postalCodeView;
    EditText birthdateView;
    /** Its positions are User's gender numbers (R.array.profile_genders: not set, male, female). */
    Spinner genderView;
    Toolbar toolbar;

    @Inject
    ProfilePresenter presenter;
    @Inject
    UserManager userManager;

    private Unbinder unbinder;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ((Bootstrap) getApplication()).getComponent().inject(this);
        unbinder = ButterKnife.bind(this);

        // The toolbar is set up after binding because it is one of the bound views.
        toolbar.setTitle(R.string.profile_title);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationContentDescription(R.string.profile_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        toolbar.inflateMenu(R.menu.profile_menu);
        // The listener does not check which item was clicked, so any item added to
        // R.menu.profile_menu would also trigger a save.
        toolbar.setOnMenuItemClickListener(item -> {
            presenter.onSaveButtonClick(editedUser());
            return true;
        });

        // Both calls come before getCurrentUser below, so the presenter has its screen and its
        // user manager before any user data is requested.
        presenter.bind(this);
        presenter.setUserManager(userManager);
        // getValue can be null when no status has been published yet; that case is handled like a
        // logged-out user.
        UserStatus status = userManager.getCurrentStatus().getValue();
        if (status != null && status.isLogged()) {
            showProfileInfo(presenter.getCurrentUser());
        } else {
            showNotAllowedUserDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbind();
        unbinder.unbind();
    }

    /**
     * Button handlers that only forward to the presenter.
     */
    void onClickLogout() {
        presenter.logout();
    }

    void onClickRemoveUser() {
        presenter.onRemoveUserButtonClick();
    }

    @Override
    public void showProfileInfo(final User user) {
        nameView.setText(user.getName());
        lastNameView.setText(user.getLastName());
        emailView.setText(user.getEmail());
        dniView.setText(user.getDni());
        addressView.setText(user.getAddress());
        phoneView.setText(user.getPhone());
        postalCodeView.setText(user.getPostalCode());
        // A null birth date shows as an empty field. Otherwise the date is written as dd/MM/yyyy
        // in Locale.US, e.g. 5 March 1990 becomes 05/03/1990, the same pattern editedUser parses
        // back.
        birthdateView.setText(user.getBirthDate() == null ? ""
                : new SimpleDateFormat(BIRTH_DATE_FORMAT, Locale.US).format(user.getBirthDate().getTime()));
        // A gender outside the spinner's range falls back to position 0. With three entries
        // (positions 0 to 2), a gender of 3 or -1 selects 0.
        genderView.setSelection(user.getGender() >= 0 && user.getGender() < genderView.getCount() ? user.getGender() : 0);
        // Shows the form and the save item, the reverse of hideProfileForm.
        profileFormContainer.setVisibility(View.VISIBLE);
        showSaveProfileButton();
    }

    /**
     * The current user with the form's values; what the form does not show is kept. A birth date
     * that cannot be read keeps the stored one.
     */
    private User editedUser() {
        // Starting from the presenter's current user keeps the ids, the premium flag, the login
        // type and the communication choices, none of which the form edits.
        User user = presenter.getCurrentUser();
        Calendar birthDate = user.getBirthDate();
        String birthDateText = birthdateView.getText().toString().trim();
        // Emptying the field clears the birth date instead of keeping the old one.
        if (birthDateText.isEmpty()) {
            birthDate = null;
        } else {
            try {
                SimpleDateFormat format = new SimpleDateFormat(BIRTH_DATE_FORMAT, Locale.US);
                // Non-lenient parsing rejects input such as 31/02/2020 instead of rolling it into
                // March, so that input reaches the catch and keeps the stored date.
                format.setLenient(false);
                // The parsed instant goes into a new Calendar in the default time zone, which is
                // also the zone the format parses in.
                birthDate = Calendar.getInstance();
                birthDate.setTime(format.parse(birthDateText));
            } catch (ParseException e) {
                birthDate = user.getBirthDate();
            }
        }
        // Each text value is trimmed, so a field holding only spaces is saved as an empty string.
        return new User.Builder()
                .setLoginId(user.getLoginId())
                .setId(user.getId())
                .setPortalId(user.getPortalId())
                .setPremium(user.isPremium())
                .setPianoCredentials(user.getPianoCredentials())
                .setLoginType(user.getLoginType())
                .setComunications(user.getComunications())
                .setThirdComunications(user.getThirdComunications())
                .setName(nameView.getText().toString().trim())
                .setLastName(lastNameView.getText().toString().trim())
                .setEmail(emailView.getText().toString().trim())
                .setDni(dniView.getText().toString().trim())
                .setAddress(addressView.getText().toString().trim())
                .setPhone(phoneView.getText().toString().trim())
                .setPostalCode(postalCodeView.getText().toString().trim())
                .setBirthDate(birthDate)
                .setGender(genderView.getSelectedItemPosition())
                .build();
    }

    @Override
    public void showNotAllowedUserDialog() {
        // Dismissing the dialog with OK, with back or by tapping outside always runs close(), so
        // the screen does not stay open without a logged user.
        new AlertDialog.Builder(this)
                .setMessage(R.string.profile_not_allowed)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dialog -> close())
                .show();
    }

    @Override
    public void showSaveFormMessage() {
        Snackbar.make(rootView, R.string.profile_saved, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showSaveFormErrorMessage() {
        Snackbar.make(rootView, R.string.profile_save_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showRemoveUserMessage() {
        Toast.makeText(this, R.string.profile_removed, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRemoveUserErrorMessage() {
        Snackbar.make(rootView, R.string.profile_remove_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showLogoutErrorMessage() {
        Toast.makeText(this, R.string.profile_logout_error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideProfileForm() {
        // The save item is hidden together with the form, so no save can be sent while the form is
        // gone.
        profileFormContainer.setVisibility(View.GONE);
        hideSaveProfileButton();
    }

    @Override
    public void showSaveProfileButton() {
        // findItem needs the menu inflated in onCreate; before inflateMenu it would return null.
        toolbar.getMenu().findItem(R.id.action_save_profile).setVisible(true);
    }

    @Override
    public void hideSaveProfileButton() {
        toolbar.getMenu().findItem(R.id.action_save_profile).setVisible(false);
    }

    @Override
    public void close() {
        finish();
    }
}
