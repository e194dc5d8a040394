/*
 * Shows recent meals and physical activities in one list, with a pinned header above each group,
 * and opens the day's detail when an entry is tapped. inizializzaFrag loads both lists and builds
 * the section headers; the inner adapter draws meals first and activities after them, and
 * SimpleSectionedListAdapter wraps it to insert the headers. The lists and sections live in fields
 * shared by the adapter and the click handler, and they are reloaded in onResume only after the
 * fragment has been stopped.
 */
package it.sh.wellness.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Attivita;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.ui.listview.PinnedSectionListView;
import it.sh.wellness.ui.listview.SimpleSectionedListAdapter;
import it.sh.wellness.ui.listview.SimpleSectionedListAdapter.Section;
import it.sh.wellness.util.Formattatore;
import it.sh.wellness.util.date.CalcolaGiorno;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class UltimiInserimentiFragment extends Fragment implements AdapterView.OnItemClickListener {

    PinnedSectionListView listView;
    UltimiInserimentiListAdapter mAdapter;

    String[] mHeaderNames;
    Integer[] mHeaderPositions = {0, 0};

    List<Pasti> mPasti;
    List<Attivita> mAttivita;

    SimpleSectionedListAdapter mSimpleSectionedListAdapter;
    private ArrayList<Section> sections;

    /**
     * Set in onStop so that onResume reloads data only when returning to the fragment, not on the
     * first show, where onCreateView has just loaded it.
     */
    boolean isStopped = false;

    public PinnedSectionListView getListView() {
        return listView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Must run before the adapters are built, because getCount and setSections read mPasti,
        // mAttivita and sections.
        inizializzaFrag();
        View view = inflater.inflate(R.layout.fragment_ultimi_inserimenti, container, false);

        listView = (PinnedSectionListView) view.findViewById(R.id.ultimi_inserimenti_listview);
        TextView listaVuotaText = (TextView) view.findViewById(R.id.inserimenti_lista_vuota);
        listView.setEmptyView(listaVuotaText);
        mAdapter = new UltimiInserimentiListAdapter(getActivity());

        mSimpleSectionedListAdapter = new SimpleSectionedListAdapter(getActivity(), mAdapter, R.layout.list_item_header, R.id.header);
        mSimpleSectionedListAdapter.setSections(sections.toArray(new Section[0]));

        listView.setAdapter(mSimpleSectionedListAdapter);

        // The height 150 is in pixels, since LayoutParams take raw pixels; the empty footer pads
        // the end of the list. A tap on it reaches onItemClick with a position past the data,
        // which getItem maps to null.
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 150
        );

        LinearLayout footer = new LinearLayout(WellnessApplicationContext.getAppContext());
        footer.setLayoutParams(params);
        listView.addFooterView(footer);
        listView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        if (isStopped) {
            inizializzaFrag();
            // inizializzaFrag builds a new sections list, so it must be set again before
            // notifying, or the headers would still reflect the old list sizes.
            mSimpleSectionedListAdapter.setSections(sections.toArray(new Section[0]));
            mAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Inizializza il fragment con i dati e le sezioni
     */
    private void inizializzaFrag() {
        Context ctx = WellnessApplicationContext.getAppContext();

        mPasti = AlimentazioneDaoHelper.getPastiUltimiDueMesiDescOrder(new Date(), 7);
        mAttivita = AttivitaDaoHelper.getListaAttivitaUltimiDueMesiDescOrder(new Date(), 5);

        mHeaderNames = new String[]{
                ctx.getString(R.string.menu_voce_alimentazione),
                ctx.getString(R.string.menu_voce_attivita_fisica)
        };

        sections = new ArrayList<Section>();

        // A header is added only for a non-empty group. The activity header goes at 0 when there
        // are no meals, else at mPasti.size(); with 7 meals it is placed at 7, where the first
        // activity follows the meals.
        if (!mPasti.isEmpty())
            sections.add(new Section(0, mHeaderNames[0]));

        if (!mAttivita.isEmpty()) {
            if (mPasti.isEmpty())
                sections.add(new Section(0, mHeaderNames[1]));
            else
                sections.add(new Section(mPasti.size(), mHeaderNames[1]));
        }
    }

    @Override
    public void onStop() {
        isStopped = true;
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem takes the position in the sectioned list; a header or footer row yields null,
        // which matches neither branch, so nothing opens.
        Object obj = mAdapter.getItem(position);
        if (obj instanceof Pasti) {
            // For a meal, its date is both stored as the app-wide selected date and passed as
            // epoch milliseconds in a string extra, with ATTIVITA_ALIMENTAZIONE naming the kind of
            // entry. Activities below do the same with their start time.
            Pasti pasto = (Pasti) obj;
            Log.i("Adapter", "id Pasto: " + pasto.getId());

            //mostro il dettaglio
            WellnessApplicationContext.setDataSelezionata(pasto.getData());
            Intent intent = new Intent(getActivity(), CalendarioDettaglioActivity.class);
            intent.putExtra("DATA_SELEZIONATA", String.valueOf(pasto.getData().getTime()));
            intent.putExtra("ATTIVITA_ALIMENTAZIONE", "ALIMENTAZIONE");
            startActivity(intent);

        } else if (obj instanceof Attivita) {
            Attivita attivita = (Attivita) obj;
            Log.i("Adapter", "id Attivita: " + attivita.getId());

            //mostro il dettaglio
            WellnessApplicationContext.setDataSelezionata(attivita.getInizio_attivita());
            Intent intent = new Intent(getActivity(), CalendarioDettaglioActivity.class);
            intent.putExtra("DATA_SELEZIONATA", String.valueOf(attivita.getInizio_attivita().getTime()));
            intent.putExtra("ATTIVITA_ALIMENTAZIONE", "ATTIVITA");
            startActivity(intent);
        }
    }

    private class UltimiInserimentiListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private CalcolaGiorno calcolaGiorno;

        public UltimiInserimentiListAdapter(Context ctx) {
            mInflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            calcolaGiorno = new CalcolaGiorno(ctx, 0);
        }

        @Override
        public int getCount() {
            // One row per meal and per activity; header rows are added by the sectioned wrapper
            // and are not counted here.
            return mPasti.size() + mAttivita.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions here include the header rows: with meals present, the headers sit at 0 and
            // mPasti.size() + 1, meals at 1 to mPasti.size(), and activities after the second
            // header. With 3 meals, position 5 gives index 5 - 3 - 2 = 0, the first activity;
            // without meals, position 1 gives 1 - 0 - 1 = 0.
            if (position == 0 || position == mPasti.size() + 1) {
                if (mPasti.isEmpty() && !mAttivita.isEmpty())
                    return mAttivita.get(position - 1);
                else return null;
            } else if (position <= mPasti.size()) {
                return mPasti.get(position - 1);
            } else {
                // without meals there is a single header before the activities
                int index = position - mPasti.size() - (mPasti.isEmpty() ? 1 : 2);
                // Positions past the last activity, such as the footer row, give null.
                return index < mAttivita.size() ? mAttivita.get(index) : null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) convertView = mInflater.inflate(R.layout.list_item_ultimi_inserimenti, parent, false);

            TextView name = ViewHolder.get(convertView, R.id.nome_inserimento);
            TextView kcal = ViewHolder.get(convertView, R.id.kcal_pasto);
            TextView durata_iam = ViewHolder.get(convertView, R.id.iam_pasto);
            TextView data = ViewHolder.get(convertView, R.id.data_inserimento);

            // Here position counts data rows only: below mPasti.size() it is a meal, otherwise it
            // is activity position - mPasti.size(); with 7 meals, position 8 is mAttivita.get(1).
            if (position < mPasti.size()) {
                Pasti pastoBean = mPasti.get(position);
                // The stored type string is resolved through the Pasti enum; valueOf throws
                // IllegalArgumentException if no constant has that name.
                name.setText(it.sh.wellness.bean.enumerate.Pasti.valueOf(pastoBean.getTipologia()).getDescrizLingua().toUpperCase());
                // intValue drops the fraction, so 512.8 kcal shows as 512 Kcal.
                kcal.setText(new StringBuilder(getResources().getString(R.string.calorie)).append(pastoBean.getKcal_totali().intValue()).append(" Kcal").toString());
                durata_iam.setText("Iam: " + Formattatore.formatFloat(pastoBean.getIAM_pasto().floatValue(), 1));
                data.setText(calcolaGiorno.getGiorno(pastoBean.getData()));
            } else {
                Attivita attivitaBean = mAttivita.get(position - mPasti.size());
                // Manually entered activities show their type name, looked up by foreign key;
                // realtime ones show a fixed label instead.
                if (!attivitaBean.getIs_realtime()) {
                    String nomeAtt = AttivitaDaoHelper.getNomeTipologiaAttivita(attivitaBean.getId_tipologia_attivita_fk()).toUpperCase();
                    name.setText(nomeAtt);
                } else {
                    name.setText(WellnessApplicationContext.getAppContext().getResources().getString(R.string.attivita_registrata).toUpperCase());
                }
                kcal.setText(new StringBuilder(getResources().getString(R.string.calorie)).append(attivitaBean.getKcal_bruciate().intValue()).append(" Kcal").toString());
                // getDurata is divided by 60 and truncated to int, so 150 shows as 2 min.
                durata_iam.setText("Durata: " + (int) (attivitaBean.getDurata() / 60) + " min");
                Calendar cal = Calendar.getInstance();
                cal.setTime(attivitaBean.getInizio_attivita());
                data.setText(calcolaGiorno.getGiorno(attivitaBean.getInizio_attivita()));
            }

            return convertView;
        }
    }

    /**
     * Caches a row's child views in a SparseArray stored as the row's tag, keyed by view id, so
     * findViewById runs once per id for each row view even when rows are reused. The row's tag
     * must be unset or already such an array, since it is cast without a check.
     */
    public static class ViewHolder {
        @SuppressWarnings("unchecked")
        public static <T extends View> T get(View view, int id) {
            SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
            if (viewHolder == null) {
                viewHolder = new SparseArray<View>();
                view.setTag(viewHolder);
            }
            View childView = viewHolder.get(id);
            if (childView == null) {
                childView = view.findViewById(id);
                viewHolder.put(id, childView);
            }
            return (T) childView;
        }
    }


}
