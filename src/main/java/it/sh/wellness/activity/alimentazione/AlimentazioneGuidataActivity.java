/*
 * Lets the user build one meal by browsing seven course pages, then saves it. onCreate reads the
 * meal type, an optional edit id and date, and a drawer flag from the Intent. In edit mode it
 * loads the stored meal into the shared in-memory meal in WellnessApplicationContext before the
 * tabs and pager are built, because the tab order depends on pastoSelezionato. A CustomTabHost and
 * a ViewPager are kept in step: a tab change moves the pager, and a page change moves the tab.
 * salva persists the shared meal, starts background reasoning on it and returns to MainActivity,
 * while Back empties the shared meal.
 */
package it.sh.wellness.activity.alimentazione;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.custom.CustomTabHost;
import it.sh.wellness.db.bean.Alimenti_consumati;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Pasti;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.fragment.alimentazione.ComponiPastoFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoAltroFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoBevandeFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoContornoFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoDolceFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoFruttaFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoPrimoFragment;
import it.sh.wellness.fragment.alimentazione.SchedaPastoSecondoFragment;
import it.sh.wellness.fragment.alimentazione.inserimentoManuale.DialogAlimentazioneInserimentoManuale;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.reasoner.ReasoningProcess;
import it.sh.wellness.reasoner.ReasoningProcessAlimentazioneGiornalieraFactory;
import it.sh.wellness.reasoner.ReasoningProcessAlimentazionePastoFactory;
import it.sh.wellness.ui.PagerCustomAdapter;
import it.sh.wellness.util.Costant;
import it.sh.wellness.util.Formattatore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * Besides the tab and page listeners, it receives foods added through the manual insertion dialog
 * via onAddAlimento.
 */
public class AlimentazioneGuidataActivity extends WellnessFragmentActivity implements TabHost.OnTabChangeListener, ViewPager.OnPageChangeListener,DialogAlimentazioneInserimentoManuale.DialogAddAlimentoListener {

	private PagerCustomAdapter mPagerAdapter;
	/**
	 * Meal-type code as a decimal string. It comes from the Intent, or from the stored meal in
	 * edit mode, and must be set before initialiseTabHost and intialiseViewPager read it. salva
	 * also uses it as an index into Pasti.values(), so each code has to equal its constant's
	 * position there.
	 */
	public String pastoSelezionato = null;
	public CustomTabHost mTabHost;
	private ViewPager mViewPager;
	private ComponiPastoFragment pasto;
	/**
	 * While false, dispatchTouchEvent swallows every touch; enableTouch switches it.
	 */
	public boolean enabled = true;
	/**
	 * True only when both DATA_SELEZIONATA and ID_ELEMENTO extras are present.
	 */
	public boolean isModifica=false;		
	public boolean isOpenedFromDrawer = false;
	/**
	 * The meal loaded for editing, or null for a new meal; salva hands it to salvaPasto.
	 */
	public Pasti pastoMod = null;
	
	private DatePicker datePicker;
	
	
	private Bundle savedInstanceBundle;

	/**
	 * Keyed by the lower-cased tab title.
	 */
	private HashMap<String, TabInfo> mapTabInfo = new HashMap<String, AlimentazioneGuidataActivity.TabInfo>();

	/**
	 * Running kcal sum, reset and rebuilt each time showDialogLista builds its list.
	 */
	float totaleCalorie = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The old screen's fragments are not restored: its dialogs hold this screen's lists and
		// can't be built again, and the pager shows the pages created below.
		super.onCreate(null);
		
		super.openOptionsMenu();
		
		Log.i(Costant.LOG_TAG.ISTANZA.name(),""+this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_alimentazione_guidata, null, false);
		mDrawer.addView(contentView, 0);


		setNomeSezione(this.getString(R.string.menu_voce_alimentazione), R.drawable.ic_aliment);
		iconaCalcolaIam.setVisible(true);


		
		// Without this extra, pastoSelezionato is only set when edit mode loads a stored meal.
		pastoSelezionato = getIntent().getStringExtra("PASTO_SELEZIONATO");
		
