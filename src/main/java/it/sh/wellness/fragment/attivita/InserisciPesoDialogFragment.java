/*
 * Shows a weight entry dialog, checks the typed value and hands a valid weight to the host
 * activity. onCreateDialog builds the form, applies a DecimalDigitsInputFilter(4, 1) to the field
 * and shows the last stored weight as a hint. It gives the positive button an empty listener.
 * onStart then replaces that button's click handler, so bad input leaves the dialog open. The
 * handler passes the value through Formattatore.round(peso, 1) and accepts it only within 40 to
 * 180. It then dismisses the dialog and calls onSalvaPeso on the host, which must implement
 * DialogSalvaPesoListener.
 */
package it.sh.wellness.fragment.attivita;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.util.DecimalDigitsInputFilter;
import it.sh.wellness.util.Formattatore;

/**
 * AlertDialog.Build per la visualizzazione del form di inserimento peso.
 * @see InserisciPesoDialogFragment 
 *
 */
public class InserisciPesoDialogFragment  extends DialogFragment {
	private static int RANGE=50;
	EditText pesoEdit;
	/**
	 * Overwritten in onCreateDialog with the last stored weight before the hint is built.
	 */
	Float oldPeso=72.5f;
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
	 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
	 	alertDialogBuilder.setTitle(R.string.inserisci_peso);
	 	
	 	View v=getActivity().getLayoutInflater().inflate(R.layout.dialog_inserisci_peso, null);
	 	
	 	pesoEdit=(EditText)v.findViewById(R.id.edit_text_inserimento_peso);
	 	pesoEdit.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(4, 1)});
	 	oldPeso=CittadiniDaoHelper.getLastPeso().getMisura_peso();
	 	// The hint reads the ultima_misura text followed by the value, for example "... 72.5 Kg",
	 	// so the previous measurement shows while the field is empty.
	 	pesoEdit.setHint(getResources().getString(R.string.ultima_misura)+" "+oldPeso+" Kg");
	 	
	 	alertDialogBuilder.setView(v);
	 	// il click viene gestito in onStart per poter validare senza chiudere il dialog
	 	alertDialogBuilder.setPositiveButton(R.string.salva, new DialogInterface.OnClickListener() {
	 		
            public void onClick(DialogInterface dialog, int id) {
            	
            }
        });

        alertDialogBuilder.setNegativeButton(R.string.annulla, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	dialog.dismiss();
            }
        });
        
        return alertDialogBuilder.create();
    }

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		  View v = super.onCreateView(inflater, container, savedInstanceState);
	      // Tapping outside the dialog closes it without saving. getDialog is already set here
	      // because DialogFragment runs onCreateDialog before onCreateView.
	      getDialog().setCanceledOnTouchOutside(true);
	      return v;  
	}
	
	 @Override
	  public void onStart() {
	      super.onStart();
	      // getButton returns the button only once the dialog has been shown, which onStart
	      // guarantees. getDialog can be null when the fragment does not show as a dialog.
	      AlertDialog d = (AlertDialog)getDialog();
	      if(d != null) {
	         Button positiveButton = d.getButton(Dialog.BUTTON_POSITIVE);
	         // Setting the View listener directly bypasses AlertDialog's automatic dismiss on
	         // positive click, so the dialog closes only through the dismiss call below.
	         positiveButton.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View v) {
	            	 String pesoString=pesoEdit.getText().toString();
	            	 
	            	 // Blank or whitespace-only input only shows a toast, and the dialog stays
	            	 // open.
	            	 if (pesoString.trim().isEmpty()){
	            		 Toast.makeText(getActivity(), getActivity().getString(R.string.nessun_valore_inserito), Toast.LENGTH_SHORT).show();  
	            	 }else{
	            		 Float peso;
	            		 try {
	            			 // Text such as "72.5" parses. Unparseable text puts an error on the
	            			 // field and returns without closing.
	            			 peso=Float.valueOf(pesoString);
	            		 } catch (NumberFormatException e) {
	            			 pesoEdit.setError(getResources().getString(R.string.peso_valore_invalido));
	            			 return;
	            		 }
	            		 peso= Formattatore.round(peso, 1);
	            		 // Out-of-range values such as 185 or 30 set the field error and keep the
	            		 // dialog open.
	            		 if( peso>=40 && peso<=180){
		            		dismiss();
		            		DialogSalvaPesoListener activity;
		            			// makes sure that the host activity has implemented
						        // the callback interface
		            		 try {
								// The dialog is already dismissed when this cast runs. A host that
								// does not implement the interface gets a ClassCastException with
								// an explanatory message.
								activity=(DialogSalvaPesoListener ) getActivity();
								} catch (ClassCastException e) {
									throw new ClassCastException("L'activity deve implementare DialogSalvaPesoListener");
								}
							activity.onSalvaPeso(peso);
		            		
	            		 }else{
	            			 pesoEdit.setError(getResources().getString(R.string.peso_valore_invalido));
	            		 } 
	            	 }
	             }
	         });
	      }
	  }
	 
	 /**
	     * interfaccia per la comunicazione tra il fragment 
	     * e l'activity che lo contiene.
	     */
	     public interface DialogSalvaPesoListener {
	        public void onSalvaPeso(Float peso);
	    }
}
