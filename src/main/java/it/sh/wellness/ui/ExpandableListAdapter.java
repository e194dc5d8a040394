/*
 * Backs an expandable list in a calendar fragment. Each group is a ";"-separated string: field 0
 * is an element id, field 1 the shown label and field 3 a type matched against VociMenu names. Its
 * children come from the map under that same string. Two marker child strings render as button
 * rows instead of text. Delete asks for confirmation, removes the element from storage by type,
 * drops the group from both collections and refreshes. For meals an AsyncTask also clears stored
 * and in-memory alerts and reruns today's reasoning when the meal is dated today. Modify opens the
 * insertion activity for the element's type with the selected date and id.
 */
package it.sh.wellness.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.activity.attivita.InserisciAttivitaActivity;
import it.sh.wellness.activity.calendario.CalendarioDettaglioActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.VociMenu;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.db.dao.Helper.AttivitaDaoHelper;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.db.dao.Helper.IndicazioniReasonerDaoHelper;
import it.sh.wellness.fragment.calendario.SchedaCalendarioFragment;
import it.sh.wellness.reasoner.AlertsPopUp;
import it.sh.wellness.reasoner.AlimentiEnum;
import it.sh.wellness.reasoner.ReasonerUtil;
import it.sh.wellness.reasoner.ReasoningProcess;
import it.sh.wellness.reasoner.ReasoningProcessAlimentazioneGiornalieraFactory;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

	private Activity context;
	private Map<String, List<String>> figli;
	private List<String> padri;
	/**
	 * Buttons of the child row bound most recently; gestioneBottoni reads these fields, so it must
	 * run right after getChildView assigns them.
	 */
	ImageView delete;
	ImageView modify;
	/**
	 * The delete handler casts this to SchedaCalendarioFragment and the context to
	 * CalendarioDettaglioActivity, so deletion needs those hosts.
	 */
	private Fragment fragment;

	public ExpandableListAdapter(Fragment fragment,
			List<String> laptops,
			Map<String, List<String>> laptopCollections) {
		this.context = fragment.getActivity();
		this.fragment = fragment;
		this.figli = laptopCollections;
		// Both collections are kept by reference and mutated in place when a group is deleted.
		this.padri = laptops;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return figli.get(padri.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		final String laptop = (String) getChild(groupPosition, childPosition);
		LayoutInflater inflater = context.getLayoutInflater();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.child_expandable_item, null);
		}

		TextView item = (TextView) convertView.findViewById(R.id.laptop);
		delete = (ImageView) convertView.findViewById(R.id.buttonElimina);
		modify = (ImageView) convertView.findViewById(R.id.buttonModifica);
		// Exact matches: "AGGIUNGI BOTTONE ELIMINA" gets delete only, "AGGIUNGI BOTTONI" gets
		// delete and modify, any other text is shown with both buttons hidden so a recycled button
		// row loses them.
		if (laptop.equals("AGGIUNGI BOTTONE ELIMINA")) {
			item.setText("");
			gestioneBottoni(convertView, item, groupPosition, true);
		} else if (laptop.equals("AGGIUNGI BOTTONI")) {
			item.setText("");
			gestioneBottoni(convertView, item, groupPosition, false);
		} else {
			item.setText(laptop);
			delete.setVisibility(View.GONE);
			modify.setVisibility(View.GONE);
		}
		return convertView;
	}

	private void gestioneBottoni(View convertView, TextView item,
			final int groupPosition, boolean isOnline) {
		convertView.setClickable(false);
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(R.string.calend_conferma_delete);
				// Non-cancelable, so the dialog closes only through its two buttons.
				builder.setCancelable(false);
				builder.setPositiveButton(R.string.si,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// CANCELLA ELEMENTO
								String positionGruppo = padri
										.get(groupPosition);
								// E.g. "12;label;x;ATTIVITA" gives id "12" and type "ATTIVITA";
								// fewer than four fields throws on index 3.
								String gruppoSplit[] = positionGruppo
										.split(";");
								String idElemento = gruppoSplit[0];
								String tipoElemento = gruppoSplit[3];
								// Storage is deleted before the group leaves padri and figli; both
								// removals go by the string itself, not by position.
								cancellaElemento(idElemento, tipoElemento);
								padri.remove(positionGruppo);
								figli.remove(positionGruppo);
								// After the refresh, groupPosition refers to whichever group now
								// sits there, and that group is collapsed.
								notifyDataSetChanged();
								((SchedaCalendarioFragment) fragment).expListView
										.collapseGroup(groupPosition);
								Toast.makeText(context, R.string.calend_delete,
										Toast.LENGTH_LONG).show();
								((CalendarioDettaglioActivity) context)
										.valorizzaSeekBarIAM();
							}

							private void cancellaElemento(String idElemento,
									String tipoElemento) {
								// Throws NumberFormatException when field 0 is not numeric.
								Long id = Long.parseLong(idElemento);
								// Case-insensitive type match; ATTIVITA and SLEEP delete on the
								// calling thread, meals go to the background task, and any other
								// type deletes nothing from storage while the group still leaves
								// the list.
								if (tipoElemento
										.equalsIgnoreCase(VociMenu.ALIMENTAZIONE
												.toString())) {
									new EliminaPastoAsyncTask().execute(id);
								} else if (tipoElemento
										.equalsIgnoreCase(VociMenu.ATTIVITA
												.toString())) {
									AttivitaDaoHelper.deleteAttivita(Long
											.parseLong(idElemento));
								} else if (tipoElemento
										.equalsIgnoreCase(VociMenu.SLEEP
												.toString())) {
									CittadiniDaoHelper
									.deleteQuestionario(Long.parseLong(idElemento));
								}
							}
						});
				builder.setNegativeButton(R.string.no,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
				AlertDialog alertDialog = builder.create();
				alertDialog.show();
			}
		});

		// Hidden first so a recycled row showing modify loses it on delete-only rows.
		modify.setVisibility(View.GONE);
		if (!isOnline) {
			modify.setVisibility(View.VISIBLE);
			modify.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String gruppoSplit[] = padri.get(groupPosition).split(";");
					String idElemento = gruppoSplit[0];
					String tipoElemento = gruppoSplit[3];
					// The group position is stored in the application context before the edit
					// screen starts.
					WellnessApplicationContext.setPositionModify(groupPosition);
					goToActivityModifica(idElemento, tipoElemento);
				}

				private void goToActivityModifica(String idElemento,
						String tipoElemento) {
					WellnessApplicationContext.resetPastoCompleto();
					Intent intent = null;
					// Unlike deletion, these matches are case-sensitive.
					if (tipoElemento.equals(VociMenu.ALIMENTAZIONE.toString()))
						intent = new Intent(context,
								AlimentazioneGuidataActivity.class);
					if (tipoElemento.equals(VociMenu.ATTIVITA.toString()))
						intent = new Intent(context,
								InserisciAttivitaActivity.class);
					// Starting from the stored Activity context with FLAG_ACTIVITY_NEW_TASK set.
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// Forwards the current screen's DATA_SELEZIONATA extra together with the
					// element id.
					intent.putExtra("DATA_SELEZIONATA", context.getIntent()
							.getStringExtra("DATA_SELEZIONATA"));
					intent.putExtra("ID_ELEMENTO", idElemento);
					context.startActivity(intent);
				}
			});
		}
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return figli.get(padri.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return padri.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return padri.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.group_expandable_item, null);
		}
		String laptopName = (String) getGroup(groupPosition);
		// Field 0 goes into the hidden-id view and field 1 into the label; a string without ";"
		// throws on index 1.
		String laptopNameSplit[] = laptopName.split(";");
		TextView itemId = (TextView) convertView.findViewById(R.id.id_group);
		itemId.setText(laptopNameSplit[0]);
		TextView item = (TextView) convertView.findViewById(R.id.laptop);
		item.setText(laptopNameSplit[1]);

		ImageView iconaDestra = (ImageView) convertView
				.findViewById(R.id.MI_iconaDestra);
		// Blue arrow drawables, up when expanded and down when collapsed.
		iconaDestra
				.setImageResource(isExpanded ? R.drawable.ic_su_blu
						: R.drawable.ic_giu_blu);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {
		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		String laptopName = (String) getGroup(groupPosition);
		String laptopNameSplit[] = laptopName.split(";");
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Only simple foods are matched: each one is converted to a reasoner Alimento, whose label is
	 * the key of today's alerts. Composite foods are skipped.
	 */
	private void eliminaIndicazioniOggi(Pasti pastoEliminato) {
		List<Alimenti_consumati> alimentiPasto = pastoEliminato
				.getAlimenti_consumati();

		// Singleton map of today's alerts; removing entries here keeps the in-memory state in step
		// with the deletes in storage.
		HashMap<String, Alerts_alimentari_oggi> indicazioniOggiHash = AlertsPopUp
				.getInstance().getAlertsAlimentazioneOggi();
		for (Alimenti_consumati alimenti_consumati : alimentiPasto) {
			if (!alimenti_consumati.getIsComposto()) {
				Alimenti_semplici alimentoSemplice = AlimentazioneDaoHelper
						.getAlimentoSemplice(alimenti_consumati
								.getId_alimento_fk());
				Alimento alimWrapp = ReasonerUtil
						.fromAlimentiSempicitoAlimentoReasoner(alimentoSemplice);
				// Foods the reasoner cannot convert come back null and are skipped.
				if (alimWrapp != null) {
					// The map key is the AlimentiEnum value for the wrapper's string form.
					String chiave = AlimentiEnum.getAlimEnum(alimWrapp.toString());
					Alerts_alimentari_oggi alert = indicazioniOggiHash.get(chiave);
					if (alert != null)
						IndicazioniReasonerDaoHelper
								.deleteAlertAlimentareOggi(alert);
					// The key is removed even when no alert was found; removing an absent key
					// leaves the map unchanged.
					indicazioniOggiHash.remove(chiave);
				}
			}
		}
	}

	/**
	 * Loads the stored alerts for a meal id and takes the meal type from the first one to find the
	 * in-memory list under that Pasti enum. removeAll drops the matching entries, which relies on
	 * the alert class's equals. An emptied list is removed from the map, so no empty group is
	 * built from it. Finally the same alerts are deleted from storage; an empty or null result
	 * does nothing.
	 */
	private void eliminaIndicazioniPasto(Long id) {
		List<Alerts_alimentari_pasto> alertsDB = IndicazioniReasonerDaoHelper
				.getAlertPasto(id);
		if (alertsDB != null && !alertsDB.isEmpty()) {
			// valueOf throws IllegalArgumentException if the stored type is not an enum constant
			// name.
			List<Alerts_alimentari_pasto> alertPopUp = AlertsPopUp.getInstance().getAlertsAlimentazionePasto().get(it.sh.wellness.bean.enumerate.Pasti.valueOf(alertsDB.get(0).getTipo_pasto()));
			alertPopUp.removeAll(alertsDB);
			if(alertPopUp.isEmpty()){
				AlertsPopUp.getInstance().getAlertsAlimentazionePasto().remove(it.sh.wellness.bean.enumerate.Pasti.valueOf(alertsDB.get(0).getTipo_pasto()));
			}
			IndicazioniReasonerDaoHelper.deleteAlertAlimentarePasto(alertsDB);
		}
	}
	
	/**
	 * Runs the meal deletion off the UI thread; execute takes the meal id as its single parameter.
	 */
	class EliminaPastoAsyncTask extends AsyncTask<Long, Void, Void> {

		@Override
		protected Void doInBackground(Long... params) {
			Long id = params[0];
			
			// Alerts go first and the meal is read before deletePastoWithAlimenti, because both
			// lookups need the meal still stored.
			eliminaIndicazioniPasto(id);
			Pasti pastoEliminato = AlimentazioneDaoHelper.getPasto(id);
			Calendar dataPasto = Calendar.getInstance();
			dataPasto.setTime(pastoEliminato.getData());
			Boolean isOggi = false;
			// Matches on year and day of year.
			Calendar oggi = Calendar.getInstance();
			// "Today" means the same year and day of year, e.g. a meal at 08:00 today matches
			// while the same date last year differs on YEAR.
			if (dataPasto.get(Calendar.YEAR) == oggi.get(Calendar.YEAR)
					&& dataPasto.get(Calendar.DAY_OF_YEAR) == oggi
							.get(Calendar.DAY_OF_YEAR)) {
				eliminaIndicazioniOggi(pastoEliminato);
				isOggi = true;
			}
			// The meal and its foods are removed only after today's alerts were computed from
			// them.
			AlimentazioneDaoHelper.deletePastoWithAlimenti(id);
			if (isOggi) {
				// Today's reasoning is rebuilt from the remaining data only when the removed meal
				// was today's.
				ReasoningProcess process = new ReasoningProcessAlimentazioneGiornalieraFactory()
						.createReasoningProcess(new Date(), 1);
				process.start();
			}
			return null;
		}
		
	}
}
