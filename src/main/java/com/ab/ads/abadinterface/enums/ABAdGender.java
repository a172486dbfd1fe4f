/*
 * Maps the two gender choices to fixed integer codes, 1 and 2, read through getGender().
 */
package com.ab.ads.abadinterface.enums;

public enum ABAdGender {
    /**
     * 男
     */
    ABAdGenderMale(1),
    /**
     * 女
     */
    ABAdGenderFemale(2);
    private int gender;

    ABAdGender(int gender) {
        this.gender = gender;
    }

    public final int getGender() {
        return gender;
    }
}
