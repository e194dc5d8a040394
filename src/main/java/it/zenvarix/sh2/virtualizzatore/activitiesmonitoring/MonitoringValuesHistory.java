/*
 * Records timestamped snapshots of the monitoring values, keyed by whole seconds on a pausable
 * chronometer. startStoricoValori resumes the chronometer from the stored offset and starts a
 * Timer that takes a snapshot every 30 s after a 30 s delay. pauseStoricoValori takes a final
 * snapshot, stores the offset and cancels the timer, so it needs a prior start because the timer
 * is only created there. The Timer thread writes the map while callers read it, so both sides lock
 * on the map.
 */
package it.zenvarix.sh2.virtualizzatore.activitiesmonitoring;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class MonitoringValuesHistory {
	
	/**
	 * Milliseconds before the first timed snapshot and between snapshots; scheduleAtFixedRate uses
	 * both.
	 */
	static final int DELAY=30000;
	static final int PERIOD=30000;
	
	private Timer timer;
	private Context mContext;
	private long timeWhenPaused=0; //--- chronometer base offset (ms) when last paused
	private Chronometer chrono;
	private ActivitiesMonitoring monitoring;
	
	private HashMap<Long, Float[]> storicoValori = new HashMap<Long, Float[]>(); //--- hashmap valori
	
	public MonitoringValuesHistory(Context ctx, ActivitiesMonitoring monitor){
		this.mContext=ctx;
		chrono= new Chronometer(mContext);
		monitoring = monitor;
	}
	
	public HashMap<Long, Float[]> getValuesHistory(){
		synchronized (this.storicoValori) {
			// Returns a shallow copy made under the lock, so callers can iterate while the timer
			// thread keeps inserting.
			return new HashMap<Long, Float[]>(this.storicoValori);
		}
	}
	
	public void pauseStoricoValori(){
		saveStoricoValori();
		// Stores the elapsed time as a negative offset: base 1000 and now 61000 give -60000, and
		// restarting at now 90000 sets base 30000, so elapsed time resumes at 60 s.
		this.timeWhenPaused = this.chrono.getBase() - SystemClock.elapsedRealtime();
		this.chrono.stop();
		timer.cancel();
		timer.purge();
	}
	
	public void startStoricoValori(){		
		this.chrono.setBase(SystemClock.elapsedRealtime()+this.timeWhenPaused);
        this.chrono.start();
        
        // The offset is 0 on a first start, so the initial snapshot is taken at key 0; after a
        // pause it is normally negative, and pause has already saved.
        if (this.timeWhenPaused>=0){
        	saveStoricoValori();  	
        }

        this.timer= new Timer();
        this.timer.scheduleAtFixedRate(new TimerTask() {
        	public void run() {
        		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
        		saveStoricoValori();
        	}

        }, DELAY, PERIOD);
	}
	
	private void saveStoricoValori(){
	   	synchronized (this.storicoValori) {
	   		// The key is elapsed seconds after integer division, so two saves within the same
	   		// second overwrite one entry; cloning the array detaches the snapshot from later
	   		// changes to the live values.
	   		this.storicoValori.put((SystemClock.elapsedRealtime() - this.chrono.getBase())/1000, monitoring.getMonitoringValues().clone());
	   	}
	}

}
