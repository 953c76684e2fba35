/*
 * Holds a user's profile and account data, and the private constructor means a User can only be
 * created through the nested Builder. The builder fills one User field by field, and build checks
 * only that loginId is set, so every other field may stay null or at its default. User is
 * Serializable, so changing the names or types of these fields affects Java serialization of
 * existing instances.
 */
package com.meltenex.epinews.api.domain.user;

import java.io.Serializable;
import java.util.Calendar;

public class User implements Serializable {

    private String address;
    private Calendar birthDate;
    private String dni;
    private String email;
    private String name;
    private String lastName;
    private String phone;
    private String postalCode;
    /**
     * An int left at 0 when setGender is not called; the builder stores any value without checking
     * it.
     */
    private int gender;
    private String portalId;
    private String comunications;
    private String thirdComunications;
    private String id;
    private String loginId;
    /**
     * Defaults to false, so a user built without setPremium counts as non-premium.
     */
    private boolean isPremium = false;
    private PianoCredentials pianoCredentials;
    /**
     * Starts as an empty string rather than null, so getLoginType returns "" when setLoginType was
     * never called, unless a caller passes null explicitly.
     */
    private String loginType = "";

    /**
     * Private so that every User comes from Builder, the only code that assigns these fields.
     */
    private User() {

    }

    public String getLoginId() {
        return loginId;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public String getName() {
        return name;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public Calendar getBirthDate() {
        return birthDate;
    }

    public String getDni() {
        return dni;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public int getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getComunications() {
        return comunications;
    }

    public String getThirdComunications() {
        return thirdComunications;
    }

    public PianoCredentials getPianoCredentials() { return pianoCredentials; }

    public String getLoginType() {
        return loginType;
    }

    public static class Builder {
        /**
         * The single instance this builder fills and build returns; calling setters after build
         * changes that already returned User.
         */
        private User user = new User();

        public User build() {
            // Only a null loginId is rejected. An empty string passes, and no other field is
            // required.
            if (this.user.loginId == null) {
                throw new IllegalStateException("LoginId not Found");
            }
            return this.user;
        }

        public Builder setName(String name) {
            this.user.name = name;
            return this;
        }

        public Builder setLoginId(String loginId) {
            this.user.loginId = loginId;
            return this;
        }

        public Builder setPremium(boolean premium) {
            this.user.isPremium = premium;
            return this;
        }

        public Builder setLastName(String lastName) {
            this.user.lastName = lastName;
            return this;
        }

        public Builder setEmail(String email) {
            this.user.email = email;
            return this;
        }

        public Builder setBirthDate(Calendar birthDate) {
            this.user.birthDate = birthDate;
            return this;
        }

        public Builder setDni(String dni) {
            this.user.dni = dni;
            return this;
        }

        public Builder setAddress(String address) {
            this.user.address = address;
            return this;
        }

        public Builder setPhone(String phone) {
            this.user.phone = phone;
            return this;
        }

        public Builder setPostalCode(String postalCode) {
            this.user.postalCode = postalCode;
            return this;
        }

        public Builder setGender(int gender) {
            this.user.gender = gender;
            return this;
        }

        public Builder setPortalId(String portalId) {
            this.user.portalId = portalId;
            return this;
        }

        public Builder setId(String id) {
            this.user.id = id;
            return this;
        }

        public Builder setComunications(String comunications) {
            this.user.comunications = comunications;
            return this;
        }

        public Builder setThirdComunications(String thirdComunications) {
            this.user.thirdComunications = thirdComunications;
            return this;
        }

        /**
         * Stores the reference as given; the tokens stay reachable later through
         * getPianoCredentials.
         */
        public Builder setPianoCredentials(PianoCredentials pianoCredentials) {
            this.user.pianoCredentials = pianoCredentials;
            return this;
        }

        public Builder setLoginType(String loginType) { this.user.loginType = loginType; return this; }
    }

}
