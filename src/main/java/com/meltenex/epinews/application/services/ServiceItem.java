package com.meltenex.epinews.application.services;

import com.meltenex.epinews.services.leisure.Service;

/**
 * One row of the services tab: the service, its name and its icon (a drawable resource id).
 */
public class ServiceItem {

    private final Service.Type type;
    private final String name;
    private final int image;

    public ServiceItem(Service.Type type, String name, int image) {
        this.type = type;
        this.name = name;
        this.image = image;
    }

    public Service.Type getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
