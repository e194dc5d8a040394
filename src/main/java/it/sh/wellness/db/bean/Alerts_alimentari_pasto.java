/*
 * Mutable record of a food alert tied to one meal, built field by field or from a reasoner
 * AlertAlimentare. Besides the portion data, the alert constructor decodes the meal from JSON held
 * in the observation's description to fill id_pasto and tipo_pasto. It then sets a localized type
 * label and the mapped food name. equals and hashCode compare by food and meal type, so
 * collections treat alerts with the same food, meal type and quantity as one.
 */
package it.sh.wellness.db.bean;

import android.content.res.Resources;

import com.google.gson.Gson;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.reasoner.AlimentiEnum;

import java.util.Date;

import pelnotia.reasoner.wrappers.alerts.AlertAlimentare;

public class Alerts_alimentari_pasto {
    private Long id;
    private String descrizione;
    private String descrizione_inglese;
    private String tipo_alert;
    private Date data;
    private String alimento;
    private Float quantita_consumata;
    private String tipo_pasto;
    private Long id_pasto;

    public Alerts_alimentari_pasto() {
    }

    public Alerts_alimentari_pasto(Long id) {
        this.id = id;
    }

    public Alerts_alimentari_pasto(Long id, String descrizione, String descrizione_inglese, String tipo_alert,
                                   Date data, String alimento, Float quantita_consumata, String tipo_pasto, Long id_pasto) {
        this.id = id;
        this.descrizione = descrizione;
        this.descrizione_inglese = descrizione_inglese;
        this.tipo_alert = tipo_alert;
        this.data = data;
        this.alimento = alimento;
        this.quantita_consumata = quantita_consumata;
        this.tipo_pasto = tipo_pasto;
        this.id_pasto = id_pasto;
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

    public String getTipo_pasto() {
        return tipo_pasto;
    }

    public void setTipo_pasto(String tipo_pasto) {
        this.tipo_pasto = tipo_pasto;
    }

    public Long getId_pasto() {
        return id_pasto;
    }

    public void setId_pasto(Long id_pasto) {
        this.id_pasto = id_pasto;
    }

    /**
     * Costruttore con parametro di tipo AlertAlimentare di PelnoTia Reasoner
     *
     * @param alert
     */
    public Alerts_alimentari_pasto(AlertAlimentare alert) {
        this.setDescrizione(alert.getDescrizione());
        this.setData(alert.getPorzione().getDateTime());
        this.setQuantita_consumata(alert.getPorzione().getQuantita());
        // This raw class name is replaced by the localized label set a few steps below.
        this.setTipo_alert(alert.getClass().getSimpleName());
        // la descrizione dell'osservazione contiene il pasto in JSON
        Gson gson = new Gson();
        // Pasti here resolves within this package, not to the meal enum. Malformed JSON makes Gson
        // throw. A null or empty description yields null, and the getId call that follows then
        // throws NullPointerException.
        Pasti pasto = gson.fromJson(alert.getOsservazione().getDescrizione(), Pasti.class);
        this.setId_pasto(pasto.getId());
        this.setTipo_pasto(pasto.getTipologia());

        //Imposto il tipo alert nella lingua corretta
        Resources r = WellnessApplicationContext.getAppContext().getResources();
        String tipoAlert = alert.getClass().getSimpleName();
        // This is the same case-insensitive class-name test as in the other alert beans: only
        // names containing ALERTALIMENTAZIONEECCESSIVA get the excessive label.
        if (tipoAlert.toUpperCase().contains("ALERTALIMENTAZIONEECCESSIVA"))
            this.setTipo_alert(r.getString(R.string.alimentazione_eccessiva));
        else
            this.setTipo_alert(r.getString(R.string.alimentazione_insufficiente));

        String alimentoUrl = alert.getPorzione().getAlimento().getUri();
        // The text after the first '#' becomes the key, e.g. onto#Mela gives Mela. Without a '#',
        // the full URI is used.
        String alimento = alimentoUrl.subSequence(alimentoUrl.indexOf('#') + 1, alimentoUrl.length()).toString();

        this.setAlimento(AlimentiEnum.getAlimEnum(alimento));
    }

    @Override
    public boolean equals(Object o) {
        // Two alerts are equal when food, meal type and consumed quantity all match; otherwise the
        // method falls back to identity. Each of the three getters must return non-null on both
        // objects, or NullPointerException is thrown.
        if (o instanceof Alerts_alimentari_pasto) {
            Alerts_alimentari_pasto ind = (Alerts_alimentari_pasto) o;
            if (ind.getAlimento().equals(this.getAlimento()) && ind.getTipo_pasto().equals(this.getTipo_pasto())
                    && ind.getQuantita_consumata().equals(this.getQuantita_consumata()))
                return true;
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Adds the food hash to the meal-type hash and leaves quantity out, so equal objects
        // always share a hash. Two alerts that differ only in quantity get the same hash but are
        // not equal.
        return this.getAlimento().hashCode() + this.getTipo_pasto().hashCode();
    }

}
