/*
 * Lets the user pick a portion of one food or custom dish and turns it into an ItemAlimento for
 * the host activity. newInstance stores the id and the composite flag in the arguments.
 * onCreateDialog then loads the food and its portion sizes and wires three portion icons, each of
 * which writes its portion's grams into the text field. The medium icon starts selected and
 * selectedIcon tracks the current one, so each click unselects the previous icon before selecting
 * its own. On confirm, the typed grams are parsed, classed into a portion size and passed to the
 * host's onAddAlimento.
 */
package it.sh.wellness.fragment.alimentazione.inserimentoManuale;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.zenvarix.mls.R;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.bean.Porzioni;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.util.StringUtil;

import java.util.Locale;

/**
 * Dialog per l'inserimento manuale degli alimenti
 */
public class DialogAlimentazioneInserimentoManuale extends DialogFragment {

    /**
     * Argument keys written by newInstance and read back in onCreateDialog.
     */
    static final String EXTRA_IDALIMENTO = "EXTRA_ID_ALIMENTO";
    static final String EXTRA_ISCOMPOSTO = "EXTRA_IS_COMPOSTO";
    ImageView small;
    ImageView medium;
    ImageView big;
    EditText grammi;
    /**
     * Currently highlighted portion icon; it starts as medium and is replaced by each icon's click
     * listener.
     */
    ImageView selectedIcon;
    /**
     * Holds either a simple food or a custom dish; creaItemAlimento tells them apart through
     * getIsComposto before casting.
     */
    Alimenti alimento;
    Porzioni porzione;
    LinearLayout linear;
    int idIcona;

    /**
     * Metodo che consente di creare un nuovo {@code DialogAlimentazioneInserimentoManuale}
     *
     * @param idAlim identificativo dell'alimento
     * @param isComposto indica se l'alimento e' un piatto personalizzato
     * @return nuovo {@code DialogAlimentazioneInserimentoManuale}
     */
    public static DialogAlimentazioneInserimentoManuale newInstance(long idAlim, boolean isComposto) {

        DialogAlimentazioneInserimentoManuale dialog = new DialogAlimentazioneInserimentoManuale();
        Bundle bdl = new Bundle(1);
        bdl.putLong(EXTRA_IDALIMENTO, idAlim);
        bdl.putBoolean(EXTRA_ISCOMPOSTO, isComposto);
        dialog.setArguments(bdl);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The food must be loaded first, because the title, the icons and the starting grams below
        // all read it.
        recuperaAlimento(getArguments().getLong(EXTRA_IDALIMENTO), getArguments().getBoolean(EXTRA_ISCOMPOSTO));

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setIcon(R.drawable.ic_aliment_blu);
        alertDialogBuilder.setTitle(StringUtil.toCamelCase(alimento.getNome()));

        View v = getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_alim_manuale, null);

        small = (ImageView) v.findViewById(R.id.alimento_image_small);
        medium = (ImageView) v.findViewById(R.id.alimento_image_medium);
        big = (ImageView) v.findViewById(R.id.alimento_image_big);
        grammi = (EditText) v.findViewById(R.id.edit_text_inserimento_manuale);
        linear = (LinearLayout) v.findViewById(R.id.linear_dialog_alim_man);

        idIcona = alimento.getIconId();
        small.setImageResource(idIcona);
        medium.setImageResource(idIcona);
        big.setImageResource(idIcona);

        medium.setSelected(true);
        selectedIcon = medium;
        // Locale.US forces a dot decimal, e.g. 150.0 rather than 150,0, so text the user confirms
        // unchanged parses back with Float.parseFloat.
        grammi.setText(String.format(Locale.US, "%.1f", porzione.getMedia()));

        small.setOnClickListener(getSmallListener());
        medium.setOnClickListener(getMediumListener());
        big.setOnClickListener(getBigListener());

        alertDialogBuilder.setView(v);

