/*
 * Provides the play, pause/resume and stop controls for recording an activity, plus a screen-lock
 * toggle, and forwards each accepted press to the host through OnClickButton. Two flags drive
 * behaviour. isStarted tells whether recording is running or paused. isLocked starts true, and
 * while it is set, pause and stop presses are ignored. Play hides itself and reveals pause, stop
 * and the lock image. Tapping the lock image flips isLocked and animates the pause and stop
 * backgrounds between grey and their active colors. onAttach enforces that the host implements
 * OnClickButton.
 */
package it.sh.wellness.fragment.attivita;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.util.Costant;

/**
 * Fragment con i comandi play, pausa e stop per la registrazione
 * di un'attivita e il blocco dello schermo.
 * 
 */
public class StartAndStopAttivitaFragment extends Fragment {

	private TextView playButton;
	private TextView pauseButton;
	private TextView stopButton;
	private ImageView lockedSreenImage;
	private LinearLayout pauseStopLinear;

	/**
	 * Host activity reference, set in onAttach and cleared in onDetach.
	 */
	OnClickButton activityListener;

	/**
	 * True while recording runs, false before the first play and while paused; it chooses both the
	 * pause button's action and its colors.
	 */
	private Boolean isStarted = false;
	/**
	 * Starts locked, so pause and stop react only after the user taps the lock image once.
	 */
	private Boolean isLocked = true;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			activityListener = (OnClickButton) activity;
		} catch (ClassCastException e) {
			// A host that does not implement OnClickButton fails here with a message naming the
			// activity.
			throw new ClassCastException(activity.toString()
					+ " implementare OnClickButton interfaccia");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.fragment_start_stop_registra_attivita, container, false);

		playButton = (TextView) v.findViewById(R.id.start_button);
		pauseButton = (TextView) v.findViewById(R.id.pause_button);
		stopButton = (TextView) v.findViewById(R.id.stop_button);
		pauseStopLinear = (LinearLayout) v.findViewById(R.id.linear_pause_stop);
		lockedSreenImage = (ImageView) v.findViewById(R.id.loocked_screen);

		playButton.setOnClickListener(onPlayListner());
		pauseButton.setOnClickListener(onPauseListner());
		stopButton.setOnClickListener(onStopListener());
		lockedSreenImage.setOnClickListener(onLockerClick());

		return v;
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Drops the reference to the host once the fragment is detached.
		activityListener = null;
	}

	/**
	 * Crea il listener del bottone play tramite
	 * OnClickListener
	 */
	private View.OnClickListener onPlayListner() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i(Costant.LOG_TAG.REGISTRA_ATTIVITA.name(),"Play pressed");
				// INVISIBLE keeps the button's layout space while it is hidden.
				playButton.setVisibility(View.INVISIBLE);
				pauseStopLinear.setVisibility(View.VISIBLE);
				//Aggiungi la possibilita' di sbloccare lo schermo
				lockedSreenImage.setVisibility(View.VISIBLE);
				// Play is not gated by isLocked, so recording can begin while the screen is still
				// locked.
				isStarted = true;
				
				activityListener.onStartClicked();
				
			}
		};
	}

	/**
	 * Crea il listener del bottone pausa/riprendi tramite
	 * OnClickListener
	 */
	private View.OnClickListener onPauseListner() {
		return new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!isLocked) {
					Log.i(Costant.LOG_TAG.REGISTRA_ATTIVITA.name(),
							"Pause-Riprendi pressed");
					// A running recording is paused: the label becomes riprendi and the background
					// MenuItem. Otherwise it resumes with the pausa label and orange background.
					// Resume reuses onStartClicked, the same callback as play.
					if (isStarted) {
						// Blocca
						pauseButton.setText(getString(R.string.riprendi));
						isStarted = false;
						pauseButton.setBackgroundResource(R.color.MenuItem);
						
						activityListener.onPauseClicked();
					} else {
						// Play
						pauseButton.setText(getString(R.string.pausa));
						isStarted = true;
						pauseButton.setBackgroundResource(android.R.color.holo_orange_light);
						
						activityListener.onStartClicked();
					}
				}
			}
		};
	}

	/**
	 * Crea il listener del bottone stop tramite
	 * OnClickListener
	 */
	private View.OnClickListener onStopListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isLocked) {
					Log.i(Costant.LOG_TAG.REGISTRA_ATTIVITA.name(),
							"Stop pressed");
					
					// No local state changes on stop; the host decides what follows.
					activityListener.onStopClicked();
				}
			}
		};
	}

	/**
	 * Crea il listener del blocco schermo tramite
	 * OnClickListener
	 */
	private View.OnClickListener onLockerClick() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlocking animates from grey to the active color. Pause goes to orange when
				// running or MenuItem when paused, matching what the pause listener sets, and stop
				// goes to red.
				if (isLocked) {
					// Sblocca
					lockedSreenImage
							.setImageResource(R.drawable.unlocked_screen);
					if (isStarted) {
						changeColor(pauseButton, R.color.grigioStartStop, android.R.color.holo_orange_light);
					} else {
						changeColor(pauseButton, R.color.grigioStartStop, R.color.MenuItem);
					}
					changeColor(stopButton, R.color.grigioStartStop,
							android.R.color.holo_red_dark);
					isLocked = false;
				} else {
					// Blocca
					lockedSreenImage.setImageResource(R.drawable.locked_screen);
					if (isStarted) {
						changeColor(pauseButton, android.R.color.holo_orange_light, R.color.grigioStartStop);
					} else {
						changeColor(pauseButton,  R.color.MenuItem, R.color.grigioStartStop);
					}
					changeColor(stopButton, R.color.grigioStartStop, R.color.grigioStartStop);
					isLocked = true;
				}
			}
		};
	}

	/**
	 * Crea una nuova istanza del fragment
	 * @return new instance of fragment
	 */
	public static StartAndStopAttivitaFragment newInstance() {
		StartAndStopAttivitaFragment f = new StartAndStopAttivitaFragment();
		return f;
	}

	/**
	 * Resolves both color resources and interpolates between them in ARGB with ArgbEvaluator over
	 * ValueAnimator's default duration. Each frame sets the view's background color, which
	 * replaces any background resource set earlier.
	 */
	private void changeColor(final View v, int colorFromRes, int colorToRes) {
		 Integer colorFrom = getResources().getColor(colorFromRes);
		    Integer colorTo = getResources().getColor(colorToRes);
		    ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), colorFrom, colorTo);
		    colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

		        @Override
		        public void onAnimationUpdate(ValueAnimator animator) {
		            v.setBackgroundColor((Integer) animator.getAnimatedValue());
		        }

		    });
		    colorAnimation.start();
		
	}

	/**
	 * Callbacks the host activity implements. onStartClicked fires both for the first play and for
	 * every resume after a pause.
	 */
	public interface OnClickButton {
		public void onPauseClicked();
		public void onStartClicked();
		public void onStopClicked();
	}
}
