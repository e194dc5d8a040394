/*
 * Asks for a recipe name and a course, and hands both to the host activity once they pass
 * validation. onCreateDialog fills the course spinner with a placeholder followed by six courses.
 * When setIdDaModificare gave a recipe id, it also pre-fills the name and moves that recipe's
 * course to the top. The first touch on the spinner removes the placeholder. onStart replaces the
 * positive button's click handler: failed checks show a toast and keep the dialog open, while a
 * valid entry dismisses it and calls onSalvaRicettaDialogPressed.
 */
package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.Portate;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemGeneric;
import it.sh.wellness.ui.ListaGenericaAdapter;

import java.util.ArrayList;
import java.util.List;

public class DialogSalvaRicetta extends DialogFragment {

    /**
     * Resolved once, when the class is loaded, from the application context. SCELTA_PORTATA is
     * therefore fixed at that moment; it is both the placeholder's label and the value the save
     * check compares against.
     */
    static final Context context = WellnessApplicationContext.getAppContext();
    static final String SCELTA_PORTATA = context.getString(R.string.alim_portata);
    EditText nomeRicettaEdit;
    Spinner portataSpin;
    List<ItemGeneric> listItemGeneric;
    ListaGenericaAdapter spinnerAdapter;
    ItemGeneric itemGenericPortata;
    /**
     * -1 means a new recipe. Any value of 0 or more makes onCreateDialog load that recipe and
     * makes the name check skip it, so it must be set before the dialog is created.
     */
    long idDaModificare = -1;

    public static DialogSalvaRicetta newInstance() {

        DialogSalvaRicetta dialog = new DialogSalvaRicetta();

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setIcon(R.drawable.ic_aliment_blu);
        alertDialogBuilder.setTitle(context.getString(R.string.salva_ricetta));

        View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_alim_salva_ricetta, null);

        Piatti_personalizzati ricetta = null;
        // Only a non-negative id loads a recipe; with the default -1 the name starts empty and the
        // placeholder stays first.
        if (idDaModificare >= 0)
            ricetta = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(idDaModificare);

        nomeRicettaEdit = (EditText) v.findViewById(R.id.nome_ricetta_edit);
        portataSpin = (Spinner) v.findViewById(R.id.spinnerPortata);

        // The placeholder uses the same string as value and label. That lets the save check
        // recognise it by value, and lets changeAdapter remove it by identity.
        itemGenericPortata = new ItemGeneric(SCELTA_PORTATA, SCELTA_PORTATA);

