/*
 * Plain data holder for one row that links two other records by id together with a gram amount. It
 * keeps no DAO session, so it has no lazy relations and no delete, update or refresh calls, and it
 * is saved only through DAO code outside this class.
 */
package it.sh.wellness.db.bean;

public class Composizioni_piatti {

    private Long id;
    private Float grammi;
    private Long id_piatto_fk;
    private Long id_alimenti_fk;

    public Composizioni_piatti() {
    }

    public Composizioni_piatti(Long id) {
        this.id = id;
    }

    /**
     * Copies each argument as given: nothing checks that the two foreign-key ids name existing
     * rows or that grammi is positive, and any of them may be null.
     */
    public Composizioni_piatti(Long id, Float grammi, Long id_piatto_fk, Long id_alimenti_fk) {
        this.id = id;
        this.grammi = grammi;
        this.id_piatto_fk = id_piatto_fk;
        this.id_alimenti_fk = id_alimenti_fk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getGrammi() {
        return grammi;
    }

    public void setGrammi(Float grammi) {
        this.grammi = grammi;
    }

    public Long getId_piatto_fk() {
        return id_piatto_fk;
    }

    public void setId_piatto_fk(Long id_piatto_fk) {
        this.id_piatto_fk = id_piatto_fk;
    }

    public Long getId_alimenti_fk() {
        return id_alimenti_fk;
    }

    public void setId_alimenti_fk(Long id_alimenti_fk) {
        this.id_alimenti_fk = id_alimenti_fk;
    }

}
