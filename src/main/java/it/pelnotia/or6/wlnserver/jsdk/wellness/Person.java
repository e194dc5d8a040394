/*
 * The data of a person for a body profile, set through setters. dm2Risk has no setter and appears
 * only in toString.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

/**
 * The person a body profile is computed for.
 */
public class Person {

    private int age;
    private Gender gender;
    private Antropometrics antropometrics;
    /**
     * Nothing in this class assigns it, so it shows as null unless something fills the field
     * directly.
     */
    private String dm2Risk;

    public void setAge(int age) {
        this.age = age;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setAntropometrics(Antropometrics antropometrics) {
        this.antropometrics = antropometrics;
    }

    @Override
    public String toString() {
        return "Person [age=" + age + ", gender=" + gender + ", antropometrics=" + antropometrics + ", dm2Risk=" + dm2Risk + "]";
    }
}
