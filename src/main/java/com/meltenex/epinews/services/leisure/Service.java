package com.meltenex.epinews.services.leisure;

/**
 * One of the portal's services (drawer entries and services tab), with the name shown for it.
 */
public class Service {

    public enum Type { EVENTS, BUSINESS, GUIDE_TV, IN_LIVE, BILLBOARD, TRAFFIC }

    private final Type type;
    private final String name;

    public Service(Type type, String name) {
        this.type = type;
        this.name = name;
    }

    public Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
