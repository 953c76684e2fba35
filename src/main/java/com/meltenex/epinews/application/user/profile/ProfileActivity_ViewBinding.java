/*
 * Binds the profile form views, the toolbar and two click actions from a view tree into an
 * activity's fields, and later undoes that binding. The constructor resolves each view by resource
 * id and wires the logout and remove-user views to the target's handlers. unbind may run only
 * once: it clears the same fields and detaches both listeners. The two clickable views are kept in
 * fields only so unbind can reach them.
 */
package com.meltenex.epinews.application.user.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private ProfileActivity target;

    private View viewProfileLogout;
    private View viewRemoveUser;

    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // Uses the window's decor view as the root, so every id below is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;
        
        // Each required lookup throws an exception naming the field when the id is missing or the
        // view has a different type, so the layout and the field types must stay in step.
        target.profileFormContainer = Utils.findRequiredViewAsType(source, R.id.profile_form_container, "field 'profileFormContainer'", LinearLayout.class);

        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootview_user_profile, "field 'rootView'", ViewGroup.class);

        target.nameView = Utils.findRequiredViewAsType(source, R.id.name_profile, "field 'nameView'", EditText.class);
        target.lastNameView = Utils.findRequiredViewAsType(source, R.id.lastname_profile, "field 'lastNameView'", EditText.class);
        target.emailView = Utils.findRequiredViewAsType(source, R.id.email_profile, "field 'emailView'", EditText.class);
        target.dniView = Utils.findRequiredViewAsType(source, R.id.dni_profile, "field 'dniView'", EditText.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.address_profile, "field 'addressView'", EditText.class);
        target.phoneView = Utils.findRequiredViewAsType(source, R.id.phone_profile, "field 'phoneView'", EditText.class);
        target.postalCodeView = Utils.findRequiredViewAsType(source, R.id.postalcode_profile, "field 'postalCodeView'", EditText.class);
        target.birthdateView = Utils.findRequiredViewAsType(source, R.id.birthdate_profile, "field 'birthdateView'", EditText.class);
        target.genderView = Utils.findRequiredViewAsType(source, R.id.gender_profile, "field 'genderView'", Spinner.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.profile_logout, "method 'onClickLogout'");
        viewProfileLogout = view;
        // The debouncing listener ignores clicks that arrive before its re-enable step runs on the
        // main thread, so a quick double tap triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLogout();
            }
        });
        view = Utils.findRequiredView(source, R.id.remove_user, "method 'onClickRemoveUser'");
        viewRemoveUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRemoveUser();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.profileFormContainer = null;

        target.rootView = null;

        target.nameView = null;
        target.lastNameView = null;
        target.emailView = null;
        target.dniView = null;
        target.addressView = null;
        target.phoneView = null;
        target.postalCodeView = null;
        target.birthdateView = null;
        target.genderView = null;
        target.toolbar = null;
        

        // Removing the listeners drops the anonymous classes that hold the target, so these views
        // no longer keep the activity reachable.
        viewProfileLogout.setOnClickListener(null);
        viewProfileLogout = null;
        viewRemoveUser.setOnClickListener(null);
        viewRemoveUser = null;
    }
}
