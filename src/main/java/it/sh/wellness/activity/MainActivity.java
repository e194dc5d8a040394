/*
 * Builds the home screen: it adds the main layout into the inherited drawer, wires a pager of
 * index pages, a list of recent entries and a floating action button with a fanned sub-menu. The
 * sub-menu opens the meal or activity screens, or a weight dialog whose result comes back through
 * onSalvaPeso, which stores the weight and redraws the weight chart. A darkened overlay fades in
 * and out with the menu, and tapping it closes the menu. On creation the activity also sets the
 * auto-login preference and pushes the local profile to the server if it was changed offline.
 */
package it.sh.wellness.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.ScrollDirectionListener;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.alimentazione.AlimentazioneActivity;
import it.sh.wellness.activity.attivita.AttivitaActivity;
import it.sh.wellness.activity.ui.IndiciMainPagerAdapter;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.fragment.IndicePesoMainFragment;
import it.sh.wellness.fragment.IndiciMainFragment;
import it.sh.wellness.fragment.UltimiInserimentiFragment;
import it.sh.wellness.fragment.attivita.InserisciPesoDialogFragment;
import it.sh.wellness.network.utility.NetworkUtility;
import it.sh.wellness.ui.RegistraAttivitaCustomAnimation;
import it.sh.wellness.ui.ViewPagerIndicator;
import it.sh.wellness.ui.ViewPagerWrapContent;
import it.sh.wellness.util.WellnessServer;

/**
 * Implements the weight dialog's listener so the entered weight arrives in onSalvaPeso.
 */
public class MainActivity extends WellnessFragmentActivity implements InserisciPesoDialogFragment.DialogSalvaPesoListener {

	FloatingActionButton actionButton;
	it.sh.wellness.ui.ViewPagerWrapContent viewPager;
	IndiciMainPagerAdapter pageAdapter;
	
	ImageView actionButtonIcon;

	View contentView;

	RelativeLayout container;
	/**
	 * Overlay behind the open menu, animated in onMenuOpened and onMenuClosed and clickable only
	 * while the menu is open.
	 */
	ImageView darkBackground;

	ViewPagerIndicator pagerIndicator;
	FloatingActionMenu actionButtonMenu;
	private SharedPreferences loginPreferences;
	private SharedPreferences.Editor loginPrefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater utilityInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//sostito il contentView del drawerLayout
		contentView = utilityInflater.inflate(R.layout.activity_main, null, false);
		// The inflated layout goes in as child 0 of the drawer, so children added after it are
		// drawn above it.
		mDrawer.addView(contentView, 0);
		setNomeSezione(getString(R.string.menu_voce_home), com.caldroid.R.drawable.ic_launcher);

		super.openOptionsMenu();
		// Must run before the attachToListView call below, which uses the actionButton this
		// creates. The menu listeners it installs read darkBackground, which is assigned a few
		// lines later, but they fire only when the menu is toggled.
		inizializzaActionButton();
		verificaUpdateProfiloSuServer();

		// Sets autoLogin to true on every creation of this screen; commit writes it synchronously.
		loginPreferences = WellnessApplicationContext.getAppContext().getSharedPreferences("loginPrefs", Context.MODE_PRIVATE);
		loginPrefsEditor = loginPreferences.edit();
		loginPrefsEditor.putBoolean("autoLogin", true);
		loginPrefsEditor.commit();

