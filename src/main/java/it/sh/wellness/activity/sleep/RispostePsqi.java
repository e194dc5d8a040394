package it.sh.wellness.activity.sleep;

import it.sh.wellness.db.bean.Risposte_utente;

import java.util.Calendar;
import java.util.List;

/**
 * Classe necessaria a memorizzare le risposte fornite
 * dall'utente quando compila il questionario di auto-valutazione
 * della qualità del sonno,
 */
public class RispostePsqi {

    //set di variabili relative alle risposte alla prima domanda
    private int oraSonno;
    private int minSonno;
    private int minutiPerAddormentarsi;
    private int oraSveglia;
    private int minSveglia;
    private int oreEffettive;
    //set di variabili relative alla parte a risposta multipla
    //blocco 2: indici 0-4 - blocco 3: indici 5-9 - blocco 4: indici 10-13.
    private Integer[] domandeMultiple = new Integer[14];



    public int getOraSonno() {
        return oraSonno;
    }

    public void setOraSonno(int oraSonno) {
        this.oraSonno = oraSonno;
    }

    public int getMinSonno() {
        return minSonno;
    }

    public void setMinSonno(int minSonno) {
        this.minSonno = minSonno;
    }

    public int getMinutiPerAddormentarsi() {
        return minutiPerAddormentarsi;
    }

    public void setMinutiPerAddormentarsi(int minutiPerAddormentarsi) {
        this.minutiPerAddormentarsi = minutiPerAddormentarsi;
    }

    //metodo per far corrispondere il valore creato
    //al corrispondente valore del punteggio della PSQI.
    public int getPunteggioMinutiPerAddormentarsi(){
        // For example, 15 minutes scores 0, 20 scores 1, 45 scores 2 and 61 scores 3.
        return minutiPerAddormentarsi <= 15 ? 0 :
                minutiPerAddormentarsi <= 30 ? 1 :
                minutiPerAddormentarsi <= 60 ? 2 : 3;
    }

    public int getOraSveglia() {
        return oraSveglia;
    }

    public void setOraSveglia(int oraSveglia) {
        this.oraSveglia = oraSveglia;
    }

    public int getMinSveglia() {
        return minSveglia;
    }

    public void setMinSveglia(int minSveglia) {
        this.minSveglia = minSveglia;
    }

    public int getOreEffettive() {
        return oreEffettive;
    }

    public void setOreEffettive(int oreEffettive) {
        this.oreEffettive = oreEffettive;
    }


    /**
     * Block 2 fills slots 0 to 4, block 3 fills slots 5 to 9 and block 4 fills slots 10 to 13.
     * Each array is copied element by element.
     */
    public void setRisposteBlocco2(Integer[] array){
        for(int i = 0; i < array.length; i++){
            domandeMultiple[i] = array[i];
        }
    }

    public void setRisposteBlocco3(Integer[] array){
        for(int i = 0; i < array.length; i++){
            domandeMultiple[i+5] = array[i];
        }
    }

    public void setRisposteBlocco4(Integer[] array){
        for(int i = 0; i < array.length; i++){
            domandeMultiple[i+10] = array[i];
        }
    }

    /**
     * This returns the internal array itself, so writes through it reach this object. Slots stay
     * null until set, and the score methods unbox them, so all fourteen must be filled before
     * scoring.
     */
    public Integer[] getRisposteMultiple(){
        return domandeMultiple;
    }

    /**** metodi relativi al punteggio **/

    /**
     * componente 1 - qualità della sonno
     * percepita.
     */
    public int getComponente1(){
        // Slot 13 is the last answer of block 4 and is used as is.
        return domandeMultiple[13];
    }


    /**
     * Componente 2 -
     * - latenza del sonno -
     * Indica quanto tempo è intercorso tra lo spegnimento della luce e
     * l'addormentamento.
     * La valutazione di questo sottopunteggio è data dalla somma
     * del punteggio relativo alla Domanda 1 (minuti per addormentarsi) e
     * il punteggio relativo alla domanda 5a (problemi causati
     * dall'incapacità di addormentarsi entro 30 minuti dallo
     * spegnimento della luce)
     */
    public int getComponente2(){
        // For example, 40 minutes scores 2, and adding an answer of 1 gives 3, which grades to 2.
        // Sums of 1 to 2 grade 1, 3 to 4 grade 2, and 5 to 6 grade 3.
        int parziale = getPunteggioMinutiPerAddormentarsi() + domandeMultiple[0];
        //punteggio graduato della somma
        return parziale > 0 ? parziale <= 2 ? 1 : parziale <= 4 ? 2 : 3 : 0;
    }

    /**
     * Componente 3 - durata del sonno -
     * viene calcolato in base alle ore di sonno effettive.
     */
    public int getComponente3(){
        // Only whole hours count: 4 scores 3, 5 scores 2, 6 scores 1, and 7 or more scores 0.
        return oreEffettive < 5 ? 3 : oreEffettive < 6 ? 2 : oreEffettive < 7 ? 1 : 0;
    }

