package com.quatatec.statistic;

/**
 * The last known position, sent as latitude and longitude with every event.
 */
class Location {
    private double latitude;
    private double longitude;

    double getLatitude() {
        return latitude;
    }

    void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    double getLongitude() {
        return longitude;
    }

    void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
