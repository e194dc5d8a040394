/*
 * Supplies the four tabs of the food indications screen: pasto, oggi, ieri and settimana. Tab
 * titles come from string resources. Each position builds a fragment from the matching alert
 * collection handed to the constructor. The constructor only stores those references, and each
 * fragment is created from the same objects.
 */
package it.sh.wellness.reasoner.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.zenvarix.mls.R;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.db.bean.Alerts_alimentari_ieri;
import it.sh.wellness.db.bean.Alerts_alimentari_oggi;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.db.bean.Alerts_alimentari_settimana;
import it.sh.wellness.fragment.reasoner.IndicazioniAlimentazioneIeriFragment;
import it.sh.wellness.fragment.reasoner.IndicazioniAlimentazioneOggiFragment;
import it.sh.wellness.fragment.reasoner.IndicazioniAlimentazionePastoFragment;
import it.sh.wellness.fragment.reasoner.IndicazioniAlimentazioneSettimFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndicazioniPagerAdapter extends FragmentPagerAdapter  {

    /**
     * The title order must match the cases in getItem, because the same position indexes both.
     */
    private ArrayList<String> tabTitles;
    /**
     * Meal alerts are grouped per Pasti value, while the other three tabs take flat lists.
     */
    private HashMap<Pasti, List<Alerts_alimentari_pasto>> mAlertAlimentariPasto;
    private List<Alerts_alimentari_oggi> mAlertAlimentariOggi;
    private List<Alerts_alimentari_ieri> mAlertAlimentariIeri;
    private List<Alerts_alimentari_settimana> mAlertAlimentariSettimanaPrec;
	
    
    public IndicazioniPagerAdapter(FragmentManager fm, Context context, HashMap<Pasti, List<Alerts_alimentari_pasto>> alertPasto,List<Alerts_alimentari_oggi> alertOggi,
    								List<Alerts_alimentari_ieri> alertIeri, List<Alerts_alimentari_settimana> alertSettim) {
        super(fm);
        
        Resources r = context.getResources();
        tabTitles = new ArrayList<String>();
        tabTitles.add(r.getString(R.string.pasto));
        tabTitles.add(r.getString(R.string.oggi));
        tabTitles.add(r.getString(R.string.ieri));
        tabTitles.add(r.getString(R.string.settimana));
        
        mAlertAlimentariPasto = alertPasto;
        mAlertAlimentariOggi = alertOggi;
        mAlertAlimentariIeri = alertIeri;
        mAlertAlimentariSettimanaPrec = alertSettim;

    }

    @Override
    public int getCount() {
        // The count follows the title list, so it is four.
        return tabTitles.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Return a new instance of fragment corresponding to the position
        Fragment fragment = null;
        
        // Positions 0 to 3 map to the pasto, oggi, ieri and settimana fragments.
        // FragmentPagerAdapter calls this only when it holds no fragment for that position yet.
        switch (position) {
            case 0: 
            	fragment = IndicazioniAlimentazionePastoFragment.newInstance(mAlertAlimentariPasto);
                break;
              
            case 1: 
                fragment = IndicazioniAlimentazioneOggiFragment.newInstance(mAlertAlimentariOggi);
                break;
                
            case 2: 
                fragment = IndicazioniAlimentazioneIeriFragment.newInstance(mAlertAlimentariIeri);
                break;
            case 3: 
            fragment = IndicazioniAlimentazioneSettimFragment.newInstance(mAlertAlimentariSettimanaPrec);
            break;
            
            // Any position outside 0 to 3 yields null.
            default:
            	fragment = null;
                
                break;
        }
        
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uses the same index as getItem, so a position past the four titles throws
        // IndexOutOfBoundsException.
        return tabTitles.get(position);
    }

}
