/*
 * Plain data record for one numbered phase, bounded by a start value and an end value and tied to
 * another record through id_attivita_fk. Each field is set and read directly, with no DAO session
 * and no derived values.
 */
package it.sh.wellness.db.bean;

public class Fasi_inattivita {

    private Long id;
    private Integer n_fase;
    private Long inizio_fase;
    private Long fine_fase;
    private Long id_attivita_fk;

    public Fasi_inattivita() {
    }

    public Fasi_inattivita(Long id) {
        this.id = id;
    }

    /**
     * Stores the start and end exactly as given; nothing here checks that fine_fase is not below
     * inizio_fase or that n_fase is unique within the same id_attivita_fk.
     */
    public Fasi_inattivita(Long id, Integer n_fase, Long inizio_fase, Long fine_fase, Long id_attivita_fk) {
        this.id = id;
        this.n_fase = n_fase;
        this.inizio_fase = inizio_fase;
        this.fine_fase = fine_fase;
        this.id_attivita_fk = id_attivita_fk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getN_fase() {
        return n_fase;
    }

    public void setN_fase(Integer n_fase) {
        this.n_fase = n_fase;
    }

    public Long getInizio_fase() {
        return inizio_fase;
    }

    public void setInizio_fase(Long inizio_fase) {
        this.inizio_fase = inizio_fase;
    }

    public Long getFine_fase() {
        return fine_fase;
    }

    public void setFine_fase(Long fine_fase) {
        this.fine_fase = fine_fase;
    }

    public Long getId_attivita_fk() {
        return id_attivita_fk;
    }

    public void setId_attivita_fk(Long id_attivita_fk) {
        this.id_attivita_fk = id_attivita_fk;
    }

}
