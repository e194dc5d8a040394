/*
 * Mutable record of a food alert, filled either through setters and the plain constructors or from
 * a reasoner AlertAlimentare. The alert constructor takes the description, and the portion's time
 * and quantity, straight from the alert. It chooses a localized excessive or insufficient label by
 * inspecting the alert's class name, and derives the food name from the fragment of the food URI
 * through AlimentiEnum. String resources come from the application context, which must exist when
 * that constructor runs. id and descrizione_inglese stay null on that path.
 */
package it.sh.wellness.db.bean;

import android.content.res.Resources;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.reasoner.AlimentiEnum;

import java.util.Date;

import pelnotia.reasoner.wrappers.alerts.AlertAlimentare;

public class Alerts_alimentari_oggi {
    private Long id;
    private String descrizione;
    private String descrizione_inglese;
    private String tipo_alert;
    private Date data;
    private String alimento;
    private Float quantita_consumata;

    public Alerts_alimentari_oggi() {
    }

    public Alerts_alimentari_oggi(Long id) {
        this.id = id;
    }

    /**
     * Arguments are copied one-to-one into the fields, with no check or conversion.
     */
    public Alerts_alimentari_oggi(Long id, String descrizione, String descrizione_inglese, String tipo_alert, Date data,
                                  String alimento, Float quantita_consumata) {
        this.id = id;
        this.descrizione = descrizione;
        this.descrizione_inglese = descrizione_inglese;
        this.tipo_alert = tipo_alert;
        this.data = data;
        this.alimento = alimento;
        this.quantita_consumata = quantita_consumata;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public void setDescrizione(String descrizione) {
        this.descrizione = descrizione;
    }

    public String getDescrizione_inglese() {
        return descrizione_inglese;
    }

    public void setDescrizione_inglese(String descrizione_inglese) {
        this.descrizione_inglese = descrizione_inglese;
    }

    public String getTipo_alert() {
        return tipo_alert;
    }

    public void setTipo_alert(String tipo_alert) {
        this.tipo_alert = tipo_alert;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getAlimento() {
        return alimento;
    }

    public void setAlimento(String alimento) {
        this.alimento = alimento;
    }

    public Float getQuantita_consumata() {
        return quantita_consumata;
    }

    public void setQuantita_consumata(Float quantita_consumata) {
        this.quantita_consumata = quantita_consumata;
    }

    /**
     * Costruttore con parametro di tipo AlertAlimentare di PelnoTia Reasoner
     *
     * @param alert
     */
    public Alerts_alimentari_oggi(AlertAlimentare alert) {
        this.setDescrizione(alert.getDescrizione());
        this.setData(alert.getPorzione().getDateTime());
        this.setQuantita_consumata(alert.getPorzione().getQuantita());

        Resources r = WellnessApplicationContext.getAppContext().getResources();
        // Only the simple class name is examined, uppercased first, so the match ignores case.
        // Every other alert class falls to the insufficient label.
        String tipoAlert = alert.getClass().getSimpleName();
        if (tipoAlert.toUpperCase().contains("ALERTALIMENTAZIONEECCESSIVA"))
            this.setTipo_alert(r.getString(R.string.alimentazione_eccessiva));
        else
            this.setTipo_alert(r.getString(R.string.alimentazione_insufficiente));

        String alimentoUrl = alert.getPorzione().getAlimento().getUri();
        // The food key is whatever follows the first '#', e.g. onto#Riso gives Riso. If there is
        // no '#', the index becomes 0 and the full URI is passed on.
        String alimento = alimentoUrl.subSequence(alimentoUrl.indexOf('#') + 1, alimentoUrl.length()).toString();

        this.setAlimento(AlimentiEnum.getAlimEnum(alimento));
    }

}
