package com.quatatec.statistic;

import org.json.JSONObject;

/**
 * User attributes sent with every event: age and gender.
 */
class ProfileUpdate {
    private String age;
    private String gender;

    String getAge() {
        return age;
    }

    void setAge(String age) {
        this.age = age;
    }

    String getGender() {
        return gender;
    }

    void setGender(String gender) {
        this.gender = gender;
    }

    String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("age", age == null ? "" : age);
            json.put("gender", gender == null ? "" : gender);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return json.toString();
    }

    static ProfileUpdate fromJson(String text) {
        ProfileUpdate profile = new ProfileUpdate();
        if (text == null || text.isEmpty()) {
            return profile;
        }
        try {
            JSONObject json = new JSONObject(text);
            profile.setAge(json.optString("age", ""));
            profile.setGender(json.optString("gender", ""));
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return profile;
    }
}