    /**
     * Componente 4 - efficienza abituale del sonno -
     * è data dal rapporto percentuale fra le ore di sonno veramente
     * trascorse in letto (ore di sonno effettive) e il numero di ore usualmente trascorse a
     * letto (indipendentemente dal fatto che l'utente ci rimanga sveglio cercando di addormentarsi):
     * formula: sonno effettivo / ore totali a letto * 100
     */
    public int getComponente4(){
        // Both calendars hold the same instant of today. Only hour and minute are replaced, so the
        // difference reflects the two clock times.
        Calendar sveglia = Calendar.getInstance();
        Calendar sonno = (Calendar) sveglia.clone();
        sveglia.set(Calendar.HOUR_OF_DAY, getOraSveglia());
        sveglia.set(Calendar.MINUTE, getMinSveglia());
        sonno.set(Calendar.HOUR_OF_DAY, getOraSonno());
        sonno.set(Calendar.MINUTE, getMinSonno());
        long diff = sveglia.getTimeInMillis() - sonno.getTimeInMillis();
        // The hours from bedtime to waking, across midnight, minutes included: sleeping at
        // 23:00 and waking at 7:00 gives 8 hours in bed, at 0:30 and 7:00 gives 6.5. The result lies
        // from 0 to under 24, and 0 (equal times) makes the percentage infinite.
        float oreLetto = Math.floorMod(diff, 24 * 60 * 60 * 1000L) / (60 * 60 * 1000f);
        float percent = (float) oreEffettive / Math.abs(oreLetto) * 100;

        // For example, 6 effective hours over 8 hours in bed gives 75 percent, which scores 1.
        return percent < 65 ? 3 : percent < 75 ? 2 : percent < 85 ? 1 : 0;
    }

    /**
     * Componente 5 - disturbi del sonno -
     * viene calcolato sommando i punteggi relative alle risposte
     * alle domande dalla 5b a 5j (che descrivono le altre motivazioni di disturbo del sonno
     * di cui l'utente potrebbe aver subito).
     *
     * punteggi graduati della componente in base alla somma:
     * - somma = 0 - punteggio graduato = 0
     * - somma da 1 a 9 - punteggio graduato = 1
     * - somma da 10 a 18 - punteggio graduato = 2
     * - somma oltre 18 - punteggio graduato = 3
     *
     */
    public int getComponente5() {
        int sommaRisp = 0;
        // Slots 1 to 9 cover the rest of block 2 and all of block 3.
        for(int i = 1; i < 10; i++){
            sommaRisp += domandeMultiple[i];
        }

        // For example, a sum of 10 grades 2.
        return sommaRisp <= 0 ? 0 : sommaRisp <= 9 ? 1 : sommaRisp <= 18 ? 2 : 3;
    }

    /**
     * Componente 6 - utilizzo di farmaci per dormire
     */
    public int getComponente6(){
        // This is the first slot of block 4, used as is.
        return domandeMultiple[10];
    }

    /**
     * Componente 7 - difficoltà diurne
     * somma = 0; punteggio graduato = 0
     * somma da 1 a 2; punteggio graduato = 1
     * somma da 3 a 4; punteggio graduato = 2
     * somma oltre 4; punteggio graduato = 3
     */
    public int getComponente7(){
        int somma = domandeMultiple[11] + domandeMultiple[12];

        // For example, answers of 2 and 1 sum to 3, which grades 2.
        return somma <= 0 ? 0 : somma <= 2 ? 1 : somma <= 4 ? 2 : 3;
    }


    /**
     * metodo per calcolare il punteggio
     * complessivo relativo alla PSQI
     * Componenti disponibili:
     * 1- qualità soggettiva del sonno;
     * 2- latenza nell'addormentamento;
     * 3- durata del sonno:
     * 4- efficenza abituale del sonno;
     * 5- presenza di disturbi nell'addormentamento;
     * 6- frequenza per l'utilizzo di ipnotici;
     * 7- difficoltà nello svolgimento di compiti diurni.
     */
    public int getPsqiResult(){

        // With every answer between 0 and 3, each component stays within 0 to 3, and the total
        // within 0 to 21.
        return getComponente1() +
                getComponente2() + getComponente3() +
                getComponente4() + getComponente5() +
                getComponente6() + getComponente7();

    }

    /*** metodo per precaricare le precedenti risposte
     * in quelle nuove**/
    public void precarica(List<Risposte_utente> risposteVecchie){
        // The list needs at least 20 entries: six numeric values at 0 to 5, then the fourteen
        // multiple-choice ones at 6 to 19. A shorter list throws.
        setOraSonno(risposteVecchie.get(0).getValore_risposta());
        setMinSonno(risposteVecchie.get(1).getValore_risposta());
        setMinutiPerAddormentarsi(risposteVecchie.get(2).getValore_risposta());
        setOraSveglia(risposteVecchie.get(3).getValore_risposta());
        setMinSveglia(risposteVecchie.get(4).getValore_risposta());
        setOreEffettive(risposteVecchie.get(5).getValore_risposta());

        for(int i = 0; i < this.domandeMultiple.length; i++){
            domandeMultiple[i] = risposteVecchie.get(i+6).getValore_risposta();
        }
    }
}
