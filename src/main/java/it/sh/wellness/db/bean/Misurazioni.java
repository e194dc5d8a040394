/*
 * Plain data record for a single reading taken at one instant, holding step, distance, heart-rate,
 * calorie and speed values plus two foreign-key ids. It has no DAO session, so loading related
 * records or saving it goes through DAO code elsewhere.
 */
package it.sh.wellness.db.bean;

public class Misurazioni {

    /**
     * All fields are boxed, so a reading can leave any value null, for example a row with
     * heart_rate set but no passi; callers that unbox a value must check it for null first.
     */
    private Long id;
    private Long istante;
    private Float passi;
    private Float distanza;
    private Float heart_rate;
    private Float calorie_bruciate;
    private Float velocita;
    /**
     * id_attivita_fk and id_sensore_fk are bare ids, and nothing in this class loads or checks the
     * rows they name.
     */
    private Long id_attivita_fk;
    private Long id_sensore_fk;

    public Misurazioni() {
    }

    public Misurazioni(Long id) {
        this.id = id;
    }

    /**
     * Assigns every argument unchanged; passi is a Float rather than an integer count, and no unit
     * or range is enforced for any value.
     */
    public Misurazioni(Long id, Long istante, Float passi, Float distanza, Float heart_rate, Float calorie_bruciate, Float velocita, Long id_attivita_fk, Long id_sensore_fk) {
        this.id = id;
        this.istante = istante;
        this.passi = passi;
        this.distanza = distanza;
        this.heart_rate = heart_rate;
        this.calorie_bruciate = calorie_bruciate;
        this.velocita = velocita;
        this.id_attivita_fk = id_attivita_fk;
        this.id_sensore_fk = id_sensore_fk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIstante() {
        return istante;
    }

    public void setIstante(Long istante) {
        this.istante = istante;
    }

    public Float getPassi() {
        return passi;
    }

    public void setPassi(Float passi) {
        this.passi = passi;
    }

    public Float getDistanza() {
        return distanza;
    }

    public void setDistanza(Float distanza) {
        this.distanza = distanza;
    }

    public Float getHeart_rate() {
        return heart_rate;
    }

    public void setHeart_rate(Float heart_rate) {
        this.heart_rate = heart_rate;
    }

    public Float getCalorie_bruciate() {
        return calorie_bruciate;
    }

    public void setCalorie_bruciate(Float calorie_bruciate) {
        this.calorie_bruciate = calorie_bruciate;
    }

    public Float getVelocita() {
        return velocita;
    }

    public void setVelocita(Float velocita) {
        this.velocita = velocita;
    }

    public Long getId_attivita_fk() {
        return id_attivita_fk;
    }

    public void setId_attivita_fk(Long id_attivita_fk) {
        this.id_attivita_fk = id_attivita_fk;
    }

    public Long getId_sensore_fk() {
        return id_sensore_fk;
    }

    public void setId_sensore_fk(Long id_sensore_fk) {
        this.id_sensore_fk = id_sensore_fk;
    }

}
