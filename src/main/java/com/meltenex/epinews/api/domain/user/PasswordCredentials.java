/*
 * Username and password pair for a password login, serialized along with the stored logged user.
 */
package com.meltenex.epinews.api.domain.user;

public class PasswordCredentials extends Credentials {

    private final String user;
    private final String password;

    public PasswordCredentials(String user, String password) {
        this.user = user;
        this.password = password;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }
}
