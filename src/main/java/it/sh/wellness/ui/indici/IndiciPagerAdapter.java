/*
 * Feeds a four-page pager of index charts: getItem builds a new chart fragment for positions 0 to
 * 3 and hands it the localized long title at the same index, while getPageTitle shows the short
 * enum constant name as the tab label. Both title arrays and the switch have to stay aligned with
 * PAGE_COUNT, because the pager only asks for positions below getCount. The long titles are read
 * through the application-wide context when the adapter is constructed, so that context must
 * already be set up by then.
 */
package it.sh.wellness.ui.indici;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.fragment.indici.GraficoFabbisognoCaloricoFragment;
import it.sh.wellness.fragment.indici.GraficoGenericoFragment;
import it.sh.wellness.fragment.indici.GraficoIamFragment;
import it.sh.wellness.fragment.indici.GraficoIwFragment;
import it.sh.wellness.fragment.indici.GraficoTafFragment;
import it.sh.wellness.util.Costant;

public class IndiciPagerAdapter extends FragmentPagerAdapter {

	final int PAGE_COUNT = 4;
	
	private Context context;
	
	/**
	 * Tab labels are the enum constant names themselves, so renaming a constant changes the
	 * visible text; ITC is not among them.
	 */
	private String tabTitles[] = new String[] { Costant.INDICE.IAM.name(),Costant.INDICE.TAF.name(),Costant.INDICE.FC.name(),Costant.INDICE.IB.name() };
	
	private String[] titoliIndici = new String[]{	WellnessApplicationContext.getAppContext().getString(R.string.indice_adeguatezza_mediterraneo),
	                                        		WellnessApplicationContext.getAppContext().getString(R.string.tempo_attivita_fisica),
	                                        		WellnessApplicationContext.getAppContext().getString(R.string.indice_fabbisogno_calorico),
	                                        		WellnessApplicationContext.getAppContext().getString(R.string.indice_wellness)};
	
	public IndiciPagerAdapter(FragmentManager fm,Context context) {
		super(fm);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		return PAGE_COUNT;
	}

	@Override
	public Fragment getItem(int position) {
        // Each case yields a GraficoGenericoFragment subtype; position 2, for example, builds the
        // calorie chart with the third long title.
        GraficoGenericoFragment fragment = null;
          
		switch(position){
		case 0:
			fragment = GraficoIamFragment.newInstance(titoliIndici[position]);
			break;
		case 1:
			fragment = GraficoTafFragment.newInstance(titoliIndici[position]);
			break;
		case 2:
			fragment = GraficoFabbisognoCaloricoFragment.newInstance(titoliIndici[position]);
			break;
		case 3:
			fragment = GraficoIwFragment.newInstance(titoliIndici[position]);
			break;
		default:
			fragment = GraficoIamFragment.newInstance(titoliIndici[position]);
			break;
		}
          
        return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return tabTitles[position];
	}
	
	
	
}
