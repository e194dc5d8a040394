package it.sh.wellness.fragment;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.github.lzyzsd.circleprogress.ArcProgress;

/**
 * Base for the index cards. Subclasses assign mArcProgress and set mValoreIndice before calling
 * animateArcProgress.
 */
public class IndiciMainFragment extends Fragment{

	public boolean isFirstTime = true;
	ArcProgress mArcProgress;
	AnimateArcProgressAsync animateTask;
	
	public AnimateArcProgressAsync getAnimateTask() {
		return animateTask;
	}
	//Si usera' per impostare il valore a cui dovra' arrivare l'animazione per riempire l'indice del fabbisogno
	int mValoreIndice = 70;
	/**
	 * Permette di andare ad impostare il valore del WaitTime tra un incremento e l'altro dell'animazione
	 *  di riempimento che interessera' l'arc progress bar
	 */
	int mSleepTime = 15;

	@Override
	public void onResume(){
		//Qualsiasi sia il tipo di indice, il valore viene calcolato all'onResume
		super.onResume();
		
	}

	/**
	 * Genera la AnimateAsyncTask che andra' ad animare l'arc progress bar la prima volta che viene 
	 * caricato il fragment (ricordarsi di impostare la variabile mValoreIndice con il valore
	 * che interessa (compreso tra 0 e 100)
	 * 
	 */
	public void animateArcProgress(){
		if(mArcProgress!=null){
			// The target value is captured when the task is created. A later change to
			// mValoreIndice does not affect a running animation.
			animateTask = new AnimateArcProgressAsync(mArcProgress ,mValoreIndice );
			animateTask.execute();
		}
	}

	public void resetArcProgress(){
		// After cancel, publishProgress posts nothing more, so the reset to 0 is not overwritten,
		// although the loop itself keeps running to its end.
		if(animateTask!=null && animateTask.getStatus().equals(AsyncTask.Status.RUNNING)) animateTask.cancel(true);
		if(mArcProgress!=null) mArcProgress.setProgress(0);

	}

	public class AnimateArcProgressAsync extends AsyncTask<Void, Integer, Void>{

		ArcProgress mProgress;
		int mPercentualeMax ;

		AnimateArcProgressAsync(ArcProgress arcProgress, int percentuale){
			mProgress = arcProgress;
			mPercentualeMax = percentuale;
		}

		@Override
		protected Void doInBackground(Void... params) {

			// Steps from 0 to mPercentualeMax inclusive, pausing mSleepTime ms after each one. For
			// example, 70 steps at 15 ms take about one second.
			for (int i = 0; i <= mPercentualeMax; i++) {
				try {
					publishProgress(i);
					Thread.sleep(mSleepTime);
				} catch (InterruptedException e) {
					Log.i("INDICIMAINFRAGMENT", "ArcProgress loading interrupt");
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// Runs on the UI thread, so the view can be updated here.
			mProgress.setProgress(values[0]);
			super.onProgressUpdate(values);
		}
	}
}
