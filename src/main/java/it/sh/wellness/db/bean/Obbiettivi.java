/*
 * Plain data record for one dated target: a peso, a weekly loss value, a fabbisogno value and an
 * attivita value, linked to another row by id_cittadino_fk. Cittadini.getObbiettivi loads the list
 * of these records for a given Cittadini id through ObbiettiviDao.
 */
package it.sh.wellness.db.bean;

import java.util.Date;

public class Obbiettivi {

    private Long id;
    private Date data;
    private Float peso;
    private Float perdita_peso_settimanale;
    private Float fabbisogno;
    private Float attivita;
    /**
     * Primitive long, unlike every other field: it can never be null, and after the no-argument or
     * id-only constructor it stays 0 until setId_cittadino_fk is called.
     */
    private long id_cittadino_fk;

    public Obbiettivi() {
    }

    public Obbiettivi(Long id) {
        this.id = id;
    }

    /**
     * Takes id_cittadino_fk as a primitive, so a caller passing a null Long here fails on unboxing
     * before the object is built.
     */
    public Obbiettivi(Long id, Date data, Float peso, Float perdita_peso_settimanale, Float fabbisogno, Float attivita, long id_cittadino_fk) {
        this.id = id;
        this.data = data;
        this.peso = peso;
        this.perdita_peso_settimanale = perdita_peso_settimanale;
        this.fabbisogno = fabbisogno;
        this.attivita = attivita;
        this.id_cittadino_fk = id_cittadino_fk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Float getPeso() {
        return peso;
    }

    public void setPeso(Float peso) {
        this.peso = peso;
    }

    public Float getPerdita_peso_settimanale() {
        return perdita_peso_settimanale;
    }

    public void setPerdita_peso_settimanale(Float perdita_peso_settimanale) {
        this.perdita_peso_settimanale = perdita_peso_settimanale;
    }

    public Float getFabbisogno() {
        return fabbisogno;
    }

    public void setFabbisogno(Float fabbisogno) {
        this.fabbisogno = fabbisogno;
    }

    public Float getAttivita() {
        return attivita;
    }

    public void setAttivita(Float attivita) {
        this.attivita = attivita;
    }

    public long getId_cittadino_fk() {
        return id_cittadino_fk;
    }

    public void setId_cittadino_fk(long id_cittadino_fk) {
        this.id_cittadino_fk = id_cittadino_fk;
    }

}
