/*
 * Shows one tab of the calendar detail screen, covering either meals, physical activity or sleep
 * questionnaires, as an expandable list for the selected day. onCreateView records the current tab
 * tag and the selected date from the intent. Every onResume then reloads that section's records
 * through its DAO helper and turns each record into a group title plus child lines. It binds them
 * to a new ExpandableListAdapter and, when the application context holds a pending position, opens
 * and scrolls to that group once.
 */
package it.sh.wellness.fragment.calendario;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Questionari;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.ui.ExpandableListAdapter;
import it.sh.wellness.ui.ExpandableListAdapterUtility;
import it.sh.wellness.util.Utility;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * SchedaCalendarioFragment carica il contenuto di una singola scheda relativa
 * agli alimenti , attività fisica e sonno
 *
 */
public class SchedaCalendarioFragment extends Fragment implements
        AdapterView.OnItemClickListener {

    /** giorno seleziatto*/
    String timeDate;
    /** sezione selezionata (Alimentazione , Attivit'a fisica , sonno) */
    public String sezione;
    /** Expandable List Display*/
    public ExpandableListView expListView;
    /** Termine padre Expandable List Display*/
    List<String> groupList;
    /** Termine figlio Expandable List Display*/
    List<String> childList;
    /** struttora dati della sezione*/
    Map<String, List<String>> laptopCollection;
    /** view di appartenenza del fragment centrale*/
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_scheda_giornata, container,
                false);

        CalendarioDettaglioActivity activity = ((CalendarioDettaglioActivity) getActivity());
        // The tab tag is compared case-insensitively with the menu strings in caricaDatiSezione,
        // so it must equal one of those texts for any data to load.
        sezione = activity.mTabHost.getCurrentTabTag();
        Intent i = getActivity().getIntent();
        // Expected to be epoch milliseconds as a string; onResume passes it to Long.parseLong, so
        // the extra must be present and numeric.
        timeDate = i.getStringExtra("DATA_SELEZIONATA");

        return view;
    }

    /**
     *  Carica i dati della sezione indicata per la data selezionata
     */
    private void caricaDatiSezione(String sezione, Date data) {

        // Fresh collections on every call keep repeated resumes from stacking old rows. The
        // LinkedHashMap keeps its keys in the same order as groupList; if two records give the
        // same parent key, groupList holds it twice while the map keeps only the later child list.
        groupList = new ArrayList<>();
        laptopCollection = new LinkedHashMap<>();

		/*
         * In base alla sezione verranno selezionati i dati da visualizzare
		 */

        if (sezione
                .equalsIgnoreCase(Utility.getTesto(R.string.menu_voce_alimentazione))) {
            new AlimentazioneDaoHelper();
            List<Pasti> listaPasti = AlimentazioneDaoHelper.getPasti(data);

            // One group per meal, in the order getPasti returns them.
            for (Pasti pasto : listaPasti) {
                String str = ExpandableListAdapterUtility.creazioneChiavePadre(pasto);
                groupList.add(str);
                childList = ExpandableListAdapterUtility.creazioneFigli(pasto);
                laptopCollection.put(str, childList);
            }

        } else if (sezione
                .equalsIgnoreCase(Utility.getTesto(R.string.menu_voce_attivita))) {

            new AttivitaDaoHelper();
            List<Attivita> listaAttivita = AttivitaDaoHelper
                    .getListaAttivita(data);

            for (Attivita attivita : listaAttivita) {
                String str = ExpandableListAdapterUtility.creazioneChiavePadre(attivita);
                groupList.add(str);
                childList = ExpandableListAdapterUtility.creazioneFigli(attivita);
                laptopCollection.put(str, childList);
            }

        } else if (sezione
                .equalsIgnoreCase(Utility.getTesto(R.string.menu_voce_sleep))) {

            new CittadiniDaoHelper();
            List<Questionari> listaQuestionari = CittadiniDaoHelper
                    .getListaQuestionari(data);

            // A section text matching none of the three menu entries leaves both collections
            // empty, so the list shows nothing.
            for (Questionari questionari : listaQuestionari) {
                String str = ExpandableListAdapterUtility.creazioneChiavePadre(questionari);
                groupList.add(str);
                childList = ExpandableListAdapterUtility.creazioneFigli(questionari);
                laptopCollection.put(str, childList);
            }
        }
    }

    /**
     * Item clicks are ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
    }

    @Override
    public void onResume() {

        super.onResume();

        // Reloading on every resume lets changes made in another screen appear when the user comes
        // back to this tab.
        caricaDatiSezione(sezione, new Date(Long.parseLong(timeDate)));
        expListView = (ExpandableListView) view.findViewById(R.id.laptop_list);

        ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this,
                groupList, laptopCollection);

        expListView.setAdapter(expListAdapter);

        // -1 means no pending group. Otherwise that group is expanded and scrolled to 500 pixels
        // from the top, then reset to -1 so it applies only once.
        if (WellnessApplicationContext.getPositionModify() != -1) {
            expListView
                    .expandGroup(WellnessApplicationContext.getPositionModify());
            ListView list = (ListView) getActivity().findViewById(
                    R.id.laptop_list);
            list.setSelectionFromTop(
                    WellnessApplicationContext.getPositionModify(), 500);
            WellnessApplicationContext.setPositionModify(-1);
        }
    }
}
