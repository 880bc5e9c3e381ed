/*
 * Lists the favourite kinds, each carrying the JSON key its item appears under: worker or
 * speciality.
 */
package com.renrinex.base.models;

public enum FavouriteType {
    THERAPIST("worker"), TREATMENT("speciality");

    private final String key;

    FavouriteType(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
