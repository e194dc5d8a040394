/*
 * Plain record of one sleep session: start and end times, a duration, a quality score, a realtime
 * flag and the owner foreign key. It holds no DAO session, so it cannot resolve relations or
 * persist itself. Each field is set independently through the constructor or its setter.
 */
package it.sh.wellness.db.bean;

import java.util.Date;

public class Sonni {

    private Long id;
    private java.util.Date inizio_dormita;
    private java.util.Date fine_dormita;
    /**
     * Stored as given. The class never derives it from inizio_dormita and fine_dormita, so code
     * that changes either date must set it too.
     */
    private Float durata;
    private Integer qualita;
    private Boolean is_realtime;
    /**
     * Primitive long: it defaults to 0 after the no-arg or id-only constructor and, unlike every
     * other field here, cannot hold null.
     */
    private long id_cittadino_fk;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Sonni() {
    }

    public Sonni(Long id) {
        this.id = id;
    }

    public Sonni( Long id, Date inizio_dormita, Date fine_dormita, Float durata, Integer qualita, Boolean is_realtime, long id_cittadino_fk ){
        this.id = id;
        this.inizio_dormita = inizio_dormita;
        this.fine_dormita = fine_dormita;
        this.durata = durata;
        this.qualita = qualita;
        this.is_realtime = is_realtime;
        this.id_cittadino_fk = id_cittadino_fk;

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getInizio_dormita() {
        return inizio_dormita;
    }

    public void setInizio_dormita(java.util.Date inizio_dormita) {
        this.inizio_dormita = inizio_dormita;
    }

    public java.util.Date getFine_dormita() {
        return fine_dormita;
    }

    public void setFine_dormita(java.util.Date fine_dormita) {
        this.fine_dormita = fine_dormita;
    }

    public Float getDurata() {
        return durata;
    }

    public void setDurata(Float durata) {
        this.durata = durata;
    }

    public Integer getQualita() {
        return qualita;
    }

    public void setQualita(Integer qualita) {
        this.qualita = qualita;
    }

    public Boolean getIs_realtime() {
        return is_realtime;
    }

    public void setIs_realtime(Boolean is_realtime) {
        this.is_realtime = is_realtime;
    }

    public long getId_cittadino_fk() {
        return id_cittadino_fk;
    }

    public void setId_cittadino_fk(long id_cittadino_fk) {
        this.id_cittadino_fk = id_cittadino_fk;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
