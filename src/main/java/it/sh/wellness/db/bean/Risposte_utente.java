/*
 * Plain record of one questionnaire answer: a date, a question number, an integer answer value and
 * a nullable questionnaire foreign key. It holds no DAO session, so unlike the attached entities
 * it cannot load relations or delete, update or refresh itself.
 */
package it.sh.wellness.db.bean;

import java.util.Date;

public class Risposte_utente {

    private Long id;
    private java.util.Date data;
    /**
     * Boxed Integer fields stay null after the no-arg or id-only constructor until they are set.
     */
    private Integer numero_domanda;
    private Integer valore_risposta;
    /**
     * Long rather than long, so an answer can exist with no questionnaire linked. The full
     * constructor stores whatever is passed, including null.
     */
    private Long id_questionario_fk;

    // KEEP FIELDS - put your custom fields here
    // KEEP FIELDS END

    public Risposte_utente() {
    }

    public Risposte_utente(Long id) {
        this.id = id;
    }

    public Risposte_utente( Long id, Date data, Integer numero_domanda, Integer valore_risposta, Long id_questionario_fk ){
        this.id = id;
        this.data = data;
        this.numero_domanda = numero_domanda;
        this.valore_risposta = valore_risposta;
        this.id_questionario_fk = id_questionario_fk;

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public java.util.Date getData() {
        return data;
    }

    public void setData(java.util.Date data) {
        this.data = data;
    }

    public Integer getNumero_domanda() {
        return numero_domanda;
    }

    public void setNumero_domanda(Integer numero_domanda) {
        this.numero_domanda = numero_domanda;
    }

    public Integer getValore_risposta() {
        return valore_risposta;
    }

    public void setValore_risposta(Integer valore_risposta) {
        this.valore_risposta = valore_risposta;
    }

    public Long getId_questionario_fk() {
        return id_questionario_fk;
    }

    public void setId_questionario_fk(Long id_questionario_fk) {
        this.id_questionario_fk = id_questionario_fk;
    }

    // KEEP METHODS - put your custom methods here
    // KEEP METHODS END

}
