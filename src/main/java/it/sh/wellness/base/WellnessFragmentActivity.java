/*
 * Base activity that gives each screen a navigation drawer, built as an expandable list of
 * sections and sub-sections, plus action-bar icons for the IAM dialog, help and the notifications
 * popup. onCreate builds the drawer. Child clicks reach onSottosezioneItemClick, and group clicks
 * reach onSezioneItemClick through the adapter's ItemClickListener callback. Navigation checks
 * whether the current activity already is the target; if not, it starts the target through
 * TaskStackBuilder with FLAG_ACTIVITY_CLEAR_TASK. getValueIAM reads the meal stored in
 * WellnessApplicationContext, sums kcal per category and hands the sums to
 * AlimentazioneDaoHelper.calcoloIAM. The static fields are shared by every instance of every
 * subclass.
 */
package it.sh.wellness.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.MainActivity;
import it.sh.wellness.activity.alimentazione.AlimentazioneActivity;
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.activity.attivita.AttivitaActivity;
import it.sh.wellness.activity.attivita.InserisciAttivitaActivity;
import it.sh.wellness.activity.attivita.RegistraAttivitaActivity;
import it.sh.wellness.activity.calendario.CalendarioActivity;
import it.sh.wellness.activity.goal.GoalActivity;
import it.sh.wellness.activity.indici.IndiciActivity;
import it.sh.wellness.activity.info.InfoActivity;
import it.sh.wellness.activity.profile.AutenticazioneActivity;
import it.sh.wellness.activity.profile.ProfileActivity;
import it.sh.wellness.activity.reasoner.ReasonerIndicazioniActivity;
import it.sh.wellness.bean.enumerate.Categorie;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Composizioni_piatti;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.network.utility.NetworkUtility;
import it.sh.wellness.reasoner.AlertsPopUp;
import it.sh.wellness.ui.ExpandableListDrawerAdapter;
import it.sh.wellness.ui.MyMenuItemListener;
import it.sh.wellness.util.WellnessServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WellnessFragmentActivity extends FragmentActivity implements ExpandableListDrawerAdapter.ItemClickListener{

	/**
	 * Set to this in onCreate. The instanceof checks in the click handlers use it to tell which
	 * screen is currently showing.
	 */
	protected Context context;
	/**
	 * Static and reassigned in each onCreateOptionsMenu, so they hold the items of the most
	 * recently created menu, whichever activity built it.
	 */
	protected static MenuItem iconaCalcolaIam;
	protected static MenuItem iconaHelp;
	protected String nomeSezione;
	protected DrawerLayout mDrawer;
	protected ExpandableListView mDrawerList;
	protected ArrayList<ItemVoce> parentItems;
	private CustomActionBarDrawerToggle mDrawerToggle;
	/**
	 * Child index (0–3) of the meal last opened from the drawer, or -1 before any. It is static,
	 * so it outlives the activity instance. onSottosezioneItemClick compares against it to avoid
	 * reopening the same meal.
	 */
	protected static int pastoSelezionatoDrawer = -1;
	protected View iconaIndicazioni;
	private TextView uiNotificheNumber;
	protected AlertsPopUp alertsReasoner;
	protected PopupMenu popUpIndicazioni;
	protected View v;
	protected static boolean foregroundIsNotified = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawer_layout);
		context = this;

		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

		//richiamo navigation_drawer
		mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);

		//istanzio i figli delle sottosezioni
		mDrawerList = (ExpandableListView) findViewById(R.id.expandable_list);
		mDrawerList.setDividerHeight(0);
		parentItems = new ArrayList<ItemVoce>();
		HashMap<Integer, List<ItemVoce>> childItems = new HashMap<Integer, List<ItemVoce>>();
		// The first ItemVoce argument skips 5, but both click handlers switch on list position
		// (0–8), not on this id. So the alert entry, at position 5, is handled by case 5.
		parentItems.add(new ItemVoce(0, getResources().getString(R.string.menu_voce_profilo), R.drawable.ic_user));
		parentItems.add(new ItemVoce(1, getResources().getString(R.string.menu_voce_home), R.drawable.ic_home));
		parentItems.add(new ItemVoce(2, getResources().getString(R.string.menu_voce_obiettivi), R.drawable.ic_goal));
		parentItems.add(new ItemVoce(3, getResources().getString(R.string.menu_voce_alimentazione), R.drawable.ic_aliment));
		parentItems.add(new ItemVoce(4, getResources().getString(R.string.menu_voce_attivita), R.drawable.ic_attivita));
		parentItems.add(new ItemVoce(6, getResources().getString(R.string.menu_voce_alert), R.drawable.ic_bell));
		parentItems.add(new ItemVoce(7, getResources().getString(R.string.menu_voce_calendario), R.drawable.ic_calend));
		parentItems.add(new ItemVoce(8, getResources().getString(R.string.menu_voce_indici), R.drawable.ic_indici));
		parentItems.add(new ItemVoce(9, getResources().getString(R.string.logout), R.drawable.ic_logout));

		ArrayList<ItemVoce> figli = new ArrayList<ItemVoce>();
		figli.add(new ItemVoce(0, getResources().getString(R.string.attiv_registra), -1));
		figli.add(new ItemVoce(1, getResources().getString(R.string.attiv_inserisci), -1));
		// childItems is keyed by group position: 4 (activities) gets two children and 3
		// (nutrition) gets four meals. These keys must match the outer cases of
		// onSottosezioneItemClick.
		childItems.put(4, figli);

		ArrayList<ItemVoce> figli2 = new ArrayList<ItemVoce>();
		figli2.add(new ItemVoce(0, getResources().getString(R.string.alim_colazione), -1));
		figli2.add(new ItemVoce(1, getResources().getString(R.string.alim_pranzo), -1));
		figli2.add(new ItemVoce(2, getResources().getString(R.string.alim_spuntino), -1));
		figli2.add(new ItemVoce(3, getResources().getString(R.string.alim_cena), -1));
		childItems.put(3, figli2);

		// Set the adapter
		ExpandableListDrawerAdapter adapter = new ExpandableListDrawerAdapter(this, parentItems, childItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				onSottosezioneItemClick(groupPosition, childPosition);
				// Returning true marks the child click as consumed.
				return true;
			}
		});

		// Set the drawer toggle as the DrawerListener
		mDrawerToggle = new CustomActionBarDrawerToggle(this, mDrawer);
		mDrawer.setDrawerListener(mDrawerToggle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		int id = item.getItemId();
		boolean value = true;
		// The toggle gets the event first. If it handled the home/drawer icon, value stays true
		// and no other branch runs.
		if(!mDrawerToggle.onOptionsItemSelected(item)){
			if (id == R.id.calcola_iam) {

				showDialogIAM();
			}
			else if (id == R.id.helpProfilo) {

				showHelp();
			}
			else if (id == R.id.menu_voce_info) {
				// InfoActivity is started unless it is already the current screen. The result
				// still comes from super.
				if(!(this.context instanceof InfoActivity)){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), InfoActivity.class);
					startActivity(intent);
				}
				value = super.onOptionsItemSelected(item);
			}
			else{
				value = super.onOptionsItemSelected(item);
			}
		}
		return value;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item){
		// Below API 18 the condensed title is replaced by its plain String form before normal
		// dispatch.
		if(Build.VERSION.SDK_INT < 18 && item.getTitleCondensed() != null)
			item.setTitleCondensed(item.getTitleCondensed().toString());

		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Sync the toggle state after onRestoreInstanceState has occurred.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	/**
	 * Switches the action-bar title between the section name and drawer_open. It folds every group
	 * when the drawer closes, so the drawer always reopens collapsed.
	 */
	private class CustomActionBarDrawerToggle extends ActionBarDrawerToggle {
		public CustomActionBarDrawerToggle(Activity mActivity, DrawerLayout mDrawerLayout) {
			super(mActivity, mDrawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		}
		public void onDrawerClosed(View view) {
			// nomeSezione comes from setNomeSezione. If that was never called, the title is set to
			// null.
			getActionBar().setTitle(nomeSezione);

			//collassate le sottovoci 
			for(int j=0; j<parentItems.size(); j++){
				mDrawerList.collapseGroup(j);
			}
		}
		public void onDrawerOpened(View drawerView) {
			getActionBar().setTitle(getString(R.string.drawer_open));
		}
	}

	/**
	 * Inflates the action-bar menu and caches the IAM and help items. It also takes the custom
	 * action view of the notifications item together with its counter TextView. The AlertsPopUp
	 * singleton is bound to that view and this activity, and a click on the view opens the popup.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_actionbar, menu);
		iconaCalcolaIam = menu.findItem(R.id.calcola_iam);
		iconaHelp = menu.findItem(R.id.helpProfilo);

		//Icona notificha ID
		iconaIndicazioni = menu.findItem(R.id.notifica_indicazioni).getActionView();
		uiNotificheNumber = (TextView) iconaIndicazioni.findViewById(R.id.numero_notifica);

		alertsReasoner = AlertsPopUp.getInstance(iconaIndicazioni,this);
		new MyMenuItemListener(iconaIndicazioni,getResources().getString(R.string.action_consigli)){

			@Override
			public void onClick(View v)
			{
				alertsReasoner.showPopUp(v);
			}};
			// Runs after the click listener is set up, so the returned menu already has a working
			// notifications icon.
			return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	protected void onResume(){
		// iconaIndicazioni is null until onCreateOptionsMenu has run. Once it exists, each resume
		// rebinds the AlertsPopUp singleton to this activity's icon.
		if(iconaIndicazioni!=null)
			AlertsPopUp.getInstance(iconaIndicazioni, this);
		super.onResume();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		// Wraps the info item's title in a SpannableString and enables the item. Returning true,
		// without calling super, keeps the menu visible.
		MenuItem item1 = (MenuItem)menu.findItem(R.id.menu_voce_info);
		SpannableString s = new SpannableString(item1.getTitle());
		item1.setTitle(s);
		item1.setEnabled(true);
		return true;
	}

	/**
	 * Closes the drawer as a side effect and returns whether it was open, so a single call both
	 * tests and closes.
	 */
	public boolean isDrawerOpen(){
		boolean result = false;
		if(mDrawer.isDrawerOpen(Gravity.START | Gravity.LEFT)){
			mDrawer.closeDrawers();
			result = true;
		}
		return result;
	}

	public void setNomeSezione(String sezione, int icon){
		// Stored so that onDrawerClosed can restore the title after the drawer changes it.
		nomeSezione = sezione;
		getActionBar().setTitle(nomeSezione);
		getActionBar().setIcon(icon);
	}

	/**
	 * The View parameter gives this the signature required for a layout onClick handler. It
	 * behaves like the back key.
	 */
	public void indietro(View view){
		this.onBackPressed();
	}

	/**
	 * Returns null when no meal is stored or its total energy is 0. For each simple food, kcal is
	 * getKcal() per 100 g scaled by quantity: 200 per 100 g at 50 g gives (200/100)*50 = 100 kcal.
	 * A composite dish is expanded into its component foods, each weighted by its own grams.
	 */
	public Double getValueIAM(){
		Float prot=(float) 0;
		Float carb=(float) 0;
		Float dulc=(float) 0;
		Float grassiAnimali=(float) 0;
		Float totali = (float) 0;
		Float totale = (float) 0;
		Alimenti_semplici alimento;
		if(WellnessApplicationContext.getPastoCompleto()!=null)
		{
			for (List<ItemAlimento> listaMap :  WellnessApplicationContext.getPastoCompleto().values())
			{
				for (ItemAlimento item :  listaMap)
				{
					if(!item.getIsComposto())
					{
						alimento = AlimentazioneDaoHelper.getAlimentoSemplice(item.getIdVoceMenu());
						Float quantita = item.getQuantita();
						Float kcalAlimento = ((alimento.getKcal()/100)*quantita);
						// Each item lands in at most one of the four category sums. A category
						// outside these four still adds to totali, so it counts toward the zero
						// check below.
						if(alimento.getCategoria_iam().equals(Categorie.CARBOIDRATI.toString())){
							carb=carb+kcalAlimento;
						}else if(alimento.getCategoria_iam().equals(Categorie.PROTETTIVI.toString())){ 
							prot=prot+kcalAlimento;
						}else if(alimento.getCategoria_iam().equals(Categorie.DERIVATIANIMALI.toString())){ 
							grassiAnimali=grassiAnimali+kcalAlimento;
						}
						else if(alimento.getCategoria_iam().equals(Categorie.DOLCI.toString())){ 
							dulc=dulc+kcalAlimento;
						}
						totali=totali+kcalAlimento;
					}
					else
					{
						// Composite items take their ingredients and gram amounts from the
						// database, not from the item's own quantity.
						List<Composizioni_piatti> listaAlimenti = AlimentazioneDaoHelper.getAlimentiDiPiatto(item.getIdVoceMenu());
						for(Composizioni_piatti composizioni_piatti :  listaAlimenti)
						{

							alimento = AlimentazioneDaoHelper.getAlimentoSemplice(composizioni_piatti.getId_alimenti_fk());
							Float kcalAlimento = ((alimento.getKcal()/100)*composizioni_piatti.getGrammi());
							if(alimento.getCategoria_iam().equals(Categorie.CARBOIDRATI.toString())){
								carb=carb+kcalAlimento;
							}else if(alimento.getCategoria_iam().equals(Categorie.PROTETTIVI.toString())){ 
								prot=prot+kcalAlimento;
							}else if(alimento.getCategoria_iam().equals(Categorie.DERIVATIANIMALI.toString())){ 
								grassiAnimali=grassiAnimali+kcalAlimento;
							}
							else if(alimento.getCategoria_iam().equals(Categorie.DOLCI.toString())){ 
								dulc=dulc+kcalAlimento;
							}
							
							totali=totali+kcalAlimento;
						}
					}

				}


			}
			totale = totali;

			// An empty meal, or one whose foods all have 0 kcal, returns null before calcoloIAM is
			// called with all-zero sums.
			if(totale.floatValue()==0)
				return null;

			Float iam = AlimentazioneDaoHelper.calcoloIAM(carb, prot, grassiAnimali, dulc);
			// The float result from calcoloIAM is widened to Double.
			return new Double(iam.floatValue());
		}
		else
			return null;

	}

	public void showHelp()
	{
		// A plain Dialog showing the help layout, with no buttons or listeners.
		final Dialog dialog = new Dialog(this);
		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.dialog_help_profilo, null);
		dialog.setContentView(v);
		dialog.setTitle(R.string.helpProfilo);
		dialog.show();
	}

	/**
	 * When there is no IAM value, the SeekBar is hidden and the no_iam text is centred instead.
	 * Otherwise progress is round(iam*10): an IAM of 2.37 gives 23.7, which rounds to 24.
	 */
	public void showDialogIAM()
	{
		final Dialog dialog = new Dialog(this);
		LayoutInflater li = LayoutInflater.from(context);
		View v = li.inflate(R.layout.dialog_visualizza_iam, null);
		dialog.setContentView(v);
		dialog.setTitle(R.string.title_iam);
		Double iam = getValueIAM();
		SeekBar seekBarIAM = (SeekBar) dialog.findViewById(R.id.seekBarIAM);
		if(iam==null){
			seekBarIAM.setVisibility(View.GONE);
			TextView textview=(TextView) dialog.findViewById(R.id.textview);
			textview.setText(R.string.no_iam);
			textview.setGravity(Gravity.CENTER);
		}
		else{
			seekBarIAM.setProgress((int) Math.round((iam*10)));

			// The touch listener returns true for every event, so the user cannot drag the bar and
			// it only displays the value.
			seekBarIAM
			.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					return true;
				}
			});
		}
		dialog.show();
	}

	/**
	 * Position 8 opens the logout confirmation. Position 1 (home) uses a plain startActivity
	 * without clearing the task. The other positions rebuild the target's parent stack and clear
	 * the task, and each navigation is skipped when already on the target screen. The drawer is
	 * closed for every position, including ones that match no case.
	 */
	@Override
	public void onSezioneItemClick(int groupPosition) {

		Intent intent = new Intent();

		switch (groupPosition) {
		case 0:
			if(!(this.context instanceof ProfileActivity)){

				intent.setClass(getApplicationContext(), ProfileActivity.class);

				// Combined with TaskStackBuilder, the task is cleared and replaced by the target's
				// declared parent chain followed by the target itself.
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 


				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();

			}
			break;

		case 1:
			if(!(this.context instanceof MainActivity)){
				intent.setClass(getApplicationContext(), MainActivity.class);
				startActivity(intent);
			}
			break;

		case 2:
			if(!(this.context instanceof GoalActivity)){

				intent.setClass(getApplicationContext(), GoalActivity.class);

				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK);    

				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();

			}
			break;

		case 3:
			if(!(this.context instanceof AlimentazioneActivity)){

				intent.setClass(getApplicationContext(), AlimentazioneActivity.class);

				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();
			}
			break;

		case 4:
			if(!(this.context instanceof AttivitaActivity)){

				intent.setClass(getApplicationContext(), AttivitaActivity.class);

				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();
			}
			break;

		case 5:
			if(!(this.context instanceof ReasonerIndicazioniActivity)){

				intent.setClass(getApplicationContext(), ReasonerIndicazioniActivity.class);

				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();
			}
			break;

		case 6:
			if(!(this.context instanceof CalendarioActivity)){

				intent.setClass(getApplicationContext(), CalendarioActivity.class);

				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();
			}
			break;
			
		case 7:
			if(!(this.context instanceof IndiciActivity)){
				intent.setClass(getApplicationContext(), IndiciActivity.class);
				intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 
				TaskStackBuilder.create(this)
				.addNextIntentWithParentStack(intent)
				.startActivities();
			}
			break;

		case 8:
			// A named static fragment is used so the system can recreate it, which an anonymous
			// dialog would not allow.
			new LogoutDialogFragment().show(getFragmentManager(), null);
			break;
		}

		mDrawer.closeDrawers();
	}

	@Override
	public void onSottosezioneItemClick(int groupPosition, int childPosition) {

		// Meal children 0–3 open the guided nutrition screen. The check also lets it reopen from
		// within that screen when a different meal is picked. The same meal chosen again while on
		// that screen does nothing except close the drawer.
		switch (groupPosition) {
		case 3:
			switch (childPosition) {
			case 0:
			case 1:
			case 2:
			case 3:
				if(!(this.context instanceof AlimentazioneGuidataActivity)
						|| (this.context instanceof AlimentazioneGuidataActivity && pastoSelezionatoDrawer != childPosition) ){

					// Recorded before navigating so the next drawer click can compare against it.
					pastoSelezionatoDrawer = childPosition;

					// The stored meal is cleared so the new meal starts empty. getValueIAM will
					// return null until foods are added.
					WellnessApplicationContext.resetPastoCompleto();
					
					Intent intent = new Intent();
					// The meal index is passed as a String, not an int. IS_OPENED_FROM_DRAWER
					// tells the target how it was launched.
					intent.putExtra("PASTO_SELEZIONATO", String.valueOf(childPosition));
					intent.setClass(getApplicationContext(), AlimentazioneGuidataActivity.class);
					// addFlags is used here, while the other branches use setFlags on the current
					// flags; the resulting flags are the same.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
					intent.putExtra("IS_OPENED_FROM_DRAWER", true);

					TaskStackBuilder.create(this)
					.addNextIntentWithParentStack(intent)
					.startActivities();
				}
			}

			break;
		case 4:
			switch (childPosition) {
			// Child 0 opens the activity recorder and child 1 opens manual entry. Each is skipped
			// if it is already the current screen.
			case 0:
				if(!(this.context instanceof RegistraAttivitaActivity)){

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), RegistraAttivitaActivity.class);

					intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

					TaskStackBuilder.create(this)
					.addNextIntentWithParentStack(intent)
					.startActivities();
				}
				break; 
			case 1: 
				if(!(this.context instanceof InserisciAttivitaActivity)){

					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), InserisciAttivitaActivity.class);

					intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TASK); 

					TaskStackBuilder.create(this)
					.addNextIntentWithParentStack(intent)
					.startActivities();
				}
				break;
			}
			break;
		}

		// Runs for every group, including ones without children handled here.
		mDrawer.closeDrawers();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The logout confirmation. A named static class, so that the system can build it again when
	 * the screen is recreated.
	 */
	public static class LogoutDialogFragment extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Builds a yes/no AlertDialog from the hosting activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

			builder.setMessage(R.string.confirm_logout)
			.setTitle(R.string.logout)
			.setPositiveButton(R.string.si, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					//cancello dal DB lato server l'autenticationToken
					if(NetworkUtility.isNetworkAvailable()){
						WellnessServer.getInstance(null).logout();
					}

					//resetto i valori delle credenziali di login mantenuti in cache
					SharedPreferences loginPreferences = WellnessApplicationContext.getAppContext().getSharedPreferences("loginPrefs", MODE_PRIVATE);
					SharedPreferences.Editor loginPrefsEditor = loginPreferences.edit();
					// Clears the autoLogin flag in loginPrefs. commit() writes it synchronously
					// before the navigation starts.
					loginPrefsEditor.putBoolean("autoLogin",false);
					loginPrefsEditor.commit();

					Intent intent = new Intent(getActivity(),AutenticazioneActivity.class);
					// setFlags replaces all existing flags with CLEAR_TASK alone. The "Exit me"
					// extra is read by the login screen.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK); 
					intent.putExtra("Exit me", true);

					TaskStackBuilder.create(getActivity())
					.addNextIntentWithParentStack(intent)
					.startActivities();
					// The hosting activity is finished after the new stack has been started.
					getActivity().finish();
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					// Choosing "no" only closes the dialog, leaving the login state unchanged.
					dialog.dismiss();
				}
			});
			// Create the AlertDialog object and return it
			return builder.create();
		}
	}

}
