/*
 * Drives the manual food-entry screen, where a meal list, food search results and a recipe
 * composer take turns in a single fragment container. The depth of the fragment back stack tells
 * which one is showing: 0 is the meal list, 1 is the search results, 2 is the recipe composer and
 * 3 is the ingredient search. Search submissions, added foods and back presses each read that
 * depth to decide where data goes and how many entries to pop. Saving a recipe is split across two
 * callbacks that share state through fields: the composer's save button, then the name/course
 * dialog.
 */
package it.sh.wellness.activity.alimentazione;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Alimenti;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.ComponiRicettaFragment;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.DialogAlimentazioneInserimentoManuale;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.DialogSalvaRicetta;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.IlTuoPastoFragment;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.SearchAlimentiFragment;
import it.sh.wellness.item.ItemAlimento;

import java.util.LinkedList;
import java.util.List;

public class AlimentazioneManualeActivity extends WellnessFragmentActivity implements SearchView.OnQueryTextListener,
		SearchView.OnCloseListener, DialogAlimentazioneInserimentoManuale.DialogAddAlimentoListener,
		SearchAlimentiFragment.ComponiRicettaButtonListener, ComponiRicettaFragment.SalvaRicettaButtonListener,
		DialogSalvaRicetta.DialogSalvaRicettaListener, SearchAlimentiFragment.EliminaPiatto,
		SearchAlimentiFragment.ModificaPiatto
{
	/**
	 * Meal list at depth 0, built over listItemAlimento; it receives plain foods added from depth
	 * 1 and every saved recipe.
	 */
	IlTuoPastoFragment tuoPastoFrag;
	SearchAlimentiFragment searchAlimentiFrag;
	/**
	 * Ingredient search at depth 3; it only exists after a search is submitted while the composer
	 * is open.
	 */
	SearchAlimentiFragment searchIngredientiFrag;
	ComponiRicettaFragment newRicettaFrag;
	List<ItemAlimento> listItemAlimento;
	/**
	 * Ingredients captured by onSalvaRicettaPressed and read later by onSalvaRicettaDialogPressed
	 * once the dialog confirms.
	 */
	List<ItemAlimento> ricettaListItemAlimento;
	SearchView searchView;
	View contentView;
	Button salvaPasto;
	/**
	 * True when the activity was started with "isRicerca"; the first search then lists foods of
	 * the macro category idMacroPerRicerca instead of text matches.
	 */
	boolean ricercaPerMacro = false;
	Long idMacroPerRicerca;
	/**
	 * Id of the dish being edited. It is non-null only between an edit's save press and the dialog
	 * confirmation, and is cleared after use.
	 */
	Long idRicettaDaEliminare;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// LayoutInflater è la classe che carica nella mappatura in memoria del
		// file xml si costruisce passando il contesto nel quale viene utilizzata
		// dopo di che si può utilizzare il metodo inflate che preleva il dato
		// contenuto in un file xml-risorsa in una vista riconosciuta in
		// memoria
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passiamo il layout xml da posizionare nella vista contentView
		contentView = inflater.inflate(R.layout.activity_alimentazione_manuale, null, false);
		// addView inserisce la vista contentView all'interno di mDrawer
		// nella posizione 0 (la prima)
		mDrawer.addView(contentView, 0);
		setNomeSezione(getString(R.string.menu_voce_alimentazione), R.drawable.ic_aliment);
		// The search view comes from the inflated contentView, so this lookup must follow the
		// inflate above.
		searchView = (android.widget.SearchView) contentView.findViewById(R.id.search_view);
		searchView.setOnQueryTextListener(this);
		searchView.setOnCloseListener(this);
		// Shrinks the SearchView's built-in magnifier icon to zero size, leaving the separate
		// button_cerca image as the visible search trigger.
		int magId = getResources().getIdentifier("android:id/search_mag_icon", null, null);
		ImageView magImage = (ImageView) searchView.findViewById(magId);
		magImage.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
		ImageView searchButton = (ImageView) contentView.findViewById(R.id.button_cerca);
		searchButton.setOnClickListener(searchButtonOnClickListener());
		listItemAlimento = new LinkedList<ItemAlimento>();
		// The meal fragment gets this list object at creation; it is added as the base screen and
		// is not on the back stack, so depth 0 means it is showing.
		tuoPastoFrag = IlTuoPastoFragment.newInstance(listItemAlimento);
		// FragmentManger permette di gestire i fragment. FragmentTransaction
		// permette di gestire la trasazioni di fragment
		android.app.FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// Inseriamo il fragment nel container dichiarato nel layout
		fragmentTransaction.replace(R.id.alim_lista_alim_fragment_container, tuoPastoFrag);
		// Commit della transazione fragmentTransaction
		fragmentTransaction.commit();
		Intent intent = getIntent();
		ricercaPerMacro = intent.getBooleanExtra("isRicerca", false);
		if (ricercaPerMacro)
		{
			// With submit set to true, setQuery fires onQueryTextSubmit and opens the results at
			// once, at depth 0.
			idMacroPerRicerca = intent.getLongExtra("id_macro_ricerca", -1);
			searchView.setQuery(intent.getStringExtra("alimento_da_cercare"), true);
		}
	}

	@Override
	public boolean onClose()
	{
		// Returning false keeps the SearchView's default close handling.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String newText)
	{
		showResults(newText);
		// Returning false also lets the SearchView carry out its own default submit handling after
		// showResults.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText)
	{
		return false;
	}

	/**
	 * Clears focus first so the keyboard does not cover the results. The branch taken depends on
	 * the back-stack depth at the moment of the call.
	 */
	private void showResults(String query)
	{
		searchView.clearFocus();
		if (query != null)
		{
			List<Alimenti> alimList = AlimentazioneDaoHelper.getAllAlimentiForText(query);
			// Depth 0: pushes a new results fragment, taking the depth to 1. In macro mode the
			// list comes from the category id and the query text does not pick the entries.
			if (getFragmentManager().getBackStackEntryCount() <= 0)
			{
				android.app.FragmentTransaction fragmentTransaction;
				fragmentTransaction = getFragmentManager().beginTransaction();
				if (ricercaPerMacro)
				{
					// Anim se da ricerca/categoria
					fragmentTransaction.setCustomAnimations(0, 0, R.animator.enter_from_left, R.animator.exit_to_right);
					searchAlimentiFrag = SearchAlimentiFragment.newInstance(AlimentazioneDaoHelper
							.getAllAlimentiFromMacro(idMacroPerRicerca));
				}
				else
				{
					// Anim se da "aggiungi alimento" normale
					fragmentTransaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left, R.animator.enter_from_left,
							R.animator.exit_to_right);
					searchAlimentiFrag = SearchAlimentiFragment.newInstance(query);
				}
				fragmentTransaction.replace(R.id.alim_lista_alim_fragment_container, searchAlimentiFrag);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			else if (getFragmentManager().getBackStackEntryCount() == 1)
			{
				searchAlimentiFrag.setListAdapter(alimList);
			}
			else if (getFragmentManager().getBackStackEntryCount() == 2)
			{
				// Se è 2 è aperta la composizione di una ricetta
				searchIngredientiFrag = SearchAlimentiFragment.newInstance(query);
				android.app.FragmentTransaction fragmentTransaction;
				fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left, R.animator.enter_from_left,
						R.animator.exit_to_right);
				fragmentTransaction.replace(R.id.alim_lista_alim_fragment_container, searchIngredientiFrag);
				fragmentTransaction.addToBackStack(null);
				fragmentTransaction.commit();
			}
			else
			{
				// Depth 3 or more: refreshes the ingredient search already showing.
				searchIngredientiFrag.setListAdapter(alimList);
			}
		}
	}

	private View.OnClickListener searchButtonOnClickListener()
	{
		return new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hides the soft keyboard if a view has focus, then runs the same path as a
				// keyboard submit with the text typed so far.
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				View currentFocus = getCurrentFocus();
				if (currentFocus != null)
				{
					inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
				onQueryTextSubmit(searchView.getQuery().toString());
			}
		};
	}

	@Override
	public void onBackPressed()
	{
		// Depth 1 pops back to the meal list, and depth 3 pops back to the recipe composer.
		if (getFragmentManager().getBackStackEntryCount() == 1)
		{
			getFragmentManager().popBackStack();
		}
		else if (getFragmentManager().getBackStackEntryCount() == 2)
		{
			getFragmentManager().popBackStack();
			getFragmentManager().popBackStack();
		}
		else if (getFragmentManager().getBackStackEntryCount() == 3)
		{
			getFragmentManager().popBackStack();
		}
		else
		{
			super.onBackPressed();
		}
	}

	/**
	 * An add from depth 1 goes into the meal; any other depth is taken to be the ingredient
	 * search, so the item goes into the composer. The single pop then goes back one screen, and
	 * the query is cleared without submitting.
	 */
	@Override
	public void onAddAlimento(ItemAlimento alim)
	{
		if (getFragmentManager().getBackStackEntryCount() == 1)
		{
			tuoPastoFrag.addAlimentoToListAdapter(alim);
		}
		else
		{
			newRicettaFrag.addAlimentoToListAdapter(alim);
		}
		getFragmentManager().popBackStack();
		searchView.setQuery("", false);
	}

	@Override
	public void onComponiRicettaButtonClick()
	{
		// The query is cleared first so the next submit, from depth 2, starts a fresh ingredient
		// search.
		searchView.setQuery("", false);
		newRicettaFrag = ComponiRicettaFragment.newInstance();
		android.app.FragmentTransaction fragmentTransaction;
		fragmentTransaction = getFragmentManager().beginTransaction();
		// Anim componi ricetta
		fragmentTransaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left, R.animator.enter_from_left,
				R.animator.exit_to_right);
		fragmentTransaction.replace(R.id.alim_lista_alim_fragment_container, newRicettaFrag);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onSalvaRicettaPressed(List<ItemAlimento> listaAlim, boolean isModifica, long idDaModificare)
	{
		// Only stores state and opens the dialog; nothing is saved until
		// onSalvaRicettaDialogPressed runs. On an empty list it shows an error toast and no
		// dialog.
		ricettaListItemAlimento = listaAlim;
		idRicettaDaEliminare = null;
		if (isModifica)
		{
			// When editing, the old dish is deleted once the new one is saved. Saving creates a new
			// record with a new id.
			idRicettaDaEliminare = idDaModificare;
		}
		if (!ricettaListItemAlimento.isEmpty())
		{
			DialogSalvaRicetta dialogSalvaRicetta;
			if (!isModifica)
			{
				dialogSalvaRicetta = DialogSalvaRicetta.newInstance();
			}
			else
			{
				dialogSalvaRicetta = DialogSalvaRicetta.newInstance();
				dialogSalvaRicetta.setIdDaModificare(idDaModificare);
			}
			dialogSalvaRicetta.show(getFragmentManager(), null);
		}
		else
		{
			Toast.makeText(this, R.string.errore_lista_alimenti, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onSalvaRicettaDialogPressed(String nomeRicetta, String portata)
	{
		// The new dish is saved before the old one is deleted, so an edit replaces the record with
		// a new id.
		Piatti_personalizzati newRicetta = AlimentazioneDaoHelper.salvaPiattoPersonalizzato(nomeRicetta, portata, ricettaListItemAlimento);
		if (idRicettaDaEliminare != null)
		{
			AlimentazioneDaoHelper.eliminaPiattoFromId(AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(idRicettaDaEliminare));
			idRicettaDaEliminare = null;
		}
		ItemAlimento newItemAlimento = new ItemAlimento();
		// The Long id is narrowed to int for the list item.
		newItemAlimento.setIdVoceMenu(newRicetta.getId().intValue());
		newItemAlimento.setVoice(newRicetta.getNome_piatto());
		newItemAlimento.setIcon(newRicetta.getIconId());
		newItemAlimento.setQuantita(newRicetta.getPorzioni().getMedia());
		newItemAlimento.setKcal(newRicetta.getKcal());
		newItemAlimento.setIsPreferito(true);
		newItemAlimento.setIsComposto(true);
		newItemAlimento.setPorzione("MEDIUM");
		// portata must be a decimal integer string, or parseInt throws NumberFormatException.
		newItemAlimento.setIdPortata(Integer.parseInt(portata));
		tuoPastoFrag.addAlimentoToListAdapter(newItemAlimento);
		// Called from depth 2, onBackPressed pops twice and shows the meal list with the new dish
		// added.
		onBackPressed();
	}

	@Override
	public void onEliminazionePiatto(Piatti_personalizzati piattoDaEliminare)
	{
		// Deletes the record only; this method does not refresh any list on screen.
		AlimentazioneDaoHelper.eliminaPiattoFromId(piattoDaEliminare);
	}

	@Override
	public void onModificaPiatto(Piatti_personalizzati alim)
	{
		newRicettaFrag = ComponiRicettaFragment.newInstance();
		List<ItemAlimento> listaItem = new LinkedList<ItemAlimento>();
		List<Composizioni_piatti> listaComposizioni = alim.getComposizioni();
		for (Composizioni_piatti composizioni_piatti : listaComposizioni)
		{
			// One database lookup per composition row.
			// Rows are stored per 100 g of dish, whose medium portion is the weight it was saved with.
			Alimenti_semplici ingrediente = AlimentazioneDaoHelper.getAlimentoSemplice(composizioni_piatti.getId_alimenti_fk());
			// Example: a row of 20 g with a medium portion of 300 g gives 20 * 300 / 100 = 60 g.
			ItemAlimento itemIngrediente = createItemAlimento(ingrediente, composizioni_piatti.getGrammi() * alim.getPorzioni().getMedia() / 100f);
			listaItem.add(itemIngrediente);
		}
		newRicettaFrag.addLista(listaItem);
		newRicettaFrag.setIsModifica(true);
		// The id comes back through onSalvaRicettaPressed as idDaModificare, so the old dish is
		// removed once the edited one is saved.
		newRicettaFrag.setIdRicettaDaModificare(alim.getId());
		android.app.FragmentTransaction fragmentTransaction;
		fragmentTransaction = getFragmentManager().beginTransaction();
		// Anim componi ricetta
		fragmentTransaction.setCustomAnimations(R.animator.enter_from_right, R.animator.exit_to_left, R.animator.enter_from_left,
				R.animator.exit_to_right);
		fragmentTransaction.replace(R.id.alim_lista_alim_fragment_container, newRicettaFrag);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	private ItemAlimento createItemAlimento(Alimenti_semplici alimento, float grammi)
	{
		ItemAlimento newItemAlimento = new ItemAlimento();
		newItemAlimento.setIdVoceMenu(alimento.getId().intValue());
		newItemAlimento.setVoice(alimento.getNome());
		newItemAlimento.setIcon(alimento.getIconId());
		newItemAlimento.setQuantita(grammi);
		// kcal per 100 g, as the list expects: it shows 250 kcal with 40 g as 250 / 100 * 40 = 100
		// kcal.
		newItemAlimento.setKcal(alimento.getKcal());
		// Portion size uses inclusive thresholds. With small = 50 and medium = 100: 50 g gives
		// SMALL, 80 g gives MEDIUM and 150 g gives BIG.
		if (grammi <= alimento.getPorzioni().getPiccola())
		{
			newItemAlimento.setPorzione("SMALL");
		}
		else
		{
			if (grammi <= alimento.getPorzioni().getMedia())
			{
				newItemAlimento.setPorzione("MEDIUM");
			}
			else
			{
				newItemAlimento.setPorzione("BIG");
			}
		}
		newItemAlimento.setIsComposto(false);
		// The course id is looked up through the food's category and then its macro category,
		// which is one more database lookup per ingredient.
		newItemAlimento.setIdPortata(AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(alimento.getId_categoria_fk()).getPortata());
		return newItemAlimento;
	}
}