        alertDialogBuilder.setPositiveButton(getString(R.string.aggiungi),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogAddAlimentoListener activity;
                        try {
                            activity = (DialogAddAlimentoListener) getActivity();
                        } catch (ClassCastException e) {
                            throw new ClassCastException("L'activity deve implementare DialogAddAlimentoListener");
                        }
                        try {
                            // A grams value that does not parse is dropped without notice. The
                            // dialog still closes, since AlertDialog buttons dismiss the dialog
                            // after their listener runs.
                            activity.onAddAlimento(creaItemAlimento());
                        } catch (NumberFormatException e) {
                            // Grammi non validi: nessun alimento aggiunto
                        }
                    }
                }
        );
        alertDialogBuilder.setNegativeButton(getString(R.string.annulla),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );

        return alertDialogBuilder.create();
    }

    /**
     * Both branches read the portion sizes through the loaded item's id_porzione_fk. Only the
     * lookup of the item itself differs between a simple food and a custom dish.
     */
    private void recuperaAlimento(long idAlimento, boolean isComposto) {

        if (!isComposto) {
            alimento = AlimentazioneDaoHelper.getAlimento(idAlimento);
            porzione = AlimentazioneDaoHelper.getPorzioni(alimento.getId_porzione_fk());
        } else {
            alimento = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(idAlimento);
            porzione = AlimentazioneDaoHelper.getPorzioni(alimento.getId_porzione_fk());
        }

    }

    private View.OnClickListener
    getSmallListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The previous icon is unselected first so only one of the three stays
                // highlighted, and each of the three listeners follows the same steps. Clearing
                // focus takes the cursor out of the grams field after its text is overwritten.
                selectedIcon.setSelected(false);
                small.setSelected(true);
                grammi.setText(String.format(Locale.US, "%.1f", porzione.getPiccola()));
                selectedIcon = small;
                grammi.clearFocus();
            }
        };
    }

    private View.OnClickListener
    getMediumListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIcon.setSelected(false);
                medium.setSelected(true);
                grammi.setText(String.format(Locale.US, "%.1f", porzione.getMedia()));
                selectedIcon = medium;
                grammi.clearFocus();
            }
        };
    }

    private View.OnClickListener
    getBigListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIcon.setSelected(false);
                big.setSelected(true);
                grammi.setText(String.format(Locale.US, "%.1f", porzione.getGrande()));
                selectedIcon = big;
                grammi.clearFocus();
            }
        };
    }

    /**
     * The grams text must parse as a float. A comma decimal is read as a dot, and empty text makes
     * Float.parseFloat throw NumberFormatException.
     */
    private ItemAlimento creaItemAlimento() {
        Float tempGrammi = Float.parseFloat(grammi.getText().toString().replace(',', '.'));
        ItemAlimento newItemAlimento = new ItemAlimento();
        newItemAlimento.setIdVoceMenu(alimento.getId().intValue());
        newItemAlimento.setVoice(alimento.getNome());
        newItemAlimento.setIcon(idIcona);
        newItemAlimento.setQuantita(tempGrammi);
        newItemAlimento.setKcal(alimento.getKcal());
        // The typed grams are classed against the food's own portion sizes, not against the icon
        // last clicked. With small 50 and medium 100, 50 gives SMALL, 75 and 100 give MEDIUM, and
        // 100.1 gives BIG.
        if (tempGrammi <= alimento.getPorzioni().getPiccola())
            newItemAlimento.setPorzione("SMALL");
        else if (tempGrammi <= alimento.getPorzioni().getMedia())
            newItemAlimento.setPorzione("MEDIUM");
        else newItemAlimento.setPorzione("BIG");

        // Simple foods take their course from the macrocategory of their category, looked up in
        // the database. Custom dishes store their course directly. Both casts rely on
        // getIsComposto matching the concrete class loaded in recuperaAlimento.
        if (!alimento.getIsComposto()) {
            newItemAlimento.setIsComposto(false);
            newItemAlimento.setIdPortata(AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(((Alimenti_semplici) alimento).getId_categoria_fk()).getPortata());
        } else {
            newItemAlimento.setIsComposto(true);
            newItemAlimento.setIdPortata(((Piatti_personalizzati) alimento).getPortata());
        }
        return newItemAlimento;
    }

    //Interface per l'implementazione nell'Activity del metodo da invocare
    public interface DialogAddAlimentoListener {
        /**
         * Called with the finished item only when the grams parse. The host activity must
         * implement it, or confirming throws ClassCastException.
         */
        void onAddAlimento(ItemAlimento newItemAlimento);
    }
}