		String dataTime = getIntent().getStringExtra("DATA_SELEZIONATA");
		String id = getIntent().getStringExtra("ID_ELEMENTO");
		// DATA_SELEZIONATA is read as epoch milliseconds. preCaricamento runs before the tabs are
		// built because it overwrites pastoSelezionato with the stored meal's type.
		isModifica = (dataTime != null && id != null);
		if(isModifica){
			pastoMod = preCaricamento(id);
			WellnessApplicationContext.setDataSelezionata(new Date(Long.parseLong(dataTime)));
		}
		isOpenedFromDrawer = getIntent().getBooleanExtra("IS_OPENED_FROM_DRAWER", false);
		
		// The date dialog is shown over the screen, and setup below continues while it is open.
		if(isOpenedFromDrawer){
			
			mostraPopupData();
		}

		//TAB HOST
		savedInstanceBundle = savedInstanceState;
		// The tab host is built before the pager, and the pager's page order must match the tab
		// order one to one.
		initialiseTabHost(savedInstanceBundle);
		if (savedInstanceState != null) {
			// Restores the tab tag written by onSaveInstanceState.
			mTabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		}

		intialiseViewPager();

	}
	
	/**
	 * Asks for the meal date, starting from today with today as the latest selectable day, so no
	 * future date can be chosen. Touching outside does not close it.
	 */
	private void mostraPopupData(){
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog_calend);
		dialog.setTitle(R.string.attiv_seleziona_data);
		dialog.setCanceledOnTouchOutside(false);
		datePicker = (DatePicker) dialog.findViewById(R.id.datePicker);
		Calendar cal = Calendar.getInstance();
		datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
		datePicker.init(cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH),null);
		Button dialogButtonImposta = (Button) dialog.findViewById(R.id.dialogButtonImposta);
		dialogButtonImposta.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar cal = Calendar.getInstance();
				// Only year, month and day are replaced, so the stored date keeps the current time
				// of day.
				cal.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
				WellnessApplicationContext.setDataSelezionata(cal.getTime());				
				dialog.dismiss();
			}

		});
		
		// Back closes the dialog and leaves the screen through onBackPressed. The listener returns
		// true for every key, so the dialog does no key handling of its own.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dialog.dismiss();
					onBackPressed();
				}
				return true;
			}
		});
		
		dialog.show();
		
	}

	/**
	 * en el activity se override este metodo para que el pager adapter cargue
	 * nuevamente los fragmentos
	 */
	@Override
	protected void onResumeFragments() {
		
			// After the adapter is set again, the tab is aligned to the pager's current item.
			mViewPager.setAdapter(mPagerAdapter);
			int position = mViewPager.getCurrentItem();
			mTabHost.setCurrentTab(position);
		
		super.onResumeFragments();

	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Read back in onCreate to reselect the same tab.
		outState.putString("tab", mTabHost.getCurrentTabTag()); // save the tab
																// selected
		super.onSaveInstanceState(outState);
	}

	/**
	 * Initialise ViewPager
	 */
	private void intialiseViewPager() {

		// The order here must match getTitoloTabs, since tab index and page index are used
		// interchangeably. Breakfast and snack start with sweets; other meals start with the first
		// course.
		List<Fragment> fragments = new Vector<Fragment>();
		if (this.pastoSelezionato.equals(Integer.toString(it.sh.wellness.bean.enumerate.Pasti.COLAZIONE.getCodice()))
				|| this.pastoSelezionato.equals(Integer.toString(it.sh.wellness.bean.enumerate.Pasti.SPUNTINO.getCodice()))) {
			fragments.add(Fragment.instantiate(this,SchedaPastoDolceFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoFruttaFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoBevandeFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoContornoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoSecondoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoPrimoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoAltroFragment.class.getName()));

		} else {
			fragments.add(Fragment.instantiate(this,SchedaPastoPrimoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoSecondoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoContornoFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoFruttaFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoDolceFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoBevandeFragment.class.getName()));
			fragments.add(Fragment.instantiate(this,SchedaPastoAltroFragment.class.getName()));
		}

		this.mPagerAdapter = new PagerCustomAdapter(super.getSupportFragmentManager(), fragments);

		this.mViewPager = (ViewPager) super.findViewById(R.id.viewpager);
		this.mViewPager.setAdapter(this.mPagerAdapter);
		// Lets onPageSelected move the tab when the user swipes.
		this.mViewPager.setOnPageChangeListener(this);

	}

	/**
	 * Initialise the Tab Host
	 */
	private void initialiseTabHost(Bundle args) {
		this.mTabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup() before tabs are added.
		mTabHost.setup();

		List<String> tabList = getTitoloTabs();
		for (int i = 0, t = tabList.size(); i < t; i++) {
			mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
			mTabHost.setupTab(new TextView(this), tabList.get(i));
			// Each tab gets an entry keyed by its lower-cased title, sharing the same args bundle.
			TabInfo tabInfo = new TabInfo(tabList.get(i).toLowerCase(), SchedaPastoFragment.class, args);
			mapTabInfo.put(tabInfo.tag, tabInfo);
		}

		// Registered after all tabs exist, so building the tabs does not call onTabChanged.
		mTabHost.setOnTabChangedListener(this);
	}

	/**
	 * Add Tab content to the Tabhost
	 *
	 * @param activity
	 * @param tabHost
	 * @param tabSpec
	 * @param tabInfo
	 */
	private static void AddTab(AlimentazioneGuidataActivity activity, TabHost tabHost, TabHost.TabSpec tabSpec,
							   TabInfo tabInfo) {
		// Attach a Tab view factory to the spec
		tabSpec.setContent(activity.new TabFactory(activity));
		tabHost.addTab(tabSpec);
	}

	/**
	 * Manages the Tab changes, synchronising it with Pages
	 */
	@Override
	public void onTabChanged(String tag) {
		int pos = this.mTabHost.getCurrentTab();
		View tabView = mTabHost.getTabWidget().getChildTabViewAt(pos);
		int[] loc = new int[2];
		tabView.getLocationOnScreen(loc);
		final HorizontalScrollView mtabsHorizontalScrollView = (HorizontalScrollView) findViewById(R.id.tabsHorizontalScrollView);
		// Scrolls so the tab is centred in the strip. Example: a tab with left 400 and width 100
		// in a 300-wide strip gives 400 - (300 - 100) / 2 = 300, so the visible range 300..600 has
		// its centre at 450, the tab's centre.
		int scrollPos = tabView.getLeft() - (mtabsHorizontalScrollView.getWidth() - tabView.getWidth()) / 2;
		mtabsHorizontalScrollView.smoothScrollTo(scrollPos, 0);

		// The pager then calls onPageSelected with the same index, which sets the same tab, so the
		// two listeners do not keep calling each other.
		this.mViewPager.setCurrentItem(pos);
	}

	/**
	 * Manages the Page change
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Mirror of onTabChanged: a swipe selects the matching tab, which in turn centres it in
		// the strip.
		this.mTabHost.setCurrentTab(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/**
	 * PreCaricamento
	 */
	private Pasti preCaricamento(String id){
		// Rebuilds each consumed food of the stored meal as an ItemAlimento in the shared meal.
		// Simple foods take their course from their category's macro category; custom dishes carry
		// their own course. Quantity and kcal are copied from the consumed record.
		Pasti pasto = AlimentazioneDaoHelper.getPasto(Long.parseLong(id));
		List<Alimenti_consumati> listaAlim = pasto.getAlimenti_consumati();
		for(int i=0; i<listaAlim.size();i++){
			Alimenti_consumati alim = listaAlim.get(i);
			if(!alim.getIsComposto()){
				Alimenti_semplici alimento = AlimentazioneDaoHelper.getAlimento(alim.getId_alimento_fk());
				ItemAlimento item = new ItemAlimento();
				item.setIdVoceMenu(alimento.getId().intValue()); // questo id e del database ed non dal menu
				item.setIcon(alimento.getIconId());
				item.setIdPortata(AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(alimento.getId_categoria_fk()).getPortata());
				item.setIsComposto(false);
				item.setQuantita(alim.getQuantita_grammi());
				item.setKcal(alim.getKcal());
				// Both bounds are inclusive, as the portion pictures set them. Example: piccola 80
				// and media 150 give 80 g → SMALL, 150 g → MEDIUM, 151 g → BIG.
				if(alim.getQuantita_grammi()<=alimento.getPorzioni().getPiccola())
					item.setPorzione("SMALL");
				else if(alim.getQuantita_grammi()<=alimento.getPorzioni().getMedia())
					item.setPorzione("MEDIUM");
				else item.setPorzione("BIG");
				WellnessApplicationContext.addToPastoCompleto(item);
			}
			else{
				Piatti_personalizzati piatto = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(alim.getId_alimento_fk());
				ItemAlimento item = new ItemAlimento();
				item.setIdVoceMenu(piatto.getId().intValue());
				item.setIcon(piatto.getIconId());
				item.setIdPortata(piatto.getPortata());
				item.setIsComposto(true);
				item.setIsPreferito(piatto.getIs_preferito());
				item.setQuantita(alim.getQuantita_grammi());
				item.setKcal(alim.getKcal());
				// Same inclusive portion thresholds as above, taken from the dish's own portions.
				if(alim.getQuantita_grammi()<=piatto.getPorzioni().getPiccola())
					item.setPorzione("SMALL");
				else if(alim.getQuantita_grammi()<=piatto.getPorzioni().getMedia())
					item.setPorzione("MEDIUM");
				else item.setPorzione("BIG");
				WellnessApplicationContext.addToPastoCompleto(item);
			}
		}
		// The bottom fragment is replaced with a new instance so it shows the items just loaded.
		ComponiPastoFragment fragment = (ComponiPastoFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_pasto);
		ComponiPastoFragment fragPasto = ComponiPastoFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_pasto, fragPasto);
		ft.commit();
		// getTipologia must hold a Pasti constant name, since valueOf throws on anything else. Its
		// code replaces any meal type passed in the Intent.
		pastoSelezionato = Integer.toString(it.sh.wellness.bean.enumerate.Pasti.valueOf(pasto.getTipologia()).getCodice());
		((Button)findViewById(R.id.button_salva)).setText(R.string.modifica);
		
		return pasto;
	}

	/**
	 * Salva in locale il pasto appena composto
	 */
	public long salva(View v){
		// Stays -1 when there is nothing to save or when salvaPasto reports failure.
		long id=-1;
		
		Toast toastMsg = Toast.makeText(WellnessApplicationContext.getAppContext(), "", Toast.LENGTH_SHORT);
		toastMsg.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
		
		// Only a non-null shared meal is saved; otherwise the no-food message is shown and -1 is
		// returned.
		if(WellnessApplicationContext.getPastoCompleto() != null){
				it.sh.wellness.bean.enumerate.Pasti[] pasti = it.sh.wellness.bean.enumerate.Pasti.values();
				// The meal type name comes from Pasti.values() indexed by pastoSelezionato.
				id  = AlimentazioneDaoHelper.salvaPasto(pastoMod,pasti[Integer.parseInt(pastoSelezionato)].name(),WellnessApplicationContext.getPastoCompleto());
				
				// Reasoning on the new meal runs off the UI thread, so the toast and navigation
				// below do not wait for it.
				new ReasoningNuovoPastoAggiuntoAsyncTask().execute(id);
				// TOAST
				if(id==-1)
					toastMsg.setText(R.string.insuccess_pasto);
				else   toastMsg.setText(R.string.success_pasto);
				
				toastMsg.show();
				// BACK AL MAIN
				Intent i = new Intent(this, MainActivity.class);
				// Goes back to MainActivity. The shared meal is not reset on this path; only
				// onBackPressed resets it.
				startActivity(i);
		}
		else{
			// TOAST
			toastMsg.setText(R.string.no_alimento);
			toastMsg.show();
			
		}
			
		return id;
	}

	/**
	 * Funzione utilizzata per scegliere l'inserimento manuale
	 * @param v
	 */
	public void manuale(View v){
		// Passaggio alla pagina dell'inserimento manuale 
		
		Intent intent = new Intent(this,AlimentazioneManualeActivity.class);
		// Opens manual entry. On return, onResume replaces the bottom fragment again.
		startActivity(intent);
	}

	/**
	 * @return lista delle tab
	 */
	private List<String> getTitoloTabs() {
		// The titles must stay in the same order as the fragments in intialiseViewPager.
		List<String> result = new ArrayList<String>();
		if (this.pastoSelezionato.equals(Integer.toString(it.sh.wellness.bean.enumerate.Pasti.COLAZIONE.getCodice()))
				|| this.pastoSelezionato.equals(Integer.toString(it.sh.wellness.bean.enumerate.Pasti.SPUNTINO.getCodice()))) {
			result.add(getString(R.string.tipo_pasto_dolce));
			result.add(getString(R.string.tipo_pasto_frutta));
			result.add(getString(R.string.tipo_pasto_bevande));
			result.add(getString(R.string.tipo_pasto_contorno));
			result.add(getString(R.string.tipo_pasto_secondo));
			result.add(getString(R.string.tipo_pasto_primo));
			result.add(getString(R.string.tipo_pasto_altro));
		} else {
			result.add(getString(R.string.tipo_pasto_primo));
			result.add(getString(R.string.tipo_pasto_secondo));
			result.add(getString(R.string.tipo_pasto_contorno));
			result.add(getString(R.string.tipo_pasto_frutta));
			result.add(getString(R.string.tipo_pasto_dolce));
			result.add(getString(R.string.tipo_pasto_bevande));
			result.add(getString(R.string.tipo_pasto_altro));
		}

		return result;
	}


	public void onBackPressed() {
		// Back does nothing here while the drawer is open. Otherwise it closes the screen and
		// empties the shared meal, so the next meal starts empty.
		if (!isDrawerOpen()) {
			super.onBackPressed();
			WellnessApplicationContext.resetPastoCompleto();
		}
	}


	public void enableTouch(boolean b) {
		this.enabled=b;	
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returning true marks the event as handled, so no view receives it while touches are
		// disabled.
		return (this.enabled ? super.dispatchTouchEvent(ev) : true);
	}

	@Override
	protected void onResume() {
		// Each resume swaps in a new bottom fragment, so the list of eaten items is redrawn from
		// the shared meal, for example after returning from manual entry.
		pasto = (ComponiPastoFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_pasto);

		// repopolamento cella in basso con lista alimenti mangiati nel pasto corrente
		pasto = ComponiPastoFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_pasto, pasto);
		ft.commit();
		super.onResume();
	}
	
	/**
	 * Popup per la lista alimenti del pasto
	 * @param view
	 */
	public void showDialogLista(View view){
		// The sum is filled in later, when onCreateDialog builds the list.
		totaleCalorie = 0;
		if(WellnessApplicationContext.getPastoCompleto()!=null){
			// A framework DialogFragment, shown with getFragmentManager rather than the support
			// manager.
			DialogFragment dialogLista = new DialogFragment() {
				@Override
				public View onCreateView(LayoutInflater inflater, ViewGroup container,
										 Bundle savedInstanceState) {
					getDialog().setCanceledOnTouchOutside(true);
					return super.onCreateView(inflater, container, savedInstanceState);
				}

				@Override
				public Dialog onCreateDialog(Bundle savedInstanceState) {
					AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
					View v =getActivity().getLayoutInflater()
							.inflate(R.layout.dialog_lista, null);
					LinkedHashMap<Integer, List<ItemAlimento>> pasto = WellnessApplicationContext.getPastoCompleto();
					if(pasto!=null){
						ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
						// Walks every course list of the shared meal, in the map's insertion
						// order.
						Iterator<List<ItemAlimento>> it = WellnessApplicationContext.getPastoCompleto().values().iterator();
						while (it.hasNext() ) {
							List<ItemAlimento> listaMap = it.next();
							for (ItemAlimento item : listaMap) {
								if(!item.getIsComposto()){
									// idVoceMenu holds the database id here. If the food is not
									// found, a toast is shown, the dialog is dismissed, and that
									// item is skipped.
									Alimenti_semplici alimento = AlimentazioneDaoHelper.getAlimentoSemplice(item.getIdVoceMenu().longValue());
									if(alimento == null){
										// TOAST
										Toast.makeText(getApplicationContext(),getString(R.string.error_alimenti_no_in_db), Toast.LENGTH_SHORT).show();	 
										dismiss();
										continue;
									}
									String porzione = getString(R.string.menu_popup_porzione);
									Float quantita = item.getQuantita();
									// Kcal are stored per 100 g. Example: 250 kcal per 100 g and
									// 80 g give 250 / 100 * 80 = 200 kcal.
									Float kcalPerQauntita = item.getKcal()/100*quantita;
									totaleCalorie +=kcalPerQauntita;
									HashMap<String, Object> menuMap = new HashMap<String, Object>();
									menuMap.put("voice",alimento.getNome());
									menuMap.put("porzione",porzione);
									menuMap.put("quantita", quantita+" "+getString(R.string.alim_grammi));
									menuMap.put("calorie","/ "+Formattatore.formatFloat(kcalPerQauntita)+" "+getString(R.string.alim_kcal));
									data.add(menuMap);
								}else{
									// Custom dishes follow the same steps, looked up by their dish
									// id.
									Piatti_personalizzati piatto = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromID(item.getIdVoceMenu().longValue());
									if(piatto == null){
										// TOAST
										Toast.makeText(getApplicationContext(),getString(R.string.error_alimenti_no_in_db), Toast.LENGTH_SHORT).show();	 
										dismiss();
										continue;
									}
									String porzione = getString(R.string.menu_popup_porzione);
									Float quantita = item.getQuantita();
									Float kcalPerQauntita = item.getKcal()/100*quantita;
									totaleCalorie +=kcalPerQauntita;
									HashMap<String, Object> menuMap = new HashMap<String, Object>();
									menuMap.put("voice",piatto.getNome_piatto());
									menuMap.put("porzione",porzione);
									menuMap.put("quantita", quantita+" "+getString(R.string.alim_grammi));
									menuMap.put("calorie","/ "+Formattatore.formatFloat(kcalPerQauntita)+" "+getString(R.string.alim_kcal));
									data.add(menuMap);
								}
							}
						}
						// The four map keys are bound in order to the four text views of each row.
						String[] from = {"voice","porzione","quantita","calorie"};
						SimpleAdapter adapter = new SimpleAdapter(getActivity().getApplicationContext(),data,R.layout.item_alimento_porzione,from,new int[]{R.id.voice,R.id.porzione,R.id.grammi,R.id.calorie});
						ListView listaMenu = (ListView) v.findViewById(R.id.listView);
						listaMenu.setAdapter(adapter);
					}				
					// The total appears in the title only when it is non-zero.
					if(totaleCalorie!=0)
						alertDialogBuilder.setTitle(getString(R.string.alim_tuo_pasto)+" "+Formattatore.formatFloat(totaleCalorie)+" "+ getString(R.string.alim_kcal));
					else alertDialogBuilder.setTitle(R.string.alim_tuo_pasto);
						
					alertDialogBuilder.setNeutralButton(getString(R.string.ok),new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dismiss();
						}
					});
					alertDialogBuilder.setView(v);
					AlertDialog dialog = alertDialogBuilder.create();
					return dialog;
				}
			};
			dialogLista.show(getFragmentManager(), null);
		}else
			Toast.makeText(getApplicationContext(),getResources().getString(R.string.errore_lista_alimenti), Toast.LENGTH_SHORT).show();
				
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Listener di DialogAlimentazioneInserimentoManuale
	 */
	@Override
	public void onAddAlimento(ItemAlimento alim) {
		
		// popolo la struttura dati in memoria
		WellnessApplicationContext.addToPastoCompleto(alim);
		
		// repopolamento cella in basso con lista alimenti mangiati nel pasto corrente
		ComponiPastoFragment fragment = (ComponiPastoFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_pasto);
		// Same refresh as onResume, so the manually added food shows up right away.
		ComponiPastoFragment pasto = ComponiPastoFragment.newInstance();
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.fragment_pasto, pasto);
		ft.commit();
		
		
	}
	
	/**
	 * Per-tab record stored in mapTabInfo.
	 */
	private class TabInfo {
		private String tag;
		private Class<?> clss;
		private Bundle args;
		private Fragment fragment;

		TabInfo(String tag, Class<?> clazz, Bundle args) {
			this.tag = tag;
			this.clss = clazz;
			this.args = args;
		}
	}

	/**
	 * Crea il contenuto vuoto di ogni tab.
	 */
	class TabFactory implements TabHost.TabContentFactory {
		private final Context mContext;

		/**
		 * @param context
		 */
		public TabFactory(Context context) {
			this.mContext = context;
		}

		@Override
		public View createTabContent(String tag) {
			// Escalando esto para asegurarse de que los anchos son delmismo
			// tamaño
			// minimo para todos los tabs
			View v = new View(this.mContext);
			v.setMinimumWidth(0);
			v.setMinimumHeight(0);
			return v;
		}
	}
	
	/**
	 * Runs two reasoning processes in the background: one for the saved meal id, one for the
	 * current date.
	 */
	class ReasoningNuovoPastoAggiuntoAsyncTask extends AsyncTask<Long, Void, Void>{
		Long mIdNewPasto;
		List<Alimenti_consumati> mAlimMod;
		
		@Override
		protected Void doInBackground(Long... params) {
			// params[0] is the id returned by salvaPasto.
			ReasoningProcess process1 = new ReasoningProcessAlimentazionePastoFactory().createReasoningProcess(params[0], 0);
			process1.start();

			ReasoningProcess process2 = new ReasoningProcessAlimentazioneGiornalieraFactory().createReasoningProcess(new Date(), 1);
			process2.start();
			
			return null;
		}
		
	}
}
