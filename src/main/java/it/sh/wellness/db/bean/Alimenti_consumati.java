/*
 * Mutable holder for one consumed-food entry, with portata, grams, kcal, lipidi, proteine,
 * colesterolo, two flags and two linked ids. Every field uses a wrapper type, so any of them may
 * be null until set. Nothing here derives one value from another.
 */
package it.sh.wellness.db.bean;

public class Alimenti_consumati {
    private Long id;
    private Integer portata;
    /**
     * Grams are stored as given. kcal and the nutrient fields are separate values and are not
     * recomputed when the quantity changes.
     */
    private Float quantita_grammi;
    private Float kcal;
    private Float lipidi;
    private Float proteine;
    private Float colesterolo;
    /**
     * These are Boolean wrappers: unboxing a null result from getIsComposto or getIsSavedOnServer
     * into a boolean throws NullPointerException.
     */
    private Boolean isComposto;
    private Boolean isSavedOnServer;
    /**
     * Plain Long ids; nothing here checks that they point to an existing row.
     */
    private Long id_pasto_fk;
    private Long id_alimento_fk;

    public Alimenti_consumati() {
    }

    public Alimenti_consumati(Long id) {
        this.id = id;
    }

    /**
     * Arguments map one-to-one onto fields in declaration order, with no validation or conversion.
     */
    public Alimenti_consumati(Long id, Integer portata, Float quantita_grammi, Float kcal, Float lipidi,
                              Float proteine, Float colesterolo, Boolean isComposto, Boolean isSavedOnServer, Long id_pasto_fk,
                              Long id_alimento_fk) {
        this.id = id;
        this.portata = portata;
        this.quantita_grammi = quantita_grammi;
        this.kcal = kcal;
        this.lipidi = lipidi;
        this.proteine = proteine;
        this.colesterolo = colesterolo;
        this.isComposto = isComposto;
        this.isSavedOnServer = isSavedOnServer;
        this.id_pasto_fk = id_pasto_fk;
        this.id_alimento_fk = id_alimento_fk;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getPortata() {
        return portata;
    }

    public void setPortata(Integer portata) {
        this.portata = portata;
    }

    public Float getQuantita_grammi() {
        return quantita_grammi;
    }

    public void setQuantita_grammi(Float quantita_grammi) {
        this.quantita_grammi = quantita_grammi;
    }

    public Float getKcal() {
        return kcal;
    }

    public void setKcal(Float kcal) {
        this.kcal = kcal;
    }

    public Float getLipidi() {
        return lipidi;
    }

    public void setLipidi(Float lipidi) {
        this.lipidi = lipidi;
    }

    public Float getProteine() {
        return proteine;
    }

    public void setProteine(Float proteine) {
        this.proteine = proteine;
    }

    public Float getColesterolo() {
        return colesterolo;
    }

    public void setColesterolo(Float colesterolo) {
        this.colesterolo = colesterolo;
    }

    public Boolean getIsComposto() {
        return isComposto;
    }

    public void setIsComposto(Boolean isComposto) {
        this.isComposto = isComposto;
    }

    public Boolean getIsSavedOnServer() {
        return isSavedOnServer;
    }

    public void setIsSavedOnServer(Boolean isSavedOnServer) {
        this.isSavedOnServer = isSavedOnServer;
    }

    public Long getId_pasto_fk() {
        return id_pasto_fk;
    }

    public void setId_pasto_fk(Long id_pasto_fk) {
        this.id_pasto_fk = id_pasto_fk;
    }

    public Long getId_alimento_fk() {
        return id_alimento_fk;
    }

    public void setId_alimento_fk(Long id_alimento_fk) {
        this.id_alimento_fk = id_alimento_fk;
    }

}