        listItemGeneric = new ArrayList<ItemGeneric>();
        listItemGeneric.add(itemGenericPortata);
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.BEVANDE.getCodice()), Portate.BEVANDE.getDescrizLingua()));
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.DOLCE.getCodice()), Portate.DOLCE.getDescrizLingua()));
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.FRUTTA.getCodice()), Portate.FRUTTA.getDescrizLingua()));
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.CONTORNO.getCodice()), Portate.CONTORNO.getDescrizLingua()));
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.SECONDO.getCodice()), Portate.SECONDO.getDescrizLingua()));
        listItemGeneric.add(new ItemGeneric(String.valueOf(Portate.PRIMO.getCodice()), Portate.PRIMO.getDescrizLingua()));

        spinnerAdapter = new ListaGenericaAdapter(getActivity().getApplicationContext(), R.layout.spinner_dialog_ricetta_item, R.id.textViewSpinnerTipoPortate, listItemGeneric);

        if (ricetta != null) {
            nomeRicettaEdit.setText(ricetta.getNome());
            // The recipe's course is inserted at the placeholder's index, so it becomes position 0
            // and the spinner's default selection. The loop below then walks back to just after
            // that index and removes the later entry with the same value. E.g. for course 2,
            // SECONDO goes in at 0, which pushes the placeholder to 1 and the old SECONDO to 6.
            // The old SECONDO is removed, leaving SECONDO, placeholder, BEVANDE, DOLCE, FRUTTA,
            // CONTORNO, PRIMO.
            int pos = listItemGeneric.indexOf(itemGenericPortata);
            switch (ricetta.getPortata()) {
                case 1:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.PRIMO.getCodice()), Portate.PRIMO.getDescrizLingua()));
                    break;
                case 2:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.SECONDO.getCodice()), Portate.SECONDO.getDescrizLingua()));
                    break;
                case 3:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.CONTORNO.getCodice()), Portate.CONTORNO.getDescrizLingua()));
                    break;
                case 4:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.FRUTTA.getCodice()), Portate.FRUTTA.getDescrizLingua()));
                    break;
                case 5:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.DOLCE.getCodice()), Portate.DOLCE.getDescrizLingua()));
                    break;
                case 6:
                    listItemGeneric.add(pos, new ItemGeneric(String.valueOf(Portate.BEVANDE.getCodice()), Portate.BEVANDE.getDescrizLingua()));
                    break;
                // An unmatched course inserts nothing, so the placeholder stays at pos and the
                // loop only compares the other entries against it.
                default:
                    break;
            }
            for (int i = listItemGeneric.size() - 1; i > pos; i--)
                if (listItemGeneric.get(i).getValore().equals(listItemGeneric.get(pos).getValore()))
                    listItemGeneric.remove(i);
        }

        portataSpin.setAdapter(spinnerAdapter);

        portataSpin.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch tries to remove the placeholder; after the first touch the removal
                // finds nothing and only the refresh repeats. Returning false lets the spinner
                // still handle the touch and open.
                changeAdapter();
                return false;
            }


        });

        // The listener is left empty because onStart installs the real handler on the button
        // itself. A builder listener would close the dialog even when validation fails.
        alertDialogBuilder.setPositiveButton(context.getString(R.string.salva), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialogBuilder.setNegativeButton(context.getString(R.string.annulla),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

        alertDialogBuilder.setView(v);

        return alertDialogBuilder.create();
    }

    /**
     * Removes the placeholder from the list the spinner adapter shows, then refreshes the spinner
     * so the entry disappears.
     */
    protected void changeAdapter() {
        listItemGeneric.remove(itemGenericPortata);
        spinnerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();    //super.onStart() is where dialog.show() is actually called on the underlying dialog, so we have to do it after this point
        AlertDialog d = (AlertDialog) getDialog();
        // getDialog is null when the fragment shows no dialog, so the handler is only installed
        // when one exists.
        if (d != null) {
            Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ItemGeneric itemSelected = (ItemGeneric) portataSpin.getSelectedItem();
                    String nomeRicetta = nomeRicettaEdit.getText().toString();
                    // Checks run in order and stop at the first failure: a blank name, then a name
                    // already used by another recipe, then the placeholder still selected. Each
                    // failure only shows a toast, which leaves the dialog open for correction.
                    if (nomeRicetta.trim().isEmpty())
                        Toast.makeText(getActivity(), context.getString(R.string.alim_warning_nome_ricetta_obbligatorio),
                                Toast.LENGTH_SHORT).show();
                    else if (isRicettaEsistente(nomeRicetta))
                        Toast.makeText(getActivity(), context.getString(R.string.alim_warning_ricetta_gia_presente),
                                Toast.LENGTH_SHORT).show();
                    else if (itemSelected.getValore().equals(SCELTA_PORTATA))
                        Toast.makeText(getActivity(), context.getString(R.string.alim_warning_selezionare_portata),
                                Toast.LENGTH_SHORT).show();
                    else {
                        // On success the dialog is dismissed before the callback. The name is
                        // passed untrimmed, and the course is passed as the selected item's value.
                        dismiss();
                        DialogSalvaRicettaListener activity;
                        try {
                            activity = (DialogSalvaRicettaListener) getActivity();
                        } catch (ClassCastException e) {
                            throw new ClassCastException("L'activity deve implementare DialogSalvaRicettaListener");
                        }
                        activity.onSalvaRicettaDialogPressed(nomeRicetta, itemSelected.getValore());
                    }

                }

                // Reads every saved recipe on each click and compares trimmed, lower-cased names,
                // so "Pasta " matches "pasta". When not editing, idDaModificare is -1 and is still
                // compared against each id.
                private boolean isRicettaEsistente(String ricettaNuova) {
                    List<Piatti_personalizzati> listaNomiRicette = AlimentazioneDaoHelper.getListaNomiRicette();

                    for (Piatti_personalizzati ricettaDB : listaNomiRicette) {
                        // The recipe being edited may keep its own name.
                        if (ricettaDB.getId() == idDaModificare)
                            continue;
                        String nomeRicettaDB = ricettaDB.getNome_piatto();
                        if (nomeRicettaDB.trim().toLowerCase().equals(ricettaNuova.trim().toLowerCase()))
                            return true;
                    }

                    return false;
                }
            });
        }
    }

    /**
     * Must be called before the dialog is shown, since onCreateDialog reads the id to pre-fill the
     * fields.
     */
    public void setIdDaModificare(long id) {
        idDaModificare = id;
    }

    public interface DialogSalvaRicettaListener {
        /**
         * Implemented by the host activity to receive the validated name and the course value. A
         * host without it makes a valid save throw ClassCastException.
         */
        void onSalvaRicettaDialogPressed(String nomeRicetta, String portata);
    }
}
