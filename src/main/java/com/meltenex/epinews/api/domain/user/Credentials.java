package com.meltenex.epinews.api.domain.user;

import java.io.Serializable;

/**
 * What a user logs in with; UserService.login picks the login method by the subclass. Serializable
 * because the logged user, who keeps its credentials, is stored.
 */
public abstract class Credentials implements Serializable {
}
