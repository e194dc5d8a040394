/*
 * A Serializable profile that is filled in at registration and at the first login and passed
 * between screens as an Intent extra. It holds access data, personal data, body measures, body fat
 * and the activity levels for work and rest. There is no checking: setters store whatever they
 * get, and numeric fields default to 0 when unset. sesso is "M" or "F" by convention only. Because
 * it travels as a Serializable extra, every field must stay Serializable, and serialVersionUID
 * must change whenever a change to the fields breaks older serialized forms.
 */
package it.sh.wellness.activity.profile;

import java.io.Serializable;

/**
 * The profile the user fills in at registration and at the first login: access data, personal
 * data (sesso "M" or "F"), body measures in cm and kg, body fat (massa, 0 when not known) and
 * the activity levels at work and at rest. It travels between the screens as an extra.
 */
public class ProfiloUtente implements Serializable {

    /**
     * Fixed at 1, so changes to the fields that stay compatible still deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String email;
    private String telefono;
    private String password;
    private String nome;
    private String cognome;
    /**
     * Plain text: nothing here enforces "M" or "F".
     */
    private String sesso;
    private String urlFoto;
    /**
     * An int year, where 0 means not set.
     */
    private int annoNascita;
    /**
     * Whole centimetres, while the other measures are float.
     */
    private int altezza;
    private float peso;
    private float collo;
    private float girovita;
    private float fianchi;
    /**
     * 0 stands for unknown, so any code reading it must not treat 0 as a measured value.
     */
    private float massa;
    /**
     * rest and work hold level names as Strings and are not checked here.
     */
    private String rest;
    private String work;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getTelefono() {
        return telefono;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getCognome() {
        return cognome;
    }

    public void setCognome(String cognome) {
        this.cognome = cognome;
    }

    public String getSesso() {
        return sesso;
    }

    public void setSesso(String sesso) {
        this.sesso = sesso;
    }

    public String getUrlFoto() {
        return urlFoto;
    }

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }

    public int getAnnoNascita() {
        return annoNascita;
    }

    public void setAnnoNascita(int annoNascita) {
        this.annoNascita = annoNascita;
    }

    public int getAltezza() {
        return altezza;
    }

    public void setAltezza(int altezza) {
        this.altezza = altezza;
    }

    public float getPeso() {
        return peso;
    }

    public void setPeso(float peso) {
        this.peso = peso;
    }

    public float getCollo() {
        return collo;
    }

    public void setCollo(float collo) {
        this.collo = collo;
    }

    public float getGirovita() {
        return girovita;
    }

    public void setGirovita(float girovita) {
        this.girovita = girovita;
    }

    public float getFianchi() {
        return fianchi;
    }

    public void setFianchi(float fianchi) {
        this.fianchi = fianchi;
    }

    public float getMassa() {
        return massa;
    }

    public void setMassa(float massa) {
        this.massa = massa;
    }

    public String getRest() {
        return rest;
    }

    public void setRest(String rest) {
        this.rest = rest;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }
}
