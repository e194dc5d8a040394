/*
 * Shows a list of food rows, each with a name, an optional favourite star and three portion
 * buttons, and turns taps on them into meal entries or dialogs. A tap on a portion button builds a
 * new ItemAlimento with kcal and quantity read through AlimentazioneDaoHelper, adds it with
 * WellnessApplicationContext.addToPastoCompleto and puts a fresh ComponiPastoFragment in
 * R.id.fragment_pasto. A long press on any portion button opens the manual-entry dialog instead. A
 * tap on the name opens DialogRicetta for composed dishes or DialogCategorie for non-favourite
 * foods. DialogCategorie can overwrite the tapped row and refresh the list. Rows find their item
 * through a Long position tag set in getView, and the dialogs share state with the adapter through
 * its fields.
 */
package it.sh.wellness.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.alimentazione.AlimentazioneManualeActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Categorie;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Macrocategorie;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.fragment.alimentazione.ComponiPastoFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoFragment;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.DialogAlimentazioneInserimentoManuale;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.item.ItemGeneric;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.util.Costant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/***
 * L'adapter fornisce una visuale di elementi di tipo ItemAlimento come listview
 * con bottoni attivati al click nelle varie configurazioni (small, medium e big)
 * 
 *
 */
public class ListaAlimentiAdapter 
extends ArrayAdapter<ItemAlimento> implements AdapterView.OnItemClickListener
{
	/**
	 * The calling activity: it inflates rows, gives the dialog lists their context and supplies
	 * the fragment manager for the manual-entry dialog.
	 */
	private Activity contextCall;//Activity chiamante
	/**
	 * Holds the same ItemAlimento references as the list given to the superclass, which supplies
	 * the row count; getView and every listener read rows from here, so changes DialogCategorie
	 * makes to an item show in both lists.
	 */
	private ArrayList<ItemAlimento> dataList;//Lista di elementi da gestire
	/**
	 * Set only by the second constructor; the portion, name and recipe listeners read the section
	 * id and the fragment manager from it, so they need an adapter built that way.
	 */
	private SchedaPastoFragment parentFragment;//SchedaPasto padre
	
	/***Costruttore del lista
	 * @param activity Il contesto dell'activity padre
	 * @param data La lista di ItemAlimento
	 * @param layout Il layout da utilizzare per la visualizzazione dell'elemento
	 * @param from Header
	 * @param to
	 */
	public ListaAlimentiAdapter(Activity activity,ArrayList<ItemAlimento> data,
			int layout,String [] from,int []to) {
		// The superclass gets the application context and the caller's list, while the activity is
		// kept apart for inflation and dialogs; from and to are not stored.
		super(activity.getApplicationContext(),layout,data);
		contextCall = activity;
		dataList = new ArrayList<>();
		dataList.addAll(data);
	}
	
	
	/***Costruttore con SchedaPastoFragment
	 * @param activity Il contesto dell'activity padre
	 * @param data La lista di ItemAlimento
	 * @param layout Il layout da utilizzare per la visualizzazione dell'elemento
	 * @param from Header
	 * @param to
	 * @param parentFragment Scheda padre
	 */
	public ListaAlimentiAdapter(Activity activty, ArrayList<ItemAlimento> data,
			int layout, String[] from, int[] to, SchedaPastoFragment parentFragment) {
		// Same setup as the first constructor, plus the parent fragment the click listeners depend
		// on.
		super(activty.getApplicationContext(),layout,data);
		contextCall = activty;
		dataList = new ArrayList<>();
		dataList.addAll(data);
		this.parentFragment = parentFragment;
	}
	
	
	
	/***restituisce la vista di un elemento di tipo ItemAlimento.
	 * Viene inflato il layout di tipo item_alimento.
	 * Vengono inoltre gestiti i listner dell'elemento.
	 * 
	 */
	public View getView(final int position,View convertView,ViewGroup parent) {
		ViewHolder holder;
		Log.v(Costant.LOG_TAG.CONVERT_VIEW.name(), String.valueOf(position));
		
		// A new row is inflated from item_alimento and its five views are cached in a ViewHolder
		// stored as the row tag; a recycled row reuses that holder without further lookups.
		if(convertView == null)
		{
			LayoutInflater inflater=(LayoutInflater)
					contextCall.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.item_alimento, null);
			
			holder = new ViewHolder();
			holder.imgPreferito = (ImageView) convertView.findViewById(R.id.buttonImagePreferito);
			holder.alimentoName = (TextView) convertView.findViewById(R.id.alimentoName);
			holder.imgSmall = (ImageView) convertView.findViewById(R.id.buttonImageSmall);
			holder.imgMedium = (ImageView) convertView.findViewById(R.id.buttonImageMedium);
			holder.imgBig = (ImageView) convertView.findViewById(R.id.buttonImageBig);
			
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		final ItemAlimento currentItem = (ItemAlimento) dataList.get(position);
		
		// Each clickable view carries its row index boxed as a Long, and the listeners unbox it
		// with (int)(long)(Long); for example, tag 3L on the medium button of row 3 resolves to
		// dataList.get(3).
		holder.alimentoName.setTag(new Long(position));
		holder.alimentoName.setText(currentItem.getVoice());
		
		holder.imgPreferito.setTag(new Long(position));
		
		// Name listener by case: a composed dish opens its recipe, a non-favourite food opens the
		// category dialog, and a favourite simple food gets none, which also clears a listener
		// left on a recycled row.
		if(currentItem.getIsComposto()) {
			holder.alimentoName.setOnClickListener(mOnRicettaClickListener);
		}
		else if(! currentItem.getIsPreferito()) {
			holder.alimentoName.setOnClickListener(mOnTextClickListener);
		}
		else {
			holder.alimentoName.setOnClickListener(null);
		}
		
		// The star shows only for favourite items, and its selected state mirrors isPreferito of
		// the generic food loaded by menu id; clearing the listener on hidden stars keeps a
		// recycled row from holding an old one.
		if(! currentItem.getIsPreferito()) {
			holder.imgPreferito.setVisibility(View.GONE);
			holder.imgPreferito.setOnClickListener(null);
		}
		else {
			holder.imgPreferito.setVisibility(View.VISIBLE);
			holder.imgPreferito.setOnClickListener(mOnStarClickListener(AlimentazioneDaoHelper.
					getAlimentoGenerico(currentItem.getIdVoceMenu())));
			
			if(AlimentazioneDaoHelper.getAlimentoGenerico(currentItem.getIdVoceMenu()).getIsPreferito())
				holder.imgPreferito.setSelected(true);
			else 
				holder.imgPreferito.setSelected(false);
		}

		
		holder.imgSmall.setTag(new Long(position));
		// All three portion buttons show the same item icon; mOnButtonClickListener tells the
		// sizes apart only by button id.
		holder.imgSmall.setImageDrawable(getContext()
				.getApplicationContext().getResources()
				.getDrawable(currentItem.getIcon()));
		holder.imgSmall.setOnClickListener(mOnButtonClickListener);
		
		//LONG CLICK PER METTERE I PIATTI IN VOLO
		holder.imgSmall.setOnLongClickListener(getOnLongClickDialog(currentItem));
		
		holder.imgMedium.setTag(new Long(position));
		holder.imgMedium.setImageDrawable(getContext()
				.getApplicationContext().getResources()
				.getDrawable(currentItem.getIcon()));
		holder.imgMedium.setOnClickListener(mOnButtonClickListener);
		
		//LONG CLICK PER METTERE I PIATTI IN VOLO
		holder.imgMedium.setOnLongClickListener(getOnLongClickDialog(currentItem));

		holder.imgBig.setTag(new Long(position));
		holder.imgBig.setImageDrawable(getContext()
				.getApplicationContext().getResources()
				.getDrawable(currentItem.getIcon()));
		holder.imgBig.setOnClickListener(mOnButtonClickListener);

		//LONG CLICK PER METTERE I PIATTI IN VOLO
		holder.imgBig.setOnLongClickListener(getOnLongClickDialog(currentItem));
		
		// Together with isEnabled returning false, the row itself takes no clicks, so only the
		// name, star and portion buttons respond.
		convertView.setClickable(false);
		
		return convertView;
	}
	
	
	/**
	 * Builds a listener that opens DialogAlimentazioneInserimentoManuale for the item's menu id
	 * and composite flag, using the activity's fragment manager.
	 */
	private View.OnLongClickListener getOnLongClickDialog(final ItemAlimento currentItem) {
		View.OnLongClickListener onLong = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DialogAlimentazioneInserimentoManuale.
				newInstance(currentItem.getIdVoceMenu(), currentItem.getIsComposto())
				.show(contextCall.getFragmentManager(), null);
				// Returning true consumes the long press, so releasing it does not also fire the
				// short click that would add a portion.
				return true;
			}
		};
		
		return onLong;
	}
	
	
	//---------LISTENER NELLA VISTA---------- ///
	
	/***OnClickListener del bottone della porzione dell'alimento.
	 */
	private View.OnClickListener mOnButtonClickListener = new View.OnClickListener() {
		
		public void onClick(View view) {
			// Builds a fresh ItemAlimento instead of reusing the row, copying id, icon and both
			// flags, then reads kcal from the custom dish when composite, otherwise from the
			// simple food.
			final int position = (int) (long) (Long) view.getTag();
			ItemAlimento alim = new ItemAlimento();
			alim.setIdVoceMenu(dataList.get(position).getIdVoceMenu());
			alim.setIcon(dataList.get(position).getIcon());
			alim.setIsComposto(dataList.get(position).getIsComposto());
			alim.setIsPreferito(dataList.get(position).getIsPreferito());
			
			if (alim.getIsComposto()) {
				alim.setKcal(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(
						alim.getIdVoceMenu().intValue()).getKcal());
			} else alim.setKcal(AlimentazioneDaoHelper.getAlimentoSemplice(
					alim.getIdVoceMenu().intValue()).getKcal());
			
			// The button id picks the portion label and quantity; for example, buttonImageBig on a
			// simple food sets porzione "BIG" and quantita to getPorzioni().getGrande() of that
			// food. Any other id leaves both unset.
			switch (view.getId()) {
			case R.id.buttonImageSmall:
				alim.setPorzione("SMALL");
				if (!alim.getIsComposto())
					alim.setQuantita(AlimentazioneDaoHelper.getAlimentoSemplice(
							alim.getIdVoceMenu().intValue()).getPorzioni().getPiccola());
				else alim.setQuantita(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(
						alim.getIdVoceMenu().intValue()).getPorzioni().getPiccola());
				break;
			case R.id.buttonImageMedium:
				alim.setPorzione("MEDIUM");
				if (!alim.getIsComposto())
					alim.setQuantita(AlimentazioneDaoHelper.getAlimentoSemplice(
							alim.getIdVoceMenu().intValue()).getPorzioni().getMedia());
				else alim.setQuantita(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(
						alim.getIdVoceMenu().intValue()).getPorzioni().getMedia());
				break;
			case R.id.buttonImageBig:
				alim.setPorzione("BIG");
				if (!alim.getIsComposto())
					alim.setQuantita(AlimentazioneDaoHelper.getAlimentoSemplice(
							alim.getIdVoceMenu().intValue()).getPorzioni().getGrande());
				else alim.setQuantita(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(
						alim.getIdVoceMenu().intValue()).getPorzioni().getGrande());
				break;
			default:
				break;
			}
			
			Log.i(Costant.LOG_TAG.COMPONI.name(),"pasto selezionato: "+alim.getPorzione());
			
			// The course id is parentFragment.sezione, which must parse as an integer or parseInt
			// throws NumberFormatException.
			alim.setIdPortata(Integer.parseInt(parentFragment.sezione));
			//aggiungi il pasto selezionato alla sessione corrente
			WellnessApplicationContext.addToPastoCompleto(alim);
			
			//ricostruisco il fragment.
			ComponiPastoFragment fragment = (ComponiPastoFragment) 
					parentFragment.getFragmentManager().findFragmentById(R.id.fragment_pasto);

			// Replacing the meal fragment with a new ComponiPastoFragment builds the composition
			// again after the addition; the transaction is committed, not executed immediately.
			ComponiPastoFragment pasto = ComponiPastoFragment.newInstance();
			FragmentTransaction ft = parentFragment.getFragmentManager().beginTransaction();
			ft.replace(R.id.fragment_pasto, pasto);
			ft.commit();
		}
	};
	
	/***OnClickListener entrare nelle categorie e mostrare la lista degli elementi di tale categori.
	 */
	
	private View.OnClickListener mOnTextClickListener = new View.OnClickListener() {
		
		
		public void onClick(View view) {
			final int position = (int) (long) (Long) view.getTag();
			
			// Opens the category dialog for the tapped row's index; the dialog loads the
			// categories itself and may rewrite that row.
			DialogCategorie categorie = new DialogCategorie(ListaAlimentiAdapter.this, view, position);
			categorie.show(parentFragment.getFragmentManager(), "");
		}
	};
	
	
	
	private View.OnClickListener mOnRicettaClickListener = new View.OnClickListener() {
		
		
		public void onClick(View view) {
			final int position = (int) (long) (Long) view.getTag();
			ItemAlimento v = (ItemAlimento)dataList.get(position);
			
			// Passes the tapped composite item so DialogRicetta can look up its dish and
			// ingredients.
			DialogRicetta categorie = new DialogRicetta(ListaAlimentiAdapter.this, v, position);
			categorie.show(parentFragment.getFragmentManager(), "");
		}
	};
	
	
	/***OnClickListener aggiornamento stato preferito dell'alimento
	 * @param alimto alimento aggiornato
	 * @return
	 */
	private View.OnClickListener mOnStarClickListener(final Alimenti alimto) {
		
		View.OnClickListener onStar = new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Toggles the star's selected state, copies it into the Alimenti loaded when
				// getView bound the row, and saves it with modificaAlimento so the favourite flag
				// persists.
				if(((ImageView) view).isSelected())
				{
					((ImageView) view).setSelected(false);
				}
				else ((ImageView) view).setSelected(true);
				
				alimto.setIsPreferito(((ImageView) view).isSelected());
				AlimentazioneDaoHelper.modificaAlimento(alimto);
			}
		};
		return onStar;
	}
	
	
	
	//-------FINE LISTENER NELLA VISTA-----------///
	
	/***ViewHolder utilizzato all'intero dell'adapter per configurare la vista
	 *
	 */
	private class ViewHolder {
		TextView alimentoName;
		ImageView imgSmall;
		ImageView imgPreferito;
		ImageView imgBig;
		ImageView imgMedium;
	}
	
	//DIALOG CATEGORIE
	
	//Lista dei piatti specifici di tipo mostrati
	private List<ItemGeneric> listaSpec;
	//l'alimento da cercare
	String alimentoDaCercare;
	//id macrocategoria dell'alimento
	long idMacroRicerca;
	//posizione globale dell'elemento cliccato
	int global_position = 0;
	/**
	 * DialogCategorie writes the adapter fields above while building its dialog, and its listeners
	 * read them back: listaSpec holds the offered categories, global_position the row to rewrite,
	 * alimentoDaCercare and idMacroRicerca the search values.
	 */
	@SuppressWarnings("unchecked")
	/***DialogCategorie - Visualizza una lista di categorie corrispondenti alla
	 * macro categoria dell'elemento cliccato. Da questo Dialog si puo' avviare
	 * la ricerca dell'alimento nel database.
	 *
	 */
	public static class DialogCategorie extends DialogFragment {
		private ListaAlimentiAdapter listaAlimenti;
		private View view;
		private int position;
		
		/***Costruttore di DialogCategorie
		 * @param v La view di partenza
		 * @param pos La posizione dell'elemento cliccato nella lista ListaAlimentiAdapter
		 */
		public DialogCategorie(ListaAlimentiAdapter l, View v,int pos) {
			// Keeps the adapter, the tapped view and the row index passed in, and reads dataList
			// and the adapter fields through them.
			listaAlimenti = l;
			view = v;
			position = pos;
		}
		
		
		/***
		 * @see android.support.v4.app.DialogFragment
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			// Copies the tapped row into a new ItemAlimento through its ItemVoce constructor
			// before the lookups.
			ItemAlimento alim = new ItemAlimento((ItemVoce)listaAlimenti.dataList.get(position));
			
			//recupero macrocategoria
			Macrocategorie macro = AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(alim.getIdVoceMenu());
			// The macro-category icon is cast to BitmapDrawable, so it must be a bitmap resource;
			// it is scaled to 140 by 140 pixels for the dialog icon.
			Drawable icona = getResources().getDrawable(macro.getIconId());
			Bitmap bitmap = ((BitmapDrawable) icona).getBitmap();
			Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 140, 140, true));
			alertDialogBuilder.setIcon(d);
			alertDialogBuilder.setTitle(macro.getNome());
			// Storing the row index and the category list on the adapter lets the item listener
			// below reach both by the clicked index which.
			listaAlimenti.global_position  = position;
			listaAlimenti.listaSpec = listaAlimenti.getAlimentiSpecifici(alim);
			ArrayList<HashMap<String,Object>> data = new ArrayList<>();
			
			// Each category becomes a map whose value key holds its id as a string and whose voice
			// key holds its name, bound to R.id.value and R.id.voice; with no categories the list
			// is empty and only the search button remains.
			for (int i = 0; i < listaAlimenti.listaSpec.size(); i++) {
				ItemGeneric p = (ItemGeneric)listaAlimenti.listaSpec.get(i);
				HashMap<String,Object> menuMap = new HashMap<>();
				menuMap.put("value", p.getValore());
				menuMap.put("voice", p.getTesto());
				data.add(menuMap);
			}
			String [] from={"value","voice"};
			int []to={R.id.value,R.id.voice};
			@SuppressWarnings({ "static-access"})
			SimpleAdapter adapter = new SimpleAdapter(listaAlimenti.contextCall, data, R.layout.
					item_dialog_categorie, from, to);
			
			alertDialogBuilder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Choosing entry which renames the stored row and sets its menu id to the
					// category id parsed from the string, e.g. value "12" gives idVoceMenu 12,
					// then refreshes the adapter and closes the dialog.
					ItemGeneric item = (ItemGeneric)listaAlimenti.listaSpec.get(which);
					listaAlimenti.dataList.get(listaAlimenti.global_position).setVoice(item.getTesto());
					listaAlimenti.dataList.get(listaAlimenti.global_position).setIdVoceMenu(Integer.valueOf(item.getValore()));
					listaAlimenti.getAdapterGlobal().notifyDataSetChanged();
					getDialog().dismiss();
				}
				
			});
			
			//"CERCA NEL DATABASE"
			listaAlimenti.alimentoDaCercare = macro.getNome();
			// The button label joins the ricerca_alimento string with the macro-category name in
			// single quotes, and AlimentazioneManualeActivity gets that name and the macro id as
			// extras along with isRicerca true.
			listaAlimenti.idMacroRicerca = macro.getId();
			alertDialogBuilder.setNeutralButton(getResources().getString(R.string.ricerca_alimento)+"'"+listaAlimenti.alimentoDaCercare+"'", 
					new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(listaAlimenti.getContext(), AlimentazioneManualeActivity.class);
					intent.putExtra("isRicerca", true);
					intent.putExtra("alimento_da_cercare", listaAlimenti.alimentoDaCercare);
					intent.putExtra("id_macro_ricerca", listaAlimenti.idMacroRicerca);
					startActivity(intent);
				}
			});
			
			
			return alertDialogBuilder.create();
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			// Lets a tap outside the dialog close it.
			getDialog().setCanceledOnTouchOutside(true);
			return super.onCreateView(inflater, container, savedInstanceState);
		}
	}
	
	
	/***DialogRicetta - Visualizza una lista di elementi corrispondenti al click
	 * sulla ricetta richiesta. 
	 *
	 */
	public static class DialogRicetta extends DialogFragment {
		private ListaAlimentiAdapter listaAlimenti;
		private int position;
		private ItemAlimento ricettaItemAlimento;
		
		/***Costruttore di DialogRicetta
		 * @param v La ricetta cliccata
		 * @param pos La posizione dell'elemento cliccato nella lista ListaAlimentiAdapter
		 */
		public DialogRicetta(ListaAlimentiAdapter l, ItemAlimento v,int pos) {
			listaAlimenti = l;
			ricettaItemAlimento = v;
			position = pos;
		}
		
		
		/***
		 * @see android.support.v4.app.DialogFragment
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
			//Prendiamo l'id del piatto cliccato
			Piatti_personalizzati piatto = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(ricettaItemAlimento.getIdVoceMenu());
			
			Drawable icona = getResources().getDrawable(piatto.getIconId());
			Bitmap bitmap = ((BitmapDrawable) icona).getBitmap();
			Drawable d = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, 140, 140, true));
			alertDialogBuilder.setIcon(d);
			alertDialogBuilder.setTitle(getResources().getString(R.string.ingredienti)+piatto.getNome_piatto());
			
			//Prendo i componenti correspondenti del piatto, attraverso l'id.
			List<Composizioni_piatti> lista = AlimentazioneDaoHelper.getAlimentiDiPiatto(piatto.getId());
			//Mi creo una lista specifica degli alimenti
			ArrayList<HashMap<String,Object>> data = new ArrayList<>();
			// One row per composition entry, showing the name of the simple food it points to;
			// only R.id.voice of item_dialog_categorie is filled.
			for (Composizioni_piatti composizioni_piatti : lista) {
				HashMap<String, Object> mappa = new HashMap<>();
				mappa.put("voice", AlimentazioneDaoHelper.getAlimentoSemplice(composizioni_piatti.getId_alimenti_fk()).getNome());
				data.add(mappa);
			}
			String[] from = new String[]{"voice"};
			int [] to = new int[]{R.id.voice};
			SimpleAdapter adapter = new SimpleAdapter(listaAlimenti.contextCall, data, R.layout.item_dialog_categorie, from, to);			
			// No item listener is given, so tapping an ingredient does nothing; only the OK button
			// closes the dialog.
			alertDialogBuilder.setAdapter(adapter, null);
			alertDialogBuilder.setNeutralButton(WellnessApplicationContext.getAppContext().getString(R.string.ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dismiss();
				}
			});
			
			return alertDialogBuilder.create();
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
			// As in DialogCategorie, a tap outside closes the dialog.
			getDialog().setCanceledOnTouchOutside(true);
			return super.onCreateView(inflater, container, savedInstanceState);
		}
	}
	
	
	
	
	/***
	 * @param alim
	 * @return mi restituisce la lista di ItemGeneric, cioe' piu' specifica degli oggetti menu
	 * in maniera tale da affinare la ricerca
	 */
	protected List<ItemGeneric> getAlimentiSpecifici(ItemAlimento alim) {
		// Turns each category returned for the item's menu id into an ItemGeneric of its id as a
		// string and its name, in the returned order; no categories gives an empty list.
		List<ItemGeneric> lista = new ArrayList<ItemGeneric>();
		List<Categorie> listaCategories = AlimentazioneDaoHelper.getCategorieFromMacrocategoria(alim.getIdVoceMenu());
		for (Categorie categorie : listaCategories) {
			lista.add(new ItemGeneric(categorie.getId().toString(), categorie.getNome()));
		}
		return lista;
	}


	/***
	 *get Adapter globale, utilizzata internamente
	 */
	protected ListaAlimentiAdapter getAdapterGlobal() {
		// Returns this adapter; DialogCategorie calls it to run notifyDataSetChanged after
		// rewriting a row.
		return this;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	
	/***
	 * @see ArrayAdapter
	 */
	@Override
	public boolean isEnabled(int position) {
		// Every row reports itself disabled, so the list gives no row selection or highlight and
		// touches reach only the inner views.
		return false;
	}
	
	
}
