package com.meltenex.epinews.api.domain.user;

/**
 * Maps the account API's gender keys to User's gender number: 0 not set, 1 male, 2 female.
 */
public class GenderManager {

    public static final int NOT_SET = 0;
    public static final int MALE = 1;
    public static final int FEMALE = 2;

    private static final String KEY_MALE = "male";
    private static final String KEY_FEMALE = "female";

    /**
     * An unknown key gives NOT_SET.
     */
    public static int getGenderFromKey(String key) {
        if (KEY_MALE.equals(key)) return MALE;
        if (KEY_FEMALE.equals(key)) return FEMALE;
        return NOT_SET;
    }

    /**
     * NOT_SET, or any other number, gives null: no gender is sent.
     */
    public static String getKeyFromGender(int gender) {
        if (gender == MALE) return KEY_MALE;
        if (gender == FEMALE) return KEY_FEMALE;
        return null;
    }
}
