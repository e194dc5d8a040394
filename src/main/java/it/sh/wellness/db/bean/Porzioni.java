/*
 * Plain record of one portion-size row, with small, medium and large values as nullable floats. It
 * has no DAO session of its own and is the target that Piatti_personalizzati.getPorzioni loads by
 * id.
 */
package it.sh.wellness.db.bean;

public class Porzioni {

    /**
     * This is the key that Piatti_personalizzati.setPorzioni copies into id_porzione_fk and that
     * getPorzioni loads by.
     */
    private Long id;
    private Float piccola;
    private Float media;
    private Float grande;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Porzioni() {
    }

    public Porzioni(Long id) {
        this.id = id;
    }

    public Porzioni( Long id, Float piccola, Float media, Float grande ){
        this.id = id;
        this.piccola = piccola;
        this.media = media;
        this.grande = grande;

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getPiccola() {
        return piccola;
    }

    public void setPiccola(Float piccola) {
        this.piccola = piccola;
    }

    public Float getMedia() {
        return media;
    }

    public void setMedia(Float media) {
        this.media = media;
    }

    public Float getGrande() {
        return grande;
    }

    public void setGrande(Float grande) {
        this.grande = grande;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
