/*
 * Plain data record pairing one misura_peso value with the Date it belongs to, keyed by id. It
 * holds no foreign-key field and no DAO session, so this class ties it to no other row.
 */
package it.sh.wellness.db.bean;

import java.util.Date;

public class Misurazioni_peso {

    private Long id;
    private Float misura_peso;
    private Date data;

    public Misurazioni_peso() {
    }

    public Misurazioni_peso(Long id) {
        this.id = id;
    }

    public Misurazioni_peso(Long id, Float misura_peso, Date data) {
        this.id = id;
        this.misura_peso = misura_peso;
        this.data = data;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getMisura_peso() {
        return misura_peso;
    }

    public void setMisura_peso(Float misura_peso) {
        this.misura_peso = misura_peso;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

}
