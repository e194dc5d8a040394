/*
 * Shows an information screen inside the drawer container from WellnessFragmentActivity. It sets
 * the section title, then fills two text views: one with the device's Android API level and one
 * with the app's version name, read from the package manager for its own package. Back presses
 * reach the superclass only while the drawer is closed.
 */
package it.sh.wellness.activity.info;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessFragmentActivity;
import it.sh.wellness.item.ItemVoce;

import java.util.List;

public class InfoActivity extends WellnessFragmentActivity {
	
	protected List<ItemVoce> listaIntemMenu;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.activity_info, null, false);
				
		mDrawer.addView(contentView, 0);
		
		setNomeSezione(getString(R.string.menu_voce_info), com.caldroid.R.drawable.ic_launcher);
		
		TextView textViewDettVersioneAndroid = (TextView)contentView.findViewById(R.id.textViewDettVersioneAndroid);
		// SDK_INT is an integer API level, so a level of 19 is shown as the text "19".
		textViewDettVersioneAndroid.setText(String.valueOf(Build.VERSION.SDK_INT));
		
		TextView textViewDettVersione = (TextView)contentView.findViewById(R.id.textViewDettVersione);
		try {
			textViewDettVersione.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			// If the package lookup fails, the version field keeps its layout text and only a
			// stack trace is printed.
			e.printStackTrace();
		}
	}
	
	@Override
	public void onBackPressed() {
		if (!isDrawerOpen()) {
			super.onBackPressed();
		}
	}
	

}
