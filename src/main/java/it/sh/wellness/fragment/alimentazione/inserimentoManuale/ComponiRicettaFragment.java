/*
 * Shows the foods of a recipe being composed in a list, lets the user swipe rows away, and hands
 * the list to the host activity when the save button is pressed. Foods arrive one at a time
 * through addAlimentoToListAdapter, or all at once through addLista. addLista has to run before
 * onCreateView, because the adapter is built over whichever list listaAlim holds at that moment.
 * The edit flag and recipe id are set from outside and only read on save, so they must be set
 * before the user presses the button.
 */
package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.ui.SwipeDismissListViewTouchListener;

import java.util.LinkedList;
import java.util.List;

/**
 * Fragment per comporre una ricetta inserendo manualmente gli alimenti
 */
public class ComponiRicettaFragment extends Fragment {

    ListView listView;
    IlTuoPastoListAdapter pastoListAdapter;
    Button salvaRicetta;
    boolean isModifica = false;
    long idRicettaDaModificare;

    /**
     * Backing list shared by the adapter, the save callback and addLista. It starts empty, so a
     * fragment with no foods still opens and passes an empty list on save.
     */
    List<ItemAlimento> listaAlim = new LinkedList<ItemAlimento>();

    public static ComponiRicettaFragment newInstance() {
        ComponiRicettaFragment frag = new ComponiRicettaFragment();
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_componi_ricetta, container, false);

        listView = (ListView) view.findViewById(R.id.listview_alimenti_pasto);

        //Metto in piedi l'adapter dell'item ListView
        pastoListAdapter = new IlTuoPastoListAdapter(getActivity(), R.layout.row_il_tuo_pasto, listaAlim);
        listView.setAdapter(pastoListAdapter);
        // While the list has no rows, this view is shown in its place.
        listView.setEmptyView(view.findViewById(R.id.list_view_empty));

        SwipeDismissListViewTouchListener touchListener = getSwipeDismissListListener();
        // The same listener object gets both the touch events and the scroll events, so it sees
        // scrolling as well as swipes.
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.makeScrollListener());

        salvaRicetta = (Button) view.findViewById(R.id.button_salva_ricetta);
        salvaRicetta.setOnClickListener(getSalvaRicettaOnClickListener());

        return view;
    }

    /**
     * Appends the food and rebuilds the adapter over the same list instead of notifying the old
     * one. The swipe callback reads the pastoListAdapter field each time it runs, so it works on
     * the newest adapter.
     */
    public void addAlimentoToListAdapter(ItemAlimento newAlimento) {
        listaAlim.add(newAlimento);
        pastoListAdapter = new IlTuoPastoListAdapter(getActivity(), R.layout.row_il_tuo_pasto, listaAlim);
        listView.setAdapter(pastoListAdapter);
    }

    private SwipeDismissListViewTouchListener getSwipeDismissListListener() {
        return new SwipeDismissListViewTouchListener(listView, new SwipeDismissListViewTouchListener.DismissCallbacks() {
                    @Override
                    public boolean canDismiss(int position) {
                        // Every row may be swiped away.
                        return true;
                    }

                    @Override
                    public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                        // Positions are taken from the highest down, so each removal leaves the
                        // lower positions still pointing at their items; e.g. [4, 1] removes row
                        // 4, then row 1.
                        for (int position : reverseSortedPositions) {
                            pastoListAdapter.remove(pastoListAdapter.getItem(position));
                        }
                        pastoListAdapter.notifyDataSetChanged();
                    }
                }
        );
    }

    private View.OnClickListener getSalvaRicettaOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SalvaRicettaButtonListener activity;
                try {
                    activity = (SalvaRicettaButtonListener) getActivity();
                } catch (ClassCastException e) {
                    throw new ClassCastException("L'activity deve implementare DialogAddAlimentoListener");
                }
                // When not editing, idRicettaDaModificare is still passed and holds 0 unless a
                // setter changed it.
                activity.onSalvaRicettaPressed(listaAlim, isModifica, idRicettaDaModificare);
            }
        };
    }

    /**
     * Replaces the list reference without copying it. The adapter built in onCreateView, and
     * rebuilt by addAlimentoToListAdapter, wraps whatever list this field holds at that moment.
     */
    public void addLista(List<ItemAlimento> listaItem) {
        listaAlim = listaItem;
    }

    public void setIsModifica(boolean b) {
        isModifica = b;
    }

    /**
     * The Long is unboxed into the primitive field, so passing null throws NullPointerException.
     */
    public void setIdRicettaDaModificare(Long id) {
        idRicettaDaModificare = id;
    }

    /**
     * Host activities implement this to receive the foods, the edit flag and the recipe id on
     * save. A host that does not implement it makes the click throw ClassCastException.
     */
    public interface SalvaRicettaButtonListener {
        void onSalvaRicettaPressed(List<ItemAlimento> listaAlimenti, boolean modifica, long idRicetta);
    }
}
