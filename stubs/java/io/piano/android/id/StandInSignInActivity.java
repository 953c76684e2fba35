package io.piano.android.id;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Stand-in for the Piano ID sign-in screen (not the real SDK): a plain form (email, first name,
 * last name). Signing in asks the Piano ID stand-in at the client's endpoint for a token for the
 * entered user and returns it as the result; Cancel or Back return RESULT_CANCELED.
 */
public final class StandInSignInActivity extends Activity {

    static final String EXTRA_ENDPOINT = "piano.endpoint";
    static final String EXTRA_AID = "piano.aid";
    static final String EXTRA_ACCESS_TOKEN = "piano.access_token";
    static final String EXTRA_REFRESH_TOKEN = "piano.refresh_token";
    static final String EXTRA_NEW_USER = "piano.new_user";
    static final String EXTRA_EMAIL_CONFIRMATION_REQUIRED = "piano.email_confirmation_required";

    private EditText email;
    private EditText givenName;
    private EditText familyName;
    private TextView message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Piano ID");
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.setPadding(32, 32, 32, 32);
        email = field(form, "Email", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        givenName = field(form, "Nombre", InputType.TYPE_CLASS_TEXT);
        familyName = field(form, "Apellidos", InputType.TYPE_CLASS_TEXT);
        message = new TextView(this);
        form.addView(message);
        Button signIn = new Button(this);
        signIn.setText("Entrar");
        signIn.setOnClickListener(v -> signIn());
        form.addView(signIn);
        Button cancel = new Button(this);
        cancel.setText("Cancelar");
        cancel.setOnClickListener(v -> finish());
        form.addView(cancel);
        setContentView(form);
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText field = new EditText(this);
        field.setHint(hint);
        field.setInputType(inputType);
        form.addView(field);
        return field;
    }

    /**
     * Sign-in here is a native form whose fields go as one form-encoded POST to the endpoint's
     * /id/token path, sent from a background thread, with the tokens read from the JSON answer;
     * the Piano ID SDK's own sign-in screen instead loads the hosted Piano ID login page in a web
     * view.
     */
    private void signIn() {
        String user = email.getText().toString().trim();
        if (user.isEmpty()) {
            message.setText("Introduce tu email");
            return;
        }
        String body = "aid=" + encode(getIntent().getStringExtra(EXTRA_AID))
                + "&email=" + encode(user)
                + "&given_name=" + encode(givenName.getText().toString().trim())
                + "&family_name=" + encode(familyName.getText().toString().trim());
        String url = getIntent().getStringExtra(EXTRA_ENDPOINT) + "/id/token";
        message.setText("");
        new Thread(() -> {
            try {
                JSONObject answer = new JSONObject(post(url, body));
                if (answer.has("error")) {
                    runOnUiThread(() -> message.setText(answer.optString("error")));
                    return;
                }
                Intent result = new Intent()
                        .putExtra(EXTRA_ACCESS_TOKEN, answer.getString("access_token"))
                        .putExtra(EXTRA_REFRESH_TOKEN, answer.getString("refresh_token"))
                        .putExtra(EXTRA_NEW_USER, answer.optBoolean("new_user"))
                        .putExtra(EXTRA_EMAIL_CONFIRMATION_REQUIRED, answer.optBoolean("email_confirmation_required"));
                runOnUiThread(() -> {
                    setResult(RESULT_OK, result);
                    finish();
                });
            } catch (Exception e) {
                runOnUiThread(() -> message.setText("No se pudo iniciar sesión: " + e.getLocalizedMessage()));
            }
        }, "piano-id-signin").start();
    }

    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }
}
