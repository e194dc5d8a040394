/*
 * A profile update request with setters only. Year of birth and body measures are Strings rather
 * than numbers, so any parsing or checking must happen before they are set. A null field is left
 * as null here.
 */
package it.pelnotia.or6.wlnserver.jsdk.wellness;

/**
 * The body of a profile update. Values travel as text; work and rest hold PhysicalActivityLevel
 * names.
 */
public class UpdateProfile {

    private String name;
    private String surname;
    /**
     * yearOfBirth is a String here, while UserRegistration uses an int.
     */
    private String yearOfBirth;
    private Gender gender;
    /**
     * altezza, peso, collo, fianchi and girovita are free text, so a value such as "72.5" is sent
     * exactly as given.
     */
    private String altezza;
    private String peso;
    private String collo;
    private String fianchi;
    private String girovita;
    /**
     * Holds an activity level name as text and is not checked against any enum here.
     */
    private String work;
    private String rest;

    public void setName(String name) {
        this.name = name;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setYearOfBirth(String yearOfBirth) {
        this.yearOfBirth = yearOfBirth;
    }

    public void setGender(Gender gender) {
        this.gender = gender;
    }

    public void setAltezza(String altezza) {
        this.altezza = altezza;
    }

    public void setPeso(String peso) {
        this.peso = peso;
    }

    public void setCollo(String collo) {
        this.collo = collo;
    }

    public void setFianchi(String fianchi) {
        this.fianchi = fianchi;
    }

    public void setGirovita(String girovita) {
        this.girovita = girovita;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }
}
