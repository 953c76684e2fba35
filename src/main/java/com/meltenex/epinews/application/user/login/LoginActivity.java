/*
 * Email and password login form, wired to LoginPresenter through its Screen interface. onCreate
 * injects the presenter, finds the views and binds itself. The button clears any earlier message
 * and passes the trimmed email and the untouched password to the presenter. Its callbacks then
 * either close the screen or show one of two messages in the same text view. onDestroy unbinds, so
 * a login still pending is disposed together with the screen.
 */
package com.meltenex.epinews.application.user.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.meltenex.epinews.R;
import com.meltenex.epinews.support.Bootstrap;

import javax.inject.Inject;

/**
 * Email and password login form. A successful login closes it; a failed one shows why.
 */
public class LoginActivity extends AppCompatActivity implements LoginPresenter.Screen {

    @Inject
    LoginPresenter presenter;

    private EditText emailView;
    private EditText passwordView;
    private TextView messageView;

    public static void navigate(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((Bootstrap) getApplication()).getComponent().inject(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setTitle(R.string.login_title);

        emailView = findViewById(R.id.login_email);
        passwordView = findViewById(R.id.login_password);
        messageView = findViewById(R.id.login_message);
        findViewById(R.id.login_button).setOnClickListener(v -> {
            // Hiding the message first means a retry never leaves the previous failure visible
            // while the new request runs.
            messageView.setVisibility(View.GONE);
            // Only the email is trimmed; spaces around the password are kept exactly as typed.
            presenter.login(emailView.getText().toString().trim(), passwordView.getText().toString());
        });
        // Binding happens before any click can reach login(), which calls back into the screen.
        presenter.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the pending login keeps its callbacks from reaching an activity that has
        // already finished.
        presenter.unbind();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showInvalidCredentialsMessage() {
        showMessage(R.string.login_invalid_credentials);
    }

    @Override
    public void showLoginErrorMessage() {
        showMessage(R.string.login_error);
    }

    private void showMessage(int messageId) {
        messageView.setText(messageId);
        messageView.setVisibility(View.VISIBLE);
    }
}
