/*
 * Maps the two genders to one-letter codes and back.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

public enum Gender {

    MALE("M"),
    FEMALE("F");

    private String gender;

    private Gender(String status) {
        this.gender = status;
    }

    public String getGender() {
        return this.gender;
    }

    /**
     * Exact, case-sensitive match on the code: "F" returns FEMALE, while "f" or null finds no
     * match and throws IllegalArgumentException.
     */
    public static Gender getGender(String gender) {
        for (Gender current : Gender.values()) {
            if (current.getGender().equals(gender)) {
                return current;
            }
        }
        throw new IllegalArgumentException("No matching type for gender " + gender);
    }
}