		darkBackground = (ImageView) findViewById(R.id.background_imageview);
		darkBackground.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (actionButtonMenu != null && actionButtonMenu.isOpen()){
					actionButtonMenu.close(true);
				}
			}
		});
		// Starts unclickable so the transparent overlay does not swallow touches while the menu is
		// closed.
		darkBackground.setClickable(false);
		
		viewPager = (ViewPagerWrapContent) findViewById(R.id.indici_main_container); 
        viewPager.setPageTransformer(true, new RegistraAttivitaCustomAnimation());
        
        // Built with the support fragment manager; onResume and onSalvaPeso fetch its pages by
        // index through getItem.
        pageAdapter = new IndiciMainPagerAdapter(getSupportFragmentManager(), getApplicationContext());
		viewPager.setAdapter(pageAdapter);
		pagerIndicator = (ViewPagerIndicator) findViewById(R.id.viewpager_indicator);
		pagerIndicator.setViewPager(viewPager, pageAdapter);
		
		// The recent-entries fragment comes from the layout, so it exists after the content view
		// has been inflated and added; its list drives the button's scroll handling, whose
		// callbacks here only log.
		UltimiInserimentiFragment ultimiInserimentiFrag = (UltimiInserimentiFragment) getSupportFragmentManager().findFragmentById(R.id.ultimi_inserimenti_fragment);
		actionButton.attachToListView(ultimiInserimentiFrag.getListView(), new ScrollDirectionListener() {
			@Override
			public void onScrollDown() {
				Log.d("ListViewFragment", "onScrollDown()");
			}

			@Override
			public void onScrollUp() {
				Log.d("ListViewFragment", "onScrollUp()");
			}
		}, new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				Log.d("ListViewFragment", "onScrollStateChanged()");
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				Log.d("ListViewFragment", "onScroll()");
			}
		});
		actionButton.show(true);
	}

	/**
	 * Runs only when a network is available and the stored citizen is flagged as not yet on the
	 * server. The flag is set and saved locally before update is called, so the stored flag does
	 * not depend on that call's result.
	 */
	private void verificaUpdateProfiloSuServer() {
		// CHECK SE è l'utente stato modificato e se è necessario un update sul server
		Cittadini cittadino = CittadiniDaoHelper.getCittadino();
		if (NetworkUtility.isNetworkAvailable() && !cittadino.getIsUpdatedOnServer()){
			cittadino.setIsUpdatedOnServer(true);
			CittadiniDaoHelper.InsertCittadino(cittadino);
			WellnessServer.getInstance(this).update(cittadino);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		int id = viewPager.getCurrentItem();
		// Flags the fragment of the page currently shown as first-time on every resume, including
		// the first one after onCreate.
		pageAdapter.getItem(id).isFirstTime = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onPause() {
		//non permette di riaprire l'activity main con il menu action button esteso
		closeActionButton();
		// Closing the menu first also runs onMenuClosed, which fades the overlay and makes it
		// unclickable again.
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// When neither the drawer nor the menu is open, a HOME intent sends the user to the
		// launcher instead of finishing this screen. super.onBackPressed is never called, so back
		// never closes the activity.
		if (!this.isDrawerOpen() && !actionButtonMenu.isOpen()){
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}

		// An open menu is closed in place.
		if (actionButtonMenu.isOpen())
			actionButtonMenu.close(true);
	}

	/**
	 * Dimensions come from resources: getDimensionPixelSize rounds to whole pixels, while
	 * getDimensionPixelOffset truncates.
	 */
	public void inizializzaActionButton() {
		int redActionButtonSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_size);
		int redActionButtonMargin = getResources().getDimensionPixelOffset(R.dimen.action_button_margin);
		int redActionButtonContentSize = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_size);
		int redActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.red_action_button_content_margin);
		int redActionMenuRadius = getResources().getDimensionPixelSize(R.dimen.red_action_menu_radius);

		int blueSubActionButtonSize = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_size);
		int blueSubActionButtonContentMargin = getResources().getDimensionPixelSize(R.dimen.blue_sub_action_button_content_margin);

		actionButtonIcon = new ImageView(this); // Create an icon
		actionButtonIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_action_new));

		// Outer size and margin of the main button. The same params are also given to the builder
		// through setLayoutParams.
		FrameLayout.LayoutParams starParams =
				new FrameLayout.LayoutParams(redActionButtonSize, redActionButtonSize);
		starParams.setMargins(redActionButtonMargin, redActionButtonMargin, redActionButtonMargin, redActionButtonMargin);
		actionButtonIcon.setLayoutParams(starParams);

		// Smaller size and margin for the icon inside the button.
		FrameLayout.LayoutParams fabIconStarParams =
				new FrameLayout.LayoutParams(redActionButtonContentSize, redActionButtonContentSize);
		fabIconStarParams.setMargins(redActionButtonContentMargin, redActionButtonContentMargin, redActionButtonContentMargin, redActionButtonContentMargin);

		FrameLayout container = (FrameLayout) findViewById(R.id.container);
		actionButton = new FloatingActionButton.Builder(this)
		.setContentView(actionButtonIcon, fabIconStarParams)
		.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_blue_selector))
		.setPosition(5)
		.setLayoutParams(starParams)
		.setContainerView(container)
		.build();

		// One builder is reused for all three sub-buttons; only the content view changes between
		// the build calls.
		SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder(this)
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_action_blue_selector));
		
		// Set custom layout params
		FrameLayout.LayoutParams blueContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		blueContentParams.setMargins(blueSubActionButtonContentMargin, blueSubActionButtonContentMargin, blueSubActionButtonContentMargin, blueSubActionButtonContentMargin);

		rLSubBuilder.setLayoutParams(blueContentParams);

		// Replaces the match-parent params set just above on the builder.
		FrameLayout.LayoutParams blueParams = new FrameLayout.LayoutParams(blueSubActionButtonSize, blueSubActionButtonSize);
		rLSubBuilder.setLayoutParams(blueParams);

		ImageView addAlimentazione = new ImageView(this);
		addAlimentazione.setImageDrawable(getResources().getDrawable(R.drawable.ic_aliment));
		SubActionButton subButtonAlimentazione = rLSubBuilder.setContentView(addAlimentazione, blueContentParams).build();
		// Set click listeners
		subButtonAlimentazione.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, AlimentazioneActivity.class);
				startActivity(intent);
			}
		});

		ImageView addAttivita = new ImageView(this);
		addAttivita.setImageDrawable(getResources().getDrawable(R.drawable.ic_act_corsa2));
		
		// This listener is on the inner icon; the sub-button built from it gets its own listener
		// as well, and both open AttivitaActivity.
		addAttivita.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, AttivitaActivity.class);
				startActivity(intent);
			}
		});
		
		SubActionButton subButtonAttivita = rLSubBuilder.setContentView(addAttivita, blueContentParams).build();
		// Set click listeners
		subButtonAttivita.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this, AttivitaActivity.class);
				startActivity(intent);
			}
		});
		
		ImageView addPeso = new ImageView(this);
		addPeso.setImageDrawable(getResources().getDrawable(R.drawable.ic_peso));
		SubActionButton subButtonPeso = rLSubBuilder.setContentView(addPeso, blueContentParams).build();
		// Set click listeners
		subButtonPeso.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The menu is closed before the dialog appears so it does not stay expanded under
				// it. The dialog uses the framework fragment manager, not the support one used for
				// the pager.
				closeActionButton();
				InserisciPesoDialogFragment fragAggiungiPeso = new InserisciPesoDialogFragment();
				fragAggiungiPeso.show(getFragmentManager(), null);
			}
		});


		// Three sub-buttons fanned between 210 and 330 degrees at the configured radius, in the
		// order weight, meals, activity.
		actionButtonMenu = new FloatingActionMenu.Builder(this)
		.addSubActionView(subButtonPeso)
		.addSubActionView(subButtonAlimentazione)
		.addSubActionView(subButtonAttivita)
		.attachTo(actionButton)
		.setStartAngle(210).setEndAngle(330)
		.setRadius(redActionMenuRadius)
		.build();



		actionButtonMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
			@Override
			public void onMenuOpened(FloatingActionMenu menu) {
				// Made visible and clickable before the fade so a tap during the animation already
				// closes the menu.
				darkBackground.setVisibility(View.VISIBLE);
				darkBackground.setClickable(true);
				
				// Alpha goes from 0x00 to 0xCC over 300 ms; ArgbEvaluator blends each channel so
				// only the transparency changes.
				ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofObject(darkBackground,
						"backgroundColor",
						new ArgbEvaluator(),
						0x00000000,
						0xCC000000);
				backgroundColorAnimator.setDuration(300);
				backgroundColorAnimator.start();

				// The icon is reset to 0 and turned to 135 degrees, the reverse of the 45-to-0
				// turn in onMenuClosed.
				actionButtonIcon.setRotation(0f);
				PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 135f);
				ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(actionButtonIcon, pvhR);
				animation.start();
			}

			@Override
			public void onMenuClosed(FloatingActionMenu menu) {
				// The overlay stays visible after closing but is fully transparent and no longer
				// clickable.
				darkBackground.setClickable(false);
				ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofObject(darkBackground,
						"backgroundColor",
						new ArgbEvaluator(),
						0xCC000000,
						0x00000000);
				backgroundColorAnimator.setDuration(300);
				backgroundColorAnimator.start();

				actionButtonIcon.setRotation(45f);
				PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0F);
				ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(actionButtonIcon, pvhR);
				animation.start();
			}
		});
	}

	/**
	 * Close the menu open with the action button.
	 */
	public void closeActionButton(){
		// The null check covers calls made before inizializzaActionButton has built the menu.
		if (actionButtonMenu != null && actionButtonMenu.isOpen()){
			actionButtonMenu.close(true);
		}	
	}

	
	//RICEVE IL PESO DAL FRAGMENT
	@Override
	public void onSalvaPeso(Float peso) {
		// The weight is saved first, so the chart redrawn below can include it.
		CittadiniDaoHelper.salvaPeso(peso);
		
		//ridisegno il grafico solo se sono nella schermata giusta
		if (viewPager.getCurrentItem() > 0 && viewPager.getCurrentItem() < 4){
			// Redraws only while one of pages 1 to 3 is shown, and always uses page 2. For
			// example, on page 2 the weight chart is regenerated; on page 0 or 4 nothing is
			// redrawn. The instanceof check skips the redraw if page 2 is not the weight fragment.
			IndiciMainFragment f = pageAdapter.getItem(2);
			if (f instanceof IndicePesoMainFragment){
				IndicePesoMainFragment fragPeso = (IndicePesoMainFragment) f;
				fragPeso.generaGrafico();
			}
		}
	}

	
}
